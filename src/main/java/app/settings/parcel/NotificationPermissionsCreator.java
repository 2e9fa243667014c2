/*
 * Parcelable creator for NotificationPermissions: createFromParcel leaves reading to the model's
 * Parcel constructor, and newArray returns an array of the requested size filled with nulls.
 */
package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.NotificationPermissions;

public final class NotificationPermissionsCreator implements Parcelable.Creator<NotificationPermissions> {
    @Override
    public NotificationPermissions createFromParcel(Parcel source) {
        return new NotificationPermissions(source) ;
    }
    @Override
    public NotificationPermissions[] newArray(int size) {
        return new NotificationPermissions[size] ;
    }
}
