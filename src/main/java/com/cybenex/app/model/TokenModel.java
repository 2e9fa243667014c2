/*
 * Holds an access token and a refresh token read from JSON under the keys "token" and
 * "refreshToken". It has getters only, and is parcelled as two strings in that order.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TokenModelCreator;
import com.google.gson.annotations.SerializedName;

public class TokenModel implements Parcelable {

    @SerializedName("token")
    public String token;

    @SerializedName("refreshToken")
    public String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    //region Parecelable Impl
    public static final Creator<TokenModel> CREATOR = new TokenModelCreator();

    public TokenModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token is written first, then the refresh token, matching the order the Parcel
        // constructor reads them.
        dest.writeString(this.token);
        dest.writeString(this.refreshToken);
    }

    public TokenModel(Parcel in) {
        this.token = in.readString();
        this.refreshToken = in.readString();
    }
    //endregion
}
