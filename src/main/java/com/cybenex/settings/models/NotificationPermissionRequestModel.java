/*
 * Holds the notification permission flags under one JSON key and carries them between screens as a
 * Parcelable.
 */
package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.NotificationPermissionRequestModelCreator;

import com.google.gson.annotations.SerializedName;

/**
 * The notification settings as the server reads and sends them: the opt-in flags under "permissions".
 */
public class NotificationPermissionRequestModel implements Parcelable {

    @SerializedName(value = "permissions")
    public NotificationPermissions permissions;

    public NotificationPermissionRequestModel(NotificationPermissions permissions) {
        this.permissions = permissions;
    }

    public NotificationPermissionRequestModel(Parcel in) {
        // Uses the class loader of NotificationPermissions so the nested Parcelable can be
        // rebuilt, and reads exactly what writeToParcel writes.
        permissions = in.readParcelable(NotificationPermissions.class.getClassLoader());
    }

    public NotificationPermissions getPermissions() {
        return permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This is the only value written, so any added field must be written here and read in the
        // constructor in the same order.
        out.writeParcelable(permissions, flags);
    }

    public static final Creator<NotificationPermissionRequestModel> CREATOR = new NotificationPermissionRequestModelCreator();
}
