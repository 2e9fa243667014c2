/*
 * Holds two flags that decide which results a user sees, parcelled as two bytes in field order.
 * InteractionDetailsModel turns consolidatedSubmissions into showResultVisibility and
 * individualSubmissions into leaderboardVisibility.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.ShowResultToUserCreator;

public class ShowResultToUser implements Parcelable {

    public static final Creator<ShowResultToUser> CREATOR = new ShowResultToUserCreator();

    @SerializedName("consolidatedSubmissions")
    public boolean consolidatedSubmissions;
    @SerializedName("individualSubmissions")
    public boolean individualSubmissions;

    /**
     * Reads consolidatedSubmissions before individualSubmissions, as writeToParcel writes them;
     * changing the order on one side alone would swap the two flags.
     */
    public ShowResultToUser(Parcel in) {
        consolidatedSubmissions = in.readByte() != 0;
        individualSubmissions = in.readByte() != 0;
    }

    public boolean isConsolidatedSubmissions() {
        return consolidatedSubmissions;
    }

    public boolean isIndividualSubmissions() {
        return individualSubmissions;
    }

    /** The feed row asks the same flags as summary (consolidated) and submissions (individual). */
    public boolean isSummaryVisible() { return isConsolidatedSubmissions(); }
    /**
     * isSubmissionsVisible, isSubmissionsEnabled and isSubmissionEnabled all return
     * individualSubmissions; isSummaryVisible and isSummaryEnabled return consolidatedSubmissions.
     */
    public boolean isSubmissionsVisible() { return isIndividualSubmissions(); }
    public boolean isSummaryEnabled() { return isConsolidatedSubmissions(); }
    public boolean isSubmissionsEnabled() { return isIndividualSubmissions(); }
    public boolean isSubmissionEnabled() { return isIndividualSubmissions(); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (consolidatedSubmissions ? 1 : 0));
        dest.writeByte((byte) (individualSubmissions ? 1 : 0));
    }
}
