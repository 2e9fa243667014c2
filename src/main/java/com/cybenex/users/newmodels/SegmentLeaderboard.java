/*
 * Holds a segment leaderboard's item list and its last-update text. It is parcelled as the string
 * followed by a typed list of SegmentLeaderboardItem and read back in the same order; a null list
 * written by writeTypedList reads back as null.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.SegmentLeaderboardCreator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SegmentLeaderboard implements Parcelable {
    public static final Creator<SegmentLeaderboard> CREATOR = new SegmentLeaderboardCreator();
    @SerializedName("items")
    public ArrayList<SegmentLeaderboardItem> items;
    @SerializedName("lastUpdatedOn")
    public String lastUpdatedOn;

    public SegmentLeaderboard(Parcel parcel) {
        this.lastUpdatedOn = parcel.readString();
        // Uses SegmentLeaderboardItem.CREATOR to rebuild each element.
        this.items = parcel.createTypedArrayList(SegmentLeaderboardItem.CREATOR);
    }

    public ArrayList<SegmentLeaderboardItem> getItems() {
        return this.items;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.lastUpdatedOn);
        parcel.writeTypedList(this.items);
    }
}
