/*
 * Gson model for one background image offered at four screen densities, keyed hdpi to xxxhdpi, and
 * parcelable through BackgroundImagesCreator. writeToParcel and the Parcel constructor must keep
 * the same field order, hdpi first, or values land in the wrong fields.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.BackgroundImagesCreator;

public class BackgroundImages implements Parcelable{

    @SerializedName("hdpi")
    public String hdpiUrl;
    @SerializedName("xhdpi")
    public String xhdpiUrl;
    @SerializedName("xxhdpi")
    public String xxhdpiUrl;
    @SerializedName("xxxhdpi")
    public String xxxhdpiUrl;


    public BackgroundImages() {}

    /**
     * The smallest image there is.
     */
    public String getMdpiUrl() {
        // Returns the hdpi URL, the same value as getHdpiUrl.
        return hdpiUrl;
    }

    public String getHdpiUrl() {
        return hdpiUrl;
    }

    public String getXhdpiUrl() {
        return xhdpiUrl;
    }

    public String getXxhdpiUrl() {
        return xxhdpiUrl;
    }

    public String getXxxhdpiUrl() {
        return xxxhdpiUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hdpiUrl);
        dest.writeString(this.xhdpiUrl);
        dest.writeString(this.xxhdpiUrl);
        dest.writeString(this.xxxhdpiUrl);
    }

    public BackgroundImages(Parcel in) {
        this.hdpiUrl = in.readString();
        this.xhdpiUrl = in.readString();
        this.xxhdpiUrl = in.readString();
        this.xxxhdpiUrl = in.readString();
    }

    public static final Parcelable.Creator<BackgroundImages> CREATOR = new BackgroundImagesCreator();
}
