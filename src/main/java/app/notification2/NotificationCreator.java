/*
 * Parcelable creator that rebuilds an AHNotification from a Parcel through its two-argument
 * constructor and allocates typed arrays of the requested size.
 */
package app.notification2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.ahbottomnavigation.notification.AHNotification;

public final class NotificationCreator implements Parcelable.Creator<AHNotification> {
    @Override
    public AHNotification createFromParcel(Parcel source) {
        return new AHNotification(source, null);
    }

    @Override
    public AHNotification[] newArray(int size) {
        return new AHNotification[size];
    }
}
