/*
 * Parcelable.Creator for PollResponse. The model's Parcel constructor reads every field, and
 * newArray allocates a null-filled array of the requested size.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollResponse;

/**
 * Rebuilds PollResponse from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollResponseCreator implements Parcelable.Creator<PollResponse> {

    @Override
    public PollResponse createFromParcel(Parcel source) {
        return new PollResponse(source);
    }

    @Override
    public PollResponse[] newArray(int size) {
        return new PollResponse[size];
    }
}
