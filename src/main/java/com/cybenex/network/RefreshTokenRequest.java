/*
 * Request body for refreshing a session token, filled through setters and serialized by Gson under
 * the keys in its annotations; it can also be passed as a Parcelable.
 */
package com.cybenex.network;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.RefreshTokenRequestCreator;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest implements Parcelable {

    @SerializedName(value = "deviceId")
    public String deviceId;
    @SerializedName(value = "deviceType")
    public String deviceType;
    @SerializedName(value = "principal")
    public String principal;
    @SerializedName(value = "refreshToken")
    public String refreshToken;
    @SerializedName(value = "token")
    public String token;

    /**
     * The empty constructor leaves every field null until its setter is called.
     */
    public RefreshTokenRequest() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static final Creator<RefreshTokenRequest> CREATOR = new RefreshTokenRequestCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five strings in a fixed order: device id, device type, principal, refresh
        // token, token.
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceType);
        dest.writeString(this.principal);
        dest.writeString(this.refreshToken);
        dest.writeString(this.token);
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them; changing one side
     * without the other would put values in the wrong fields.
     */
    public RefreshTokenRequest(Parcel source) {
        this.deviceId = source.readString();
        this.deviceType = source.readString();
        this.principal = source.readString();
        this.refreshToken = source.readString();
        this.token = source.readString();
    }
}
