/*
 * Lets Android restore GamificationPermissions values stored in a Parcel.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.GamificationPermissions;

/**
 * Rebuilds GamificationPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class GamificationPermissionsCreator implements Parcelable.Creator<GamificationPermissions> {

    @Override
    public GamificationPermissions createFromParcel(Parcel source) {
        // The constructor reads from source's current position, so source must be at the start of
        // a GamificationPermissions.
        return new GamificationPermissions(source);
    }

    @Override
    public GamificationPermissions[] newArray(int size) {
        return new GamificationPermissions[size];
    }
}
