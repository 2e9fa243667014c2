/*
 * Parcelable creator that rebuilds SocialFeedPermissions through its Parcel constructor; newArray
 * returns an array of the requested length filled with nulls.
 */
package app.model.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedPermissions;

public final class SocialFeedPermissionsCreator implements Parcelable.Creator<SocialFeedPermissions> {
    public SocialFeedPermissions createFromParcel(Parcel paramParcel) {
        return new SocialFeedPermissions(paramParcel);
    }

    public SocialFeedPermissions[] newArray(int paramInt) {
        return new SocialFeedPermissions[paramInt];
    }
}
