/*
 * Holds a parsed result: display flags for the summary, individual submissions and leaderboard, a
 * pass flag and a question list, carried as a Parcelable. The alias methods give the result screen
 * other names for the same flags and list. The Parcel constructor reads the four flag bytes and
 * then the list, in the order writeToParcel writes them.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.interaction.parcel.ResultModelCreator;

import java.util.ArrayList;

public class ResultModel implements Parcelable, SessionListener {

    public static final Creator<ResultModel> CREATOR = new ResultModelCreator();

    @SerializedName("consolidatedSubmissions")
    public boolean consolidatedSubmissions;
    @SerializedName("individualSubmissions")
    public boolean individualSubmissions;
    @SerializedName("showLeaderBoard")
    public boolean showLeaderBoard;
    @SerializedName("isPass")
    public boolean passed;
    @SerializedName("quesions")
    public ArrayList<QuestionModel> questions;

    /**
     * Each flag is one byte, with nonzero meaning true; questions comes back as null when a null
     * list was written.
     */
    public ResultModel(Parcel in) {
        consolidatedSubmissions = in.readByte() != 0;
        individualSubmissions = in.readByte() != 0;
        showLeaderBoard = in.readByte() != 0;
        passed = in.readByte() != 0;
        questions = in.createTypedArrayList(QuestionModel.CREATOR);
    }


    public ArrayList<QuestionModel> getQuestions() {
        return questions;
    }

    public boolean isShowLeaderBoard() {
        return showLeaderBoard;
    }

    public boolean isConsolidatedSubmissions() {
        return consolidatedSubmissions;
    }

    public boolean isIndividualSubmissions() {
        return individualSubmissions;
    }

    /** Names the result screen uses: summary = consolidated, submission = individual. */
    public ArrayList<QuestionModel> getResultList() { return getQuestions(); }
    /**
     * getResultList and getAnswers return the same list object as getQuestions, not copies.
     */
    public ArrayList<QuestionModel> getAnswers() { return getQuestions(); }
    public boolean isShowSummary() { return isConsolidatedSubmissions(); }
    public boolean isShowSubmission() { return isIndividualSubmissions(); }
    /**
     * Differs from isShowLeaderBoard only in letter case and returns the same flag.
     */
    public boolean isShowLeaderboard() { return isShowLeaderBoard(); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (consolidatedSubmissions ? 1 : 0));
        dest.writeByte((byte) (individualSubmissions ? 1 : 0));
        dest.writeByte((byte) (showLeaderBoard ? 1 : 0));
        dest.writeByte((byte) (passed ? 1 : 0));
        dest.writeTypedList(questions);
    }

    @Override
    public void onSessionChanged() {

    }
}
