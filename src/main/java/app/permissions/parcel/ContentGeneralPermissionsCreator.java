/*
 * Android Parcelable.Creator that rebuilds ContentGeneralPermissions values, or arrays of them,
 * from a Parcel.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.ContentGeneralPermissions;

/**
 * Rebuilds ContentGeneralPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentGeneralPermissionsCreator implements Parcelable.Creator<ContentGeneralPermissions> {

    @Override
    public ContentGeneralPermissions createFromParcel(Parcel source) {
        // All field reading is in the constructor, which consumes source from its current position
        // onward.
        return new ContentGeneralPermissions(source);
    }

    @Override
    public ContentGeneralPermissions[] newArray(int size) {
        return new ContentGeneralPermissions[size];
    }
}
