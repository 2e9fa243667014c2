/*
 * Reads GamificationOptions back from a Parcel on behalf of Android's Parcelable framework.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.GamificationOptions;

/**
 * Rebuilds GamificationOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class GamificationOptionsCreator implements Parcelable.Creator<GamificationOptions> {

    @Override
    public GamificationOptions createFromParcel(Parcel source) {
        // Each read moves source forward past this object's fields, leaving it positioned for
        // whatever was written next.
        return new GamificationOptions(source);
    }

    @Override
    public GamificationOptions[] newArray(int size) {
        return new GamificationOptions[size];
    }
}
