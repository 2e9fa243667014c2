/*
 * Lets Android recreate NotificationTracker objects from a Parcel by delegating to that model's
 * Parcel constructor, and supplies typed, null-filled arrays when a batch is unparcelled.
 */
package app.tracker.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.appactivitytrackor.models.NotificationTracker;

public final  class NotificationTrackerParcelCreator implements Parcelable.Creator<NotificationTracker> {
    @Override
    public NotificationTracker createFromParcel(Parcel source) {
        return new NotificationTracker(source);
    }

    @Override
    public NotificationTracker[] newArray(int size) {
        return new NotificationTracker[size];
    }
}
