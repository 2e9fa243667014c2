/*
 * Rebuilds NotificationDeleteRequestModel objects from Parcel data for Android's Parcelable
 * framework.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteRequestModel;

/**
 * Rebuilds NotificationDeleteRequestModel from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class NotificationDeleteRequestModelCreator implements Parcelable.Creator<NotificationDeleteRequestModel> {

    @Override
    public NotificationDeleteRequestModel createFromParcel(Parcel source) {
        // Delegates entirely to the model's Parcel constructor; this class adds no checks of its
        // own before or after the read.
        return new NotificationDeleteRequestModel(source);
    }

    @Override
    public NotificationDeleteRequestModel[] newArray(int size) {
        return new NotificationDeleteRequestModel[size];
    }
}
