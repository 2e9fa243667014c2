/*
 * Parcelable creator for Notification: all reading is left to the Parcel constructor, and newArray
 * supplies the typed, null-filled array the framework asks for when unparcelling arrays.
 */
package com.cybenex.models.parcel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.notificationmodels.Notification;

/**
 * Rebuilds Notification from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class NotificationCreator implements Parcelable.Creator<Notification> {

    @Override
    public Notification createFromParcel(Parcel source) {
        return new Notification(source);
    }

    @Override
    public Notification[] newArray(int size) {
        return new Notification[size];
    }
}
