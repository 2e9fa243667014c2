/*
 * Restores HomeScreenSortingOptions from parcelled data and provides typed arrays for Android's
 * array reads.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.HomeScreenSortingOptions;

/**
 * Rebuilds HomeScreenSortingOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class HomeScreenSortingOptionsCreator implements Parcelable.Creator<HomeScreenSortingOptions> {

    @Override
    public HomeScreenSortingOptions createFromParcel(Parcel source) {
        // No decoding happens here; the model's Parcel constructor reads every field from source.
        return new HomeScreenSortingOptions(source);
    }

    @Override
    public HomeScreenSortingOptions[] newArray(int size) {
        return new HomeScreenSortingOptions[size];
    }
}
