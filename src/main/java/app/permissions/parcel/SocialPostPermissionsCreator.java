/*
 * Reads SocialPostPermissions back from parcelled data, singly or as typed arrays.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.SocialPostPermissions;

/**
 * Rebuilds SocialPostPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class SocialPostPermissionsCreator implements Parcelable.Creator<SocialPostPermissions> {

    @Override
    public SocialPostPermissions createFromParcel(Parcel source) {
        // Each call returns a fresh object whose fields the constructor reads from source in
        // sequence.
        return new SocialPostPermissions(source);
    }

    @Override
    public SocialPostPermissions[] newArray(int size) {
        return new SocialPostPermissions[size];
    }
}
