/*
 * Restores Sort objects from a Parcel for Android's Parcelable reading.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.Sort;

/**
 * Rebuilds Sort from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class SortCreator implements Parcelable.Creator<Sort> {

    @Override
    public Sort createFromParcel(Parcel source) {
        // Each call builds a fresh Sort from the next bytes of source.
        return new Sort(source);
    }

    @Override
    public Sort[] newArray(int size) {
        return new Sort[size];
    }
}
