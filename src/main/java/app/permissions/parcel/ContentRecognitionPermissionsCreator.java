/*
 * Rebuilds ContentRecognitionPermissions from parcelled data, one at a time or as an array.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.ContentRecognitionPermissions;

/**
 * Rebuilds ContentRecognitionPermissions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentRecognitionPermissionsCreator implements Parcelable.Creator<ContentRecognitionPermissions> {

    @Override
    public ContentRecognitionPermissions createFromParcel(Parcel source) {
        return new ContentRecognitionPermissions(source);
    }

    @Override
    public ContentRecognitionPermissions[] newArray(int size) {
        // Elements are null when returned; the caller fills each one.
        return new ContentRecognitionPermissions[size];
    }
}
