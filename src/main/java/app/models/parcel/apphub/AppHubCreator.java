/*
 * Gives Android the means to read AppHub values back from a Parcel.
 */
package app.models.parcel.apphub;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

/**
 * Rebuilds AppHub from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppHubCreator implements Parcelable.Creator<AppHub> {

    @Override
    public AppHub createFromParcel(Parcel source) {
        // Delegates all decoding to AppHub's Parcel constructor, which consumes bytes from source.
        return new AppHub(source);
    }

    @Override
    public AppHub[] newArray(int size) {
        return new AppHub[size];
    }
}
