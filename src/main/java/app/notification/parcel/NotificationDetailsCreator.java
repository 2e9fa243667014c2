/*
 * Creator Android uses to restore NotificationDetails, or arrays of them, from a Parcel.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

/**
 * Rebuilds NotificationDetails from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class NotificationDetailsCreator implements Parcelable.Creator<NotificationDetails> {

    @Override
    public NotificationDetails createFromParcel(Parcel source) {
        // Source is read from its current position, advancing past the fields this object
        // consumes.
        return new NotificationDetails(source);
    }

    @Override
    public NotificationDetails[] newArray(int size) {
        return new NotificationDetails[size];
    }
}
