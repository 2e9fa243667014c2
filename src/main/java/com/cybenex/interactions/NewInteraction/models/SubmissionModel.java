/*
 * Holds one submission as read from JSON through the Gson names: who submitted it, its questions
 * and when. It also carries the submission between Android components as a Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order: user, typed question list, date
 * string, then the completion flag.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.SubmissionModelCreator;

import com.cybenex.base.model.UserData;

import java.util.ArrayList;

public class SubmissionModel implements Parcelable {
    @SerializedName("submittedBy")
    public UserData submittedBy;
    @SerializedName("questions")
    public ArrayList<QuestionModel> questions;
    @SerializedName("submittedOn")
    public String submittedOn;

    public boolean isComplete = false;

    public ArrayList<QuestionModel> getQuestions() {
        return questions;
    }

    public UserData getSubmittedBy() {
        return submittedBy;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }


    public SubmissionModel(Parcel in) {
        submittedBy = in.readParcelable(UserData.class.getClassLoader());
        questions = in.createTypedArrayList(QuestionModel.CREATOR);
        submittedOn = in.readString();
        // isComplete travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isComplete = in.readByte() != 0;
    }

    public static final Creator<SubmissionModel> CREATOR = new SubmissionModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(submittedBy, flags);
        dest.writeTypedList(questions);
        dest.writeString(submittedOn);
        dest.writeByte((byte) (isComplete ? 1 : 0));
    }

}
