/*
 * Creator used by the Parcelable framework for ContentPermission: each parcel becomes a new
 * instance via its Parcel constructor, and newArray gives null-filled arrays.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.ContentPermission;

public final class ContentPermissionCreator implements Parcelable.Creator<ContentPermission> {

    @Override
    public ContentPermission createFromParcel(Parcel source) {
        return new ContentPermission(source);
    }

    @Override
    public ContentPermission[] newArray(int size) {
        return new ContentPermission[size];
    }
}
