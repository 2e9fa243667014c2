/*
 * Carries two boolean flags for showing rewards and points on a profile, filled by Gson from JSON
 * and copied through a Parcel as two bytes.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.GamificationPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class GamificationPermissions implements Parcelable {

    @SerializedName(value = "displayClaimRewardsOnUserProfile")
    public boolean displayClaimRewardsOnUserProfile;
    @SerializedName(value = "showPointOnUserProfile")
    public boolean showPointOnUserProfile;

    public static final Creator<GamificationPermissions> CREATOR = new GamificationPermissionsCreator();

    public GamificationPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The claim-rewards flag goes first and the points flag second. The Parcel constructor
        // reads them back in that order, so swapping either side swaps the two settings.
        dest.writeByte((byte) (this.displayClaimRewardsOnUserProfile ? 1 : 0));
        dest.writeByte((byte) (this.showPointOnUserProfile ? 1 : 0));
    }

    public GamificationPermissions(Parcel in) {
        this.displayClaimRewardsOnUserProfile = in.readByte() != 0;
        this.showPointOnUserProfile = in.readByte() != 0;
    }
}
