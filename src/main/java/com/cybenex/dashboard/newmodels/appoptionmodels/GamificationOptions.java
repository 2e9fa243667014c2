/*
 * Carries two flags that control whether claimable rewards and points appear on a user profile.
 * Gson fills them from JSON, and the object crosses Android components as a Parcelable with one
 * byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.GamificationOptionsCreator;

public class GamificationOptions implements Parcelable {

    @SerializedName("displayClaimRewardsOnUserProfile")
    public boolean displayClaimRewardsOnUserProfile;

    @SerializedName("showPointOnUserProfile")
    public boolean showPointOnUserProfile;

    public GamificationOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes displayClaimRewardsOnUserProfile first, then showPointOnUserProfile. The
        // constructor below depends on this order.
        dest.writeByte(this.displayClaimRewardsOnUserProfile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showPointOnUserProfile ? (byte) 1 : (byte) 0);
    }

    public GamificationOptions(Parcel in) {
        // Reads in write order. A byte other than 0 is true.
        this.displayClaimRewardsOnUserProfile = in.readByte() != 0;
        this.showPointOnUserProfile = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GamificationOptions> CREATOR = new GamificationOptionsCreator();

}
