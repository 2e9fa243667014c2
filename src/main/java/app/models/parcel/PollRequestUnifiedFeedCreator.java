/*
 * Parcelable.Creator for PollRequestUnifiedFeed. createFromParcel hands the parcel to the model's
 * constructor for every field read, and newArray returns a sized array of null entries.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollRequestUnifiedFeed;

/**
 * Rebuilds PollRequestUnifiedFeed from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollRequestUnifiedFeedCreator implements Parcelable.Creator<PollRequestUnifiedFeed> {

    @Override
    public PollRequestUnifiedFeed createFromParcel(Parcel source) {
        return new PollRequestUnifiedFeed(source);
    }

    @Override
    public PollRequestUnifiedFeed[] newArray(int size) {
        return new PollRequestUnifiedFeed[size];
    }
}
