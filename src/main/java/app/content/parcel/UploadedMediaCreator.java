/*
 * Rebuilds UploadedMedia from a Parcel via its Parcel constructor, whose read order must mirror
 * the writer; newArray returns an all-null array of that size.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.UploadedMedia;

public final class UploadedMediaCreator implements Parcelable.Creator<UploadedMedia> {

    @Override
    public UploadedMedia createFromParcel(Parcel source) {
        return new UploadedMedia(source);
    }

    @Override
    public UploadedMedia[] newArray(int size) {
        return new UploadedMedia[size];
    }
}
