/*
 * Holds two submission flags parsed from JSON and parcelled as two bytes in field order.
 * InteractionDetailsModel shows its submission view only when anonymousSubmission is true.
 * canManagerSubmitForReportees is exposed under several alias names.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.SubmissionCreator;

public class Submission implements Parcelable {

    public static final Creator<Submission> CREATOR = new SubmissionCreator();

    @SerializedName("anonymousSubmission")
    public boolean anonymousSubmission;
    @SerializedName("canManagerSubmitForReportees")
    public boolean canManagerSubmitForReportees;

    /**
     * Same byte order as writeToParcel, with anonymousSubmission first; changing the order on one
     * side alone would swap the flags on the rebuilt copy.
     */
    public Submission(Parcel in) {
        anonymousSubmission = in.readByte() != 0;
        canManagerSubmitForReportees = in.readByte() != 0;
    }

    public boolean isAnonymousSubmission() {
        return anonymousSubmission;
    }

    public boolean isCanManagerSubmitForReportees() {
        return canManagerSubmitForReportees;
    }

    /** The callers ask the same flag under these names. */
    public boolean requiresReportees() { return isCanManagerSubmitForReportees(); }
    /**
     * None of these aliases, hasReportees included, looks at any reportee list; each only returns
     * the parsed flag.
     */
    public boolean shouldPickReportees() { return isCanManagerSubmitForReportees(); }
    public boolean isPickReporteesRequired() { return isCanManagerSubmitForReportees(); }
    public boolean isReporteeSelectionEnabled() { return isCanManagerSubmitForReportees(); }
    public boolean hasReportees() { return isCanManagerSubmitForReportees(); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (anonymousSubmission ? 1 : 0));
        dest.writeByte((byte) (canManagerSubmitForReportees ? 1 : 0));
    }
}
