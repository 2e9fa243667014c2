/*
 * Lets Android rebuild RichTextModelClass values, singly or as arrays, from data written into a
 * Parcel.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.RichTextModelClass;

/**
 * Rebuilds RichTextModelClass from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class RichTextModelClassCreator implements Parcelable.Creator<RichTextModelClass> {

    @Override
    public RichTextModelClass createFromParcel(Parcel source) {
        return new RichTextModelClass(source);
    }

    @Override
    public RichTextModelClass[] newArray(int size) {
        // The new array holds only nulls; a negative size throws NegativeArraySizeException.
        return new RichTextModelClass[size];
    }
}
