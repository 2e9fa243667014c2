/*
 * Restores AppOptions objects from a Parcel for Android's Parcelable support.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.AppOptions;

/**
 * Rebuilds AppOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppOptionsCreator implements Parcelable.Creator<AppOptions> {

    @Override
    public AppOptions createFromParcel(Parcel source) {
        // Returns a new object on every call; nothing is cached or reused between reads.
        return new AppOptions(source);
    }

    @Override
    public AppOptions[] newArray(int size) {
        return new AppOptions[size];
    }
}
