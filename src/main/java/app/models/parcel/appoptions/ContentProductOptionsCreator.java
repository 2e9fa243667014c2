/*
 * Supplies Android with the reader for ContentProductOptions objects stored in a Parcel.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.ContentProductOptions;

/**
 * Rebuilds ContentProductOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentProductOptionsCreator implements Parcelable.Creator<ContentProductOptions> {

    @Override
    public ContentProductOptions createFromParcel(Parcel source) {
        // A fresh instance each time; its fields are read from source in sequence by the
        // constructor.
        return new ContentProductOptions(source);
    }

    @Override
    public ContentProductOptions[] newArray(int size) {
        return new ContentProductOptions[size];
    }
}
