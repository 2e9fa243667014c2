/*
 * Parcelable.Creator for PollResponseMilestone. createFromParcel leaves all reading to the model's
 * Parcel constructor, and newArray returns an array of the given length with null slots.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollResponseMilestone;

/**
 * Rebuilds PollResponseMilestone from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollResponseMilestoneCreator implements Parcelable.Creator<PollResponseMilestone> {

    @Override
    public PollResponseMilestone createFromParcel(Parcel source) {
        return new PollResponseMilestone(source);
    }

    @Override
    public PollResponseMilestone[] newArray(int size) {
        return new PollResponseMilestone[size];
    }
}
