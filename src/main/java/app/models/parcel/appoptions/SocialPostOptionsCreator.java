/*
 * Android Parcelable.Creator that recreates SocialPostOptions, or arrays of them, from a Parcel.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.SocialPostOptions;

/**
 * Rebuilds SocialPostOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class SocialPostOptionsCreator implements Parcelable.Creator<SocialPostOptions> {

    @Override
    public SocialPostOptions createFromParcel(Parcel source) {
        // Holds no state, so reads from different parcels do not interfere through this class.
        return new SocialPostOptions(source);
    }

    @Override
    public SocialPostOptions[] newArray(int size) {
        return new SocialPostOptions[size];
    }
}
