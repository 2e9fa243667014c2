/*
 * Carries four flags about the home screen feeds: grouping recognition and showing the global,
 * personal and showTreadingFeed feeds. Gson fills them from JSON keys with those exact names, and
 * the object crosses Android components as a Parcelable with one byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.HomeScreenSortingOptionsCreator;

public class HomeScreenSortingOptions implements Parcelable {

    @SerializedName("groupRecognition")
    public boolean groupRecognition;

    @SerializedName("showGlobalFeed")
    public boolean showGlobalFeed;

    @SerializedName("showMyFeed")
    public boolean showMyFeed;

    @SerializedName("showTreadingFeed")
    public boolean showTreadingFeed;

    public HomeScreenSortingOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four bytes in declaration order. For example, showing only the global and
        // personal feeds gives 0,1,1,0.
        dest.writeByte(this.groupRecognition ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showGlobalFeed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMyFeed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTreadingFeed ? (byte) 1 : (byte) 0);
    }

    public HomeScreenSortingOptions(Parcel in) {
        // Reads the four bytes back in the same order, and any nonzero byte becomes true.
        this.groupRecognition = in.readByte() != 0;
        this.showGlobalFeed = in.readByte() != 0;
        this.showMyFeed = in.readByte() != 0;
        this.showTreadingFeed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HomeScreenSortingOptions> CREATOR = new HomeScreenSortingOptionsCreator();

}
