/*
 * Holds a token object that Gson fills from the "jwtToken" key and that travels between Android
 * components as a Parcelable wrapping one nested Parcelable.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.UpdateAccessTokenResponseModelCreator;
import com.google.gson.annotations.SerializedName;

public class UpdateAccessTokenResponseModel implements Parcelable {

    public static final Creator<UpdateAccessTokenResponseModel> CREATOR = new UpdateAccessTokenResponseModelCreator();

    @SerializedName("jwtToken")
    public TokenModel jwtToken;


    public UpdateAccessTokenResponseModel(Parcel in) {
        // Reads back the single value writeToParcel writes, using TokenModel's class loader to
        // find the nested type.
        jwtToken = in.readParcelable(TokenModel.class.getClassLoader());
    }

    public TokenModel getJwtToken() {
        return jwtToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(jwtToken, flags);
    }
}
