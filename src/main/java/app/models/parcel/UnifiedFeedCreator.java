/*
 * Android's Parcelable.Creator for UnifiedFeed: reads one instance, or makes an empty array for
 * several.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.UnifiedFeed;

/**
 * Rebuilds UnifiedFeed from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class UnifiedFeedCreator implements Parcelable.Creator<UnifiedFeed> {

    @Override
    public UnifiedFeed createFromParcel(Parcel source) {
        return new UnifiedFeed(source);
    }

    @Override
    public UnifiedFeed[] newArray(int size) {
        // Slots start null and are filled by the caller.
        return new UnifiedFeed[size];
    }
}
