/*
 * Creator that Android calls to bring ContentProductPermissions back from a Parcel.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.ContentProductPermissions;

/**
 * Rebuilds ContentProductPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentProductPermissionsCreator implements Parcelable.Creator<ContentProductPermissions> {

    @Override
    public ContentProductPermissions createFromParcel(Parcel source) {
        // Stateless delegation: the model's Parcel constructor reads every field, and a new
        // instance is returned each time.
        return new ContentProductPermissions(source);
    }

    @Override
    public ContentProductPermissions[] newArray(int size) {
        return new ContentProductPermissions[size];
    }
}
