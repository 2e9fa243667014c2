/*
 * Android Parcelable.Creator that rebuilds ContentGeneralOptions, or arrays of them, from a
 * Parcel.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.ContentGeneralOptions;

/**
 * Rebuilds ContentGeneralOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentGeneralOptionsCreator implements Parcelable.Creator<ContentGeneralOptions> {

    @Override
    public ContentGeneralOptions createFromParcel(Parcel source) {
        return new ContentGeneralOptions(source);
    }

    @Override
    public ContentGeneralOptions[] newArray(int size) {
        // Elements begin as null; a negative size throws NegativeArraySizeException before
        // anything is filled.
        return new ContentGeneralOptions[size];
    }
}
