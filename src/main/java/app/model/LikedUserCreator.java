/*
 * Parcelable creator that rebuilds a LikedUser through its Parcel constructor; newArray allocates
 * an array of the requested length holding nulls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.LikedUser;

public final class LikedUserCreator implements Parcelable.Creator<LikedUser> {
    public LikedUser createFromParcel(Parcel paramParcel) {
        return new LikedUser(paramParcel);
    }

    public LikedUser[] newArray(int paramInt) {
        return new LikedUser[paramInt];
    }
}
