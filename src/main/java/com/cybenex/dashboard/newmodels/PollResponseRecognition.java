/*
 * Recognition part of a poll response, with a single hasNewItems flag that can be read through
 * getHasNewItems or its alias isCompleted; it is parceled as one byte.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.PollResponseRecognitionCreator;

public class PollResponseRecognition implements Parcelable {

    @SerializedName("hasNewItems")
    public boolean hasNewItems;

    public PollResponseRecognition() {
    }

    public boolean getHasNewItems() {
        return hasNewItems;
    }

    public boolean isCompleted() {
        return hasNewItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0, and nonzero reads back as true.
        dest.writeByte((byte) (this.hasNewItems ? 1 : 0));
    }

    public PollResponseRecognition(Parcel in) {
        this.hasNewItems = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PollResponseRecognition> CREATOR = new PollResponseRecognitionCreator();
}
