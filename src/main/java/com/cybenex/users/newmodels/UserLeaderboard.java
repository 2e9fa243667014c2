/*
 * Holds the list of ranked users and the last-update text of a leaderboard. It is parcelled as the
 * string followed by a typed list of LeaderBoardUserModel, and the constructor reads them in that
 * same order.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.UserLeaderboardCreator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserLeaderboard implements Parcelable {
    public static final Creator<UserLeaderboard> CREATOR = new UserLeaderboardCreator();

    @SerializedName("items")
    public ArrayList<LeaderBoardUserModel> items;
    @SerializedName("lastUpdatedOn")
    public String lastUpdatedOn;

    public UserLeaderboard(Parcel parcel) {
        this.lastUpdatedOn = parcel.readString();
        // Each user is rebuilt by LeaderBoardUserModel.CREATOR, and its derived name, icon and
        // rank text come back with it because that class parcels them.
        this.items = parcel.createTypedArrayList(LeaderBoardUserModel.CREATOR);
    }

    public String getLastUpdatedOn() {
        return this.lastUpdatedOn;
    }

    public ArrayList<LeaderBoardUserModel> getItems() {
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
