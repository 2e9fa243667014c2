/*
 * Parcelable creator for SegmentLeaderboard: the Parcel goes straight to the model's Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.SegmentLeaderboard;

public final class SegmentLeaderboardCreator implements Parcelable.Creator<SegmentLeaderboard> {

    @Override 
    public SegmentLeaderboard createFromParcel(Parcel source) {
        return new SegmentLeaderboard(source);
    }

    @Override 
    public SegmentLeaderboard[] newArray(int size) {
        return new SegmentLeaderboard[size];
    }
}
