/*
 * Milestone part of a poll response, with two flags, hasAnniversaries and hasBirthdays.
 * isCompleted returns hasBirthdays and isFailed returns hasAnniversaries, so they are aliases for
 * those flags. Both flags are parceled as bytes, anniversaries first.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.PollResponseMilestoneCreator;

public class PollResponseMilestone implements Parcelable {

    @SerializedName("hasAnniversaries")
    public boolean hasAnniversaries;

    @SerializedName("hasBirthdays")
    public boolean hasBirthdays;


    public PollResponseMilestone() {
    }

    public boolean getHasAnniversaries() {
        return hasAnniversaries;
    }

    public boolean getHasBirthdays() {
        return hasBirthdays;
    }

    /**
     * New birthdays since the last poll.
     */
    public boolean isCompleted() {
        return hasBirthdays;
    }

    /**
     * New anniversaries since the last poll.
     */
    public boolean isFailed() {
        return hasAnniversaries;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (this.hasAnniversaries ? 1 : 0));
        dest.writeByte((byte) (this.hasBirthdays ? 1 : 0));
    }

    public PollResponseMilestone(Parcel in) {
        this.hasAnniversaries = in.readByte() != 0;
        this.hasBirthdays = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PollResponseMilestone> CREATOR = new PollResponseMilestoneCreator();
}
