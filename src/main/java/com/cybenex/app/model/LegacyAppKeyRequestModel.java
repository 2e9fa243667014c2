/*
 * Wraps a single app key as a request body, serialized under the JSON key "appKey" and parcelled
 * as one string.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.LegacyAppKeyRequestModelCreator;
import com.google.gson.annotations.SerializedName;

public class LegacyAppKeyRequestModel implements Parcelable {

    @SerializedName("appKey")
    public String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    //region Parecelable Impl
    public static final Creator<LegacyAppKeyRequestModel> CREATOR = new LegacyAppKeyRequestModelCreator();

    public LegacyAppKeyRequestModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string is written, and the Parcel constructor reads exactly one string back.
        dest.writeString(this.appKey);
    }

    public LegacyAppKeyRequestModel(Parcel in) {
        this.appKey = in.readString();
    }
    //endregion
}
