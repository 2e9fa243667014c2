/*
 * Holds the result of a feed pool check parsed by Gson: whether new items exist, how many, and a
 * sort value. It is parcelled as numNewItems, sort, then a hasNewItems byte, an order that differs
 * from the field declarations and must match between writeToParcel and the Parcel constructor.
 */
package com.cybenex.dashboard.newmodels.unifiedfeed;

import android.os.Parcel;
import android.os.Parcelable;

import app.feed.parcel.UnifiedFeedPoolResponseCreator;
import com.google.gson.annotations.SerializedName;

public class UnifiedFeedPoolResponse implements Parcelable {
    @SerializedName("hasNewItems")
    public boolean hasNewItems;
    @SerializedName("numNewItems")
    public int numNewItems;
    @SerializedName("sort")
    public int sort;
    public static final Creator<UnifiedFeedPoolResponse> CREATOR = new UnifiedFeedPoolResponseCreator();

    public UnifiedFeedPoolResponse() {
    }

    public UnifiedFeedPoolResponse(Parcel in) {
        numNewItems = in.readInt();
        sort = in.readInt();
        hasNewItems = in.readByte() != 0;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numNewItems);
        dest.writeInt(sort);
        dest.writeByte((byte) (hasNewItems ? 1 : 0));
    }
}
