/*
 * Parcelable creator that rebuilds a FeedVideoItem through its Parcel constructor; newArray
 * returns an array of the given length filled with nulls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.FeedVideoItem;

public final class FeedVideoItemCreator implements Parcelable.Creator<FeedVideoItem> {
    public FeedVideoItem createFromParcel(Parcel paramParcel) {
        return new FeedVideoItem(paramParcel);
    }

    public FeedVideoItem[] newArray(int paramInt) {
        return new FeedVideoItem[paramInt];
    }
}
