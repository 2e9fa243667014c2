/*
 * Turns Parcel data back into StickyHeader instances and supplies arrays of the right type.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.StickyHeader;

/**
 * Rebuilds StickyHeader from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class StickyHeaderCreator implements Parcelable.Creator<StickyHeader> {

    @Override
    public StickyHeader createFromParcel(Parcel source) {
        // Reading advances source's position, so calls must follow the order the values were
        // written.
        return new StickyHeader(source);
    }

    @Override
    public StickyHeader[] newArray(int size) {
        return new StickyHeader[size];
    }
}
