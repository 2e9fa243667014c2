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
     * sort is written with a presence byte, so a PollRequestUnifiedFeed with a null sort
     * can be parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastItemDate);
        dest.writeInt(this.lastItemId);
        dest.writeByte((byte) (this.sort != null ? 1 : 0));
        if (this.sort != null) {
            dest.writeInt(this.sort);
        }
    }


    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public PollRequestUnifiedFeed(Parcel in) {
        this.lastItemDate = in.readString();
        this.lastItemId = in.readInt();
        // After a round trip, sort is null only if it was null when written.
        this.sort = in.readByte() != 0 ? in.readInt() : null;
    }

    public static final Creator<PollRequestUnifiedFeed> CREATOR = new PollRequestUnifiedFeedCreator();

}
