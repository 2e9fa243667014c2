/*
 * Lets Android read AppPermissions back out of a Parcel, singly or as typed arrays.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

/**
 * Rebuilds AppPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppPermissionsCreator implements Parcelable.Creator<AppPermissions> {

    @Override
    public AppPermissions createFromParcel(Parcel source) {
        // No state is kept here; each call returns a new object built from source.
        return new AppPermissions(source);
    }

    @Override
    public AppPermissions[] newArray(int size) {
        return new AppPermissions[size];
    }
}
