/*
 * Carries a request to replace a device's access token: the device id and type, the old token, the
 * new token and the user id. Gson serializes it under the keys shown, and it is parcelled in a
 * fixed order. Only oldToken and userId have setters; the other fields are assigned directly.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.UpdateAccessTokenRequestModelCreator;
import com.google.gson.annotations.SerializedName;

public class UpdateAccessTokenRequestModel implements Parcelable {

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("oldToken")
    public String oldToken;

    /**
     * If it is never set, the field keeps the int default of 0, and that 0 is what gets
     * serialized.
     */
    @SerializedName("userId")
    public int userId;

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("token")
    public String token;

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    //region Parecelable Impl
    public static final Creator<UpdateAccessTokenRequestModel> CREATOR = new UpdateAccessTokenRequestModelCreator();

    public UpdateAccessTokenRequestModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is device id, old token, user id as an int, device type, new token. The Parcel
        // constructor reads the same order, so the int's position must stay the same on both
        // sides.
        dest.writeString(this.deviceId);
        dest.writeString(this.oldToken);
        dest.writeInt(this.userId);
        dest.writeString(this.deviceType);
        dest.writeString(this.token);
    }

    public UpdateAccessTokenRequestModel(Parcel in) {
        this.deviceId = in.readString();
        this.oldToken = in.readString();
        this.userId = in.readInt();
        this.deviceType = in.readString();
        this.token = in.readString();
    }
    //endregion
}
