/*
 * Bundles a type code with one leaderboard user and a list of leaderboard users. It has no JSON
 * annotations and is filled through the no-arg constructor and setters. It is parcelled as the
 * type, then the typed user list, then the single user, and the Parcel constructor reads them back
 * in that order.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.UserLeaderboardItemCreator;

import java.util.List;

public class UserLeaderboardItem implements Parcelable {
    public static final Creator<UserLeaderboardItem> CREATOR = new UserLeaderboardItemCreator();
    public LeaderBoardUserModel user;
    public int type;
    public List<LeaderBoardUserModel> users;

    public LeaderBoardUserModel getUser() {
        return this.user;
    }

    public List<LeaderBoardUserModel> getUsers() {
        return this.users;
    }

    public void setUsers(List<LeaderBoardUserModel> list) {
        this.users = list;
    }

    public void setUser(LeaderBoardUserModel leaderBoardUserModel) {
        this.user = leaderBoardUserModel;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeTypedList(this.users);
        parcel.writeParcelable(this.user, i);
    }

    public UserLeaderboardItem() {
    }

    public UserLeaderboardItem(Parcel parcel) {
        this.type = parcel.readInt();
        this.users = parcel.createTypedArrayList(LeaderBoardUserModel.CREATOR);
        // The class loader lets the Parcel find LeaderBoardUserModel.CREATOR, and a null user
        // written by writeParcelable reads back as null here.
        this.user = (LeaderBoardUserModel) parcel.readParcelable(LeaderBoardUserModel.class.getClassLoader());
    }
}
