/*
 * Carries the result returned for a survey (ids, a message, incentives and a result object),
 * filled from JSON by the Gson names, and moves it between components as a Parcel. The Parcel
 * constructor reads back in exactly the order writeToParcel writes: survey id, id, message,
 * incentives, result. Changing one side without the other shifts every later field.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.interaction.parcel.SurveyResultModelCreator;

public class SurveyResultModel implements Parcelable, SessionListener {
    @SerializedName("survey_id")
    public int surveyId;
    @SerializedName("id")
    public int id;
    @SerializedName("message")
    public String message;
    @SerializedName("incentives")
    public Incentives incentives;
    @SerializedName("result")
    public ResultModel result;

    /**
     * Lets a caller set the survey id directly, apart from the value Gson reads from survey_id.
     */
    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public Incentives getIncentives() {
        return incentives;
    }

    /** The reward of a submission is its incentives. */
    public Incentives getReward() {
        return getIncentives();
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getMessage() {
        return message;
    }

    public ResultModel getResult() {
        return result;
    }

    @Override
    public void onSessionChanged() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.surveyId);
        dest.writeInt(this.id);
        dest.writeString(this.message);
        dest.writeParcelable(this.incentives, flags);
        dest.writeParcelable(this.result, flags);
    }

    /**
     * The empty constructor leaves both ints at 0 and the references null until Gson or the setter
     * fills them.
     */
    public SurveyResultModel() {
    }

    public SurveyResultModel(Parcel in) {
        this.surveyId = in.readInt();
        this.id = in.readInt();
        this.message = in.readString();
        this.incentives = in.readParcelable(Incentives.class.getClassLoader());
        this.result = in.readParcelable(ResultModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<SurveyResultModel> CREATOR = new SurveyResultModelCreator();
}
