/*
 * Parcelable.Creator for PollRequestMileStone. createFromParcel delegates every read to the
 * model's Parcel constructor, and newArray allocates a null-filled array of the requested length.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollRequestMileStone;

/**
 * Rebuilds PollRequestMileStone from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollRequestMileStoneCreator implements Parcelable.Creator<PollRequestMileStone> {

    @Override
    public PollRequestMileStone createFromParcel(Parcel source) {
        return new PollRequestMileStone(source);
    }

    @Override
    public PollRequestMileStone[] newArray(int size) {
        return new PollRequestMileStone[size];
    }
}
