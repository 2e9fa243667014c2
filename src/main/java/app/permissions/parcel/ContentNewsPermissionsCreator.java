/*
 * Reads ContentNewsPermissions from a Parcel and supplies typed arrays for Android's array reads.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.ContentNewsPermissions;

/**
 * Rebuilds ContentNewsPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentNewsPermissionsCreator implements Parcelable.Creator<ContentNewsPermissions> {

    @Override
    public ContentNewsPermissions createFromParcel(Parcel source) {
        return new ContentNewsPermissions(source);
    }

    @Override
    public ContentNewsPermissions[] newArray(int size) {
        // Only allocates; the slots start null and size zero yields an empty array.
        return new ContentNewsPermissions[size];
    }
}
