/*
 * Milestone part of a poll request, holding one checkNewItems flag that Gson serializes and that
 * is parceled as a single byte.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.PollRequestMileStoneCreator;

public class PollRequestMileStone implements Parcelable {

    @SerializedName("checkNewItems")
    public boolean checkNewItems;



    public PollRequestMileStone() {

    }

    public void setCheckNewItems(boolean checkNewItems) {
        this.checkNewItems = checkNewItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.checkNewItems ? 1 : 0));
    }

    public PollRequestMileStone(Parcel in) {
        this.checkNewItems = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PollRequestMileStone> CREATOR = new PollRequestMileStoneCreator();
}
