package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.PollRequestUnifiedFeedCreator;

/**
 * Unified feed part of a poll request. Parcel order is date, id, then sort.
 */
public class PollRequestUnifiedFeed implements Parcelable {

    @SerializedName("lastItemDate")
    public String lastItemDate;

    @SerializedName("lastItemId")
    public int lastItemId;

    @SerializedName("sort")
    public Integer sort;


    public PollRequestUnifiedFeed() {
    }

    public void setLastItemDate(String lastItemDate) {
        this.lastItemDate = lastItemDate;
    }

    public void setLastItemId(int lastItemId) {
        this.lastItemId = lastItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * sort is unboxed when written, so a PollRequestUnifiedFeed with a null sort throws
     * NullPointerException when parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastItemDate);
        dest.writeInt(this.lastItemId);
        dest.writeInt(this.sort);
    }


    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public PollRequestUnifiedFeed(Parcel in) {
        this.lastItemDate = in.readString();
        this.lastItemId = in.readInt();
        // After a round trip, sort is never null.
        this.sort = in.readInt();
    }

    public static final Creator<PollRequestUnifiedFeed> CREATOR = new PollRequestUnifiedFeedCreator();

}
