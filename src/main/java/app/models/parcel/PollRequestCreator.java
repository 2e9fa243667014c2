/*
 * Parcelable.Creator for PollRequest. The model's Parcel constructor reads every field, and
 * newArray returns a null-filled array of the requested size.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollRequest;

/**
 * Rebuilds PollRequest from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollRequestCreator implements Parcelable.Creator<PollRequest> {

    @Override
    public PollRequest createFromParcel(Parcel source) {
        return new PollRequest(source);
    }

    @Override
    public PollRequest[] newArray(int size) {
        return new PollRequest[size];
    }
}
