/*
 * Lets Android recreate ContentEventOptions from parcelled bytes, either singly or as a typed
 * array.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.ContentEventOptions;

/**
 * Rebuilds ContentEventOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentEventOptionsCreator implements Parcelable.Creator<ContentEventOptions> {

    @Override
    public ContentEventOptions createFromParcel(Parcel source) {
        // The constructor reads from source's current position onward, so source must be
        // positioned at the start of a ContentEventOptions.
        return new ContentEventOptions(source);
    }

    @Override
    public ContentEventOptions[] newArray(int size) {
        return new ContentEventOptions[size];
    }
}
