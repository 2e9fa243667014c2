/*
 * Reconstructs AppFeatures from a Parcel on Android's behalf, one object or an array at a time.
 */
package app.models.parcel.apphub;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apphubmodels.AppFeatures;

/**
 * Rebuilds AppFeatures from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppFeaturesCreator implements Parcelable.Creator<AppFeatures> {

    @Override
    public AppFeatures createFromParcel(Parcel source) {
        // This creator holds no fields, so a single shared instance can serve every read.
        return new AppFeatures(source);
    }

    @Override
    public AppFeatures[] newArray(int size) {
        return new AppFeatures[size];
    }
}
