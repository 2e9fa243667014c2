/*
 * Carries three milestone flags, filled by Gson from JSON and copied through a Parcel as three
 * bytes. isAllowed and isCanViewMilestones both report canViewMilestones.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.ContentMilestoneCreator;
import com.google.gson.annotations.SerializedName;

public class ContentMilestone implements Parcelable {
    @SerializedName(value = "canLikeMilestones")
    public boolean canLikeMilestones;
    @SerializedName(value = "canWishMilestones")
    public boolean canWishMilestones;

    /**
     * Milestones (birthdays and anniversaries) are shown.
     */
    public boolean isAllowed() {
        // Returns the same flag as isCanViewMilestones, so neither the like nor the wish
        // permission affects the answer.
        return canViewMilestones;
    }

    public boolean isCanViewMilestones() {
        return canViewMilestones;
    }

    @SerializedName(value = "canViewMilestones")
    public boolean canViewMilestones;


    public static final Creator<ContentMilestone> CREATOR = new ContentMilestoneCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order like, wish, view must match the reads in the Parcel constructor.
        dest.writeByte((byte) (this.canLikeMilestones ? 1 : 0));
        dest.writeByte((byte) (this.canWishMilestones ? 1 : 0));
        dest.writeByte((byte) (this.canViewMilestones ? 1 : 0));
    }

    /**
     * Bytes come back in the written order, and any nonzero byte counts as true.
     */
    public ContentMilestone(Parcel in) {
        this.canLikeMilestones = in.readByte() != 0;
        this.canWishMilestones = in.readByte() != 0;
        this.canViewMilestones = in.readByte() != 0;
    }
}
