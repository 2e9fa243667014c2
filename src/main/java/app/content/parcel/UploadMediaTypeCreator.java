/*
 * Parcelable creator for UploadMediaType; each parcel becomes a new instance through its Parcel
 * constructor, and newArray returns null-filled arrays.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.UploadMediaType;

public final class UploadMediaTypeCreator implements Parcelable.Creator<UploadMediaType> {

    @Override
    public UploadMediaType createFromParcel(Parcel source) {
        return new UploadMediaType(source);
    }

    @Override
    public UploadMediaType[] newArray(int size) {
        return new UploadMediaType[size];
    }
}
