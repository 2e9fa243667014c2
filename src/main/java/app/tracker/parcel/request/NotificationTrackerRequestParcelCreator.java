/*
 * Recreates NotificationTrackerRequest objects from a Parcel by delegating to the model's Parcel
 * constructor; newArray allocates an array of the requested size whose slots stay null until the
 * framework fills them.
 */
package app.tracker.parcel.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.appactivitytrackor.models.request.NotificationTrackerRequest;

public final class NotificationTrackerRequestParcelCreator implements Parcelable.Creator<NotificationTrackerRequest> {
    @Override
    public NotificationTrackerRequest createFromParcel(Parcel source) {
        return new NotificationTrackerRequest(source);
    }

    @Override
    public NotificationTrackerRequest[] newArray(int size) {
        return new NotificationTrackerRequest[size];
    }
}
