/*
 * Leaderboard entry holding an id, an integer rankType and a title read from JSON, with read-only
 * getters and a Parcelable form.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.LeaderboardModelCreator;
import com.google.gson.annotations.SerializedName;

public class LeaderboardModel implements Parcelable {

    public static final Creator<LeaderboardModel> CREATOR = new LeaderboardModelCreator();

    @SerializedName("id")
    public int id;
    @SerializedName("rankType")
    public int rankType;
    @SerializedName("title")
    public String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getRankType() {
        return rankType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, rankType, title must match the Parcel constructor. Both ints are read by
     * position, so swapping them would quietly exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.rankType);
        dest.writeString(this.title);
    }

    public LeaderboardModel() {
    }

    public LeaderboardModel(Parcel in) {
        this.id = in.readInt();
        this.rankType = in.readInt();
        this.title = in.readString();
    }

}
