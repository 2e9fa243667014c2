/*
 * Recognition part of a poll request, carrying the lastItemDate string as given; Gson serializes
 * it and it is parceled as one string.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.PollRequestRecognitionCreator;

public class PollRequestRecognition implements Parcelable {

    @SerializedName("lastItemDate")
    public String lastItemDate;

    public PollRequestRecognition() {
    }


    public void setLastItemDate(String lastItemDate) {
        this.lastItemDate = lastItemDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written and read back as null.
        dest.writeString(this.lastItemDate);
    }

    public PollRequestRecognition(Parcel in) {
        this.lastItemDate = in.readString();
    }

    public static final Parcelable.Creator<PollRequestRecognition> CREATOR = new PollRequestRecognitionCreator();
}
