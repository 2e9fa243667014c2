/*
 * Reads AppHubFeatures back from a Parcel and supplies typed arrays for Android's array reads.
 */
package app.models.parcel.apphub;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apphubmodels.AppHubFeatures;

/**
 * Rebuilds AppHubFeatures from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppHubFeaturesCreator implements Parcelable.Creator<AppHubFeatures> {

    @Override
    public AppHubFeatures createFromParcel(Parcel source) {
        return new AppHubFeatures(source);
    }

    @Override
    public AppHubFeatures[] newArray(int size) {
        // The returned array is all nulls; size zero gives an empty array and a negative size
        // throws.
        return new AppHubFeatures[size];
    }
}
