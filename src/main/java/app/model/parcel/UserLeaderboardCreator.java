/*
 * Rebuilds a UserLeaderboard from a Parcel through the model's Parcel constructor, and allocates
 * arrays of the requested size, each slot null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.UserLeaderboard;

public final class UserLeaderboardCreator implements Parcelable.Creator<UserLeaderboard> {

    @Override 
    public UserLeaderboard createFromParcel(Parcel source) {
        return new UserLeaderboard(source);
    }

    @Override 
    public UserLeaderboard[] newArray(int size) {
        return new UserLeaderboard[size];
    }
}
