/*
 * Restores ContentEventPermissions, or arrays of them, from parcelled data for Android's
 * Parcelable support.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.ContentEventPermissions;

/**
 * Rebuilds ContentEventPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentEventPermissionsCreator implements Parcelable.Creator<ContentEventPermissions> {

    @Override
    public ContentEventPermissions createFromParcel(Parcel source) {
        return new ContentEventPermissions(source);
    }

    @Override
    public ContentEventPermissions[] newArray(int size) {
        // The array comes back full of nulls; a negative size throws NegativeArraySizeException.
        return new ContentEventPermissions[size];
    }
}
