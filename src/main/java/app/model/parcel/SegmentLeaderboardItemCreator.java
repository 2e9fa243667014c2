/*
 * Parcelable creator for SegmentLeaderboardItem: a Parcel is handed directly to the model's Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.SegmentLeaderboardItem;

public final class SegmentLeaderboardItemCreator implements Parcelable.Creator<SegmentLeaderboardItem> {

    @Override 
    public SegmentLeaderboardItem createFromParcel(Parcel source) {
        return new SegmentLeaderboardItem(source);
    }

    @Override 
    public SegmentLeaderboardItem[] newArray(int size) {
        return new SegmentLeaderboardItem[size];
    }
}
