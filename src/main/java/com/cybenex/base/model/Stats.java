/*
 * Holds five integer user counters from JSON: points earned, balance and redeemed, check-ins and
 * notification count. It passes them as a Parcelable.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.StatsCreator;
import com.google.gson.annotations.SerializedName;

public class Stats implements Parcelable {

    public static final Creator<Stats> CREATOR = new StatsCreator();

    @SerializedName("pointsEarned")
    public int pointsEarned;

    @SerializedName("pointsBalance")
    public int pointsBalance;

    @SerializedName("pointsRedeemed")
    public int pointsRedeemed;

    @SerializedName("checkIns")
    public int checkIns;

    @SerializedName("notificationCount")
    public int notificationCount;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All five are plain ints written in declaration order, and the Parcel constructor reads them
     * back in that order. Any added field must take the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pointsEarned);
        dest.writeInt(this.pointsBalance);
        dest.writeInt(this.pointsRedeemed);
        dest.writeInt(this.checkIns);
        dest.writeInt(this.notificationCount);
    }

    public Stats() {
    }

    public Stats(Parcel in) {
        this.pointsEarned = in.readInt();
        this.pointsBalance = in.readInt();
        this.pointsRedeemed = in.readInt();
        this.checkIns = in.readInt();
        this.notificationCount = in.readInt();
    }

}
