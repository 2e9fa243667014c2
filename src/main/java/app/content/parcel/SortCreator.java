/*
 * Creator for Sort parcels that delegates reading to Sort's Parcel constructor and allocates
 * null-filled arrays on request.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Sort;

public final class SortCreator implements Parcelable.Creator<Sort> {

    @Override
    public Sort createFromParcel(Parcel source) {
        return new Sort(source);
    }

    @Override
    public Sort[] newArray(int size) {
        return new Sort[size];
    }
}
