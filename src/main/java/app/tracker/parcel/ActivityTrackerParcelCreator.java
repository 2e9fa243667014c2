/*
 * Lets Android recreate ActivityTracker objects from a Parcel by passing the parcel to the model's
 * Parcel constructor, and supplies typed arrays for unparcelled batches.
 */
package app.tracker.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.appactivitytrackor.models.ActivityTracker;

public final  class ActivityTrackerParcelCreator implements Parcelable.Creator<ActivityTracker> {
    @Override
    public ActivityTracker createFromParcel(Parcel source) {
        return new ActivityTracker(source);
    }

    @Override
    public ActivityTracker[] newArray(int size) {
        return new ActivityTracker[size];
    }
}
