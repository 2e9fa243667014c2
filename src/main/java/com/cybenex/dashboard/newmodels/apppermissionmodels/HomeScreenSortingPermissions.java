/*
 * Carries four feed flags, filled by Gson from JSON and copied through a Parcel as four bytes. The
 * three is-getters return the feed flags directly, and groupRecognition has no getter, so it is
 * read through its public field.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.HomeScreenSortingPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class HomeScreenSortingPermissions implements Parcelable {

    @SerializedName( value = "groupRecognition")
    public boolean groupRecognition;
    @SerializedName( value = "showGlobalFeed")
    public boolean showGlobalFeed;
    @SerializedName( value = "showMyFeed")
    public boolean showMyFeed;

    public boolean isShowGlobalFeed() {
        return showGlobalFeed;
    }

    public boolean isShowMyFeed() {
        return showMyFeed;
    }

    /**
     * Returns showTrendingFeed, which Gson fills from the key showTreadingFeed as spelled in its
     * annotation.
     */
    public boolean isShowTrendingFeed() {
        return showTrendingFeed;
    }

    @SerializedName( value = "showTreadingFeed")
    public boolean showTrendingFeed;
    public static final Creator<HomeScreenSortingPermissions> CREATOR = new HomeScreenSortingPermissionsCreator();

    public HomeScreenSortingPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order groupRecognition, global, my, trending is shared with the Parcel constructor.
        dest.writeByte((byte) (this.groupRecognition ? 1 : 0));
        dest.writeByte((byte) (this.showGlobalFeed ? 1 : 0));
        dest.writeByte((byte) (this.showMyFeed ? 1 : 0));
        dest.writeByte((byte) (this.showTrendingFeed ? 1 : 0));
    }

    /**
     * Any nonzero byte reads as true, so a writer that emits 2 still yields true.
     */
    public HomeScreenSortingPermissions(Parcel in) {
        this.groupRecognition = in.readByte() != 0;
        this.showGlobalFeed = in.readByte() != 0;
        this.showMyFeed = in.readByte() != 0;
        this.showTrendingFeed = in.readByte() != 0;
    }
}
