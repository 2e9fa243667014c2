/*
 * Parcelable creator for UserLeaderboardItem: the Parcel goes straight to the model's Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.UserLeaderboardItem;

public final class UserLeaderboardItemCreator implements Parcelable.Creator<UserLeaderboardItem> {

    @Override 
    public UserLeaderboardItem createFromParcel(Parcel source) {
        return new UserLeaderboardItem(source);
    }

    @Override 
    public UserLeaderboardItem[] newArray(int size) {
        return new UserLeaderboardItem[size];
    }
}
