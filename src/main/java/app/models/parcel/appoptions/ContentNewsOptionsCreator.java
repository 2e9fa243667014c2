/*
 * Rebuilds ContentNewsOptions values from Parcel data and creates arrays of that type for Android.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.ContentNewsOptions;

/**
 * Rebuilds ContentNewsOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentNewsOptionsCreator implements Parcelable.Creator<ContentNewsOptions> {

    @Override
    public ContentNewsOptions createFromParcel(Parcel source) {
        // Stateless: every call hands source straight to the model's constructor and returns the
        // result.
        return new ContentNewsOptions(source);
    }

    @Override
    public ContentNewsOptions[] newArray(int size) {
        return new ContentNewsOptions[size];
    }
}
