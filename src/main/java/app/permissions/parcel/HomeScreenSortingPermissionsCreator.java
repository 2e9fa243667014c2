/*
 * Android's Parcelable.Creator for HomeScreenSortingPermissions: reads one back from a Parcel, or
 * allocates an array.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.HomeScreenSortingPermissions;

/**
 * Rebuilds HomeScreenSortingPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class HomeScreenSortingPermissionsCreator implements Parcelable.Creator<HomeScreenSortingPermissions> {

    @Override
    public HomeScreenSortingPermissions createFromParcel(Parcel source) {
        // Nothing is decoded here and nothing is cached between calls.
        return new HomeScreenSortingPermissions(source);
    }

    @Override
    public HomeScreenSortingPermissions[] newArray(int size) {
        return new HomeScreenSortingPermissions[size];
    }
}
