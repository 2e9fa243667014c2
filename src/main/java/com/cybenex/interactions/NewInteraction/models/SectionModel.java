/*
 * Groups questions under a section id and a title read from the JSON key name. It parcels them as
 * id, title, then the typed question list; InteractionDetailsModel.getQuestions flattens these
 * lists across sections.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.SectionModelCreator;

import java.util.ArrayList;

public class SectionModel implements Parcelable {

    public static final Creator<SectionModel> CREATOR = new SectionModelCreator();

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String title;

    @SerializedName("questions")
    public ArrayList<QuestionModel> questions;

    /**
     * Reads in writeToParcel order; questions is null when a null list was written.
     */
    public SectionModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        questions = in.createTypedArrayList(QuestionModel.CREATOR);
    }

    public ArrayList<QuestionModel> getQuestions() {
        return questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeTypedList(questions);
    }
}
