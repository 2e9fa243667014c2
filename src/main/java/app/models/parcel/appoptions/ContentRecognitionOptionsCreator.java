/*
 * Creator that Android calls to bring ContentRecognitionOptions back out of a Parcel, singly or in
 * arrays.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.ContentRecognitionOptions;

/**
 * Rebuilds ContentRecognitionOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentRecognitionOptionsCreator implements Parcelable.Creator<ContentRecognitionOptions> {

    @Override
    public ContentRecognitionOptions createFromParcel(Parcel source) {
        return new ContentRecognitionOptions(source);
    }

    @Override
    public ContentRecognitionOptions[] newArray(int size) {
        // Produces an array of nulls of exactly the requested size; the caller fills the slots.
        return new ContentRecognitionOptions[size];
    }
}
