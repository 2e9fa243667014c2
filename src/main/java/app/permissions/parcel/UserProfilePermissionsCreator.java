/*
 * Turns Parcel data back into UserProfilePermissions objects and supplies arrays of that type for
 * Android.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.UserProfilePermissions;

/**
 * Rebuilds UserProfilePermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class UserProfilePermissionsCreator implements Parcelable.Creator<UserProfilePermissions> {

    @Override
    public UserProfilePermissions createFromParcel(Parcel source) {
        // Reading advances source, leaving it positioned just after this object's data.
        return new UserProfilePermissions(source);
    }

    @Override
    public UserProfilePermissions[] newArray(int size) {
        return new UserProfilePermissions[size];
    }
}
