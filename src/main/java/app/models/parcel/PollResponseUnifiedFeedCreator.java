/*
 * Hands Android's Parcel machinery a way to turn stored bytes back into PollResponseUnifiedFeed
 * objects and typed arrays of them.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollResponseUnifiedFeed;

/**
 * Rebuilds PollResponseUnifiedFeed from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollResponseUnifiedFeedCreator implements Parcelable.Creator<PollResponseUnifiedFeed> {

    @Override
    public PollResponseUnifiedFeed createFromParcel(Parcel source) {
        // Keeps no state; every read is done by the model's constructor, starting wherever source
        // currently points.
        return new PollResponseUnifiedFeed(source);
    }

    @Override
    public PollResponseUnifiedFeed[] newArray(int size) {
        return new PollResponseUnifiedFeed[size];
    }
}
