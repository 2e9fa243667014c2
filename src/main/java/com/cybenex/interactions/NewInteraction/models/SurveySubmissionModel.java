/*
 * Collects a survey's answers together with the target id, time taken and language code. Gson
 * writes them under the shown JSON names, and they pass between components as a Parcel.
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.SurveySubmissionModelCreator;

import java.util.ArrayList;

public class SurveySubmissionModel implements Parcelable {
    @SerializedName("answers")
    public ArrayList<AnswerSubmissionModel> answers;
    @SerializedName("submittedFor")
    public Integer submittedFor = null;
    @SerializedName("timeTaken")
    public long timeTaken;
    @SerializedName("submittedLangCode")
    public String submittedLangCode;

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setSubmittedLangCode(String submittedLangCode) {
        this.submittedLangCode = submittedLangCode;
    }

    public void setSubmittedFor(int submittedFor) {
        this.submittedFor = submittedFor;
    }

    public void setAnswers(ArrayList<AnswerSubmissionModel> answers) {
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.answers);
        // A Parcel has no null int, so a marker byte goes first: null writes just 0, while 42
        // writes 1 then 42. The reader checks the same byte before it reads the int.
        if (this.submittedFor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.submittedFor);
        }
        dest.writeLong(this.timeTaken);
        dest.writeString(this.submittedLangCode);
    }

    public SurveySubmissionModel() {
    }

    public SurveySubmissionModel(Parcel in) {
        this.answers = in.createTypedArrayList(AnswerSubmissionModel.CREATOR);
        if (in.readByte() == 0) {
            this.submittedFor = null;
        } else {
            this.submittedFor = in.readInt();
        }
        this.timeTaken = in.readLong();
        this.submittedLangCode = in.readString();
    }

    public static final Parcelable.Creator<SurveySubmissionModel> CREATOR = new SurveySubmissionModelCreator();
}
