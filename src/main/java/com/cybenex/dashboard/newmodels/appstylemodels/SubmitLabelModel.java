/*
 * Holds the label texts for three submit actions, read by Gson from the keys submitContent,
 * submitRecognition and submitSocial, and parcelled as three strings in that order.
 */
package com.cybenex.dashboard.newmodels.appstylemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.style.parcel.SubmitLabelModelCreator;

public class SubmitLabelModel implements Parcelable {
    @SerializedName("submitContent")
    public String submitContent;

    @SerializedName("submitRecognition")
    public String submitRecognition;

    @SerializedName("submitSocial")
    public String submitSocial;

    public String getSubmitContent() {
        return submitContent;
    }

    public String getSubmitRecognition() {
        return submitRecognition;
    }

    public String getSubmitSocial() {
        return submitSocial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (content, recognition, social) is what the Parcel constructor reads back.
        dest.writeString(this.submitContent);
        dest.writeString(this.submitRecognition);
        dest.writeString(this.submitSocial);
    }

    /**
     * Reads the strings in the order they were written; because all three are strings, a mismatch
     * would swap labels without any error.
     */
    public SubmitLabelModel(Parcel in) {
        this.submitContent = in.readString();
        this.submitRecognition = in.readString();
        this.submitSocial = in.readString();
    }

    public static final Parcelable.Creator<SubmitLabelModel> CREATOR = new SubmitLabelModelCreator();
}
