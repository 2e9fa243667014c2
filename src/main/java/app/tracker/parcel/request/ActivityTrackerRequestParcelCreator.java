/*
 * Recreates ActivityTrackerRequest objects from a Parcel through the model's Parcel constructor,
 * which has to read fields in the same order the model writes them; newArray returns an array of
 * the requested size.
 */
package app.tracker.parcel.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.appactivitytrackor.models.request.ActivityTrackerRequest;

public final class ActivityTrackerRequestParcelCreator implements Parcelable.Creator<ActivityTrackerRequest> {
    @Override
    public ActivityTrackerRequest createFromParcel(Parcel source) {
        return new ActivityTrackerRequest(source);
    }

    @Override
    public ActivityTrackerRequest[] newArray(int size) {
        return new ActivityTrackerRequest[size];
    }
}
