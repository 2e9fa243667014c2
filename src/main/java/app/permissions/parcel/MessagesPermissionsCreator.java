/*
 * Restores MessagesPermissions objects from a Parcel for Android's Parcelable framework.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.MessagesPermissions;

/**
 * Rebuilds MessagesPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class MessagesPermissionsCreator implements Parcelable.Creator<MessagesPermissions> {

    @Override
    public MessagesPermissions createFromParcel(Parcel source) {
        return new MessagesPermissions(source);
    }

    @Override
    public MessagesPermissions[] newArray(int size) {
        // The array holds only nulls; a negative size throws NegativeArraySizeException.
        return new MessagesPermissions[size];
    }
}
