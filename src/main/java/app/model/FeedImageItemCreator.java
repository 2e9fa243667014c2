/*
 * Parcelable creator that rebuilds a FeedImageItem through its Parcel constructor; newArray
 * returns an array of the given length filled with nulls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.FeedImageItem;

public final class FeedImageItemCreator implements Parcelable.Creator<FeedImageItem> {
    public FeedImageItem createFromParcel(Parcel paramParcel) {
        return new FeedImageItem(paramParcel);
    }

    public FeedImageItem[] newArray(int paramInt) {
        return new FeedImageItem[paramInt];
    }
}
