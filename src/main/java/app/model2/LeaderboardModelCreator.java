/*
 * Parcelable creator that rebuilds LeaderboardModel through its Parcel constructor and allocates
 * empty typed arrays of the size asked for.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.LeaderboardModel;

public final class LeaderboardModelCreator implements Parcelable.Creator<LeaderboardModel> {
    @Override
    public LeaderboardModel createFromParcel(Parcel parcel) {
        return new LeaderboardModel(parcel);
    }

    @Override
    public LeaderboardModel[] newArray(int size) {
        return new LeaderboardModel[size];
    }
}
