/*
 * Recreates Weblink objects from a Parcel and provides arrays of that type.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.notificationmodels.Weblink;

/**
 * Rebuilds Weblink from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class WeblinkCreator implements Parcelable.Creator<Weblink> {

    @Override
    public Weblink createFromParcel(Parcel source) {
        return new Weblink(source);
    }

    @Override
    public Weblink[] newArray(int size) {
        // Returned slots are null until the caller fills them.
        return new Weblink[size];
    }
}
