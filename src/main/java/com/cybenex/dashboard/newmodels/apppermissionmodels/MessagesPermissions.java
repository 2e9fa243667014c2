/*
 * Carries three messaging flags, filled by Gson from JSON and copied through a Parcel.
 * canSendAndReceiveMessages is exposed under several names. isEnabled, canCreate and
 * isCanSendAndReceiveMessages read it, and setCanCreate and setCanSendAndReceiveMessages both
 * write it, so a change made through one is seen by all.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.MessagesPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class MessagesPermissions implements Parcelable {

    @SerializedName(value = "canSendAndReceiveMessages")
    public boolean canSendAndReceiveMessages;
    /**
     * The two display flags have no accessors here and are read through the public fields.
     */
    @SerializedName( value = "showMessageButtonInUserProfile")
    public boolean showMessageButtonInUserProfile;
    @SerializedName( value = "showSendMessageInFloatingButton")
    public boolean showSendMessageInFloatingButton;

    public static final Creator<MessagesPermissions> CREATOR = new MessagesPermissionsCreator();

    // The names callers use for "messaging is on".
    public boolean isEnabled() {
        return canSendAndReceiveMessages;
    }

    public boolean canCreate() {
        return canSendAndReceiveMessages;
    }

    /**
     * No other field changes, so the profile button and floating button flags keep their values.
     */
    public void setCanCreate(boolean canCreate) {
        this.canSendAndReceiveMessages = canCreate;
    }

    public MessagesPermissions() {
    }

    public void setCanSendAndReceiveMessages(boolean canSendAndReceiveMessages) {
        this.canSendAndReceiveMessages = canSendAndReceiveMessages;
    }

    public boolean isCanSendAndReceiveMessages() {
        return canSendAndReceiveMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The messaging flag is written first, then the profile button, then the floating button,
        // and the Parcel constructor reads them in that order.
        dest.writeByte((byte) (this.canSendAndReceiveMessages ? 1 : 0));
        dest.writeByte((byte) (this.showMessageButtonInUserProfile ? 1 : 0));
        dest.writeByte((byte) (this.showSendMessageInFloatingButton ? 1 : 0));
    }

    public MessagesPermissions(Parcel in) {
        this.canSendAndReceiveMessages = in.readByte() != 0;
        this.showMessageButtonInUserProfile = in.readByte() != 0;
        this.showSendMessageInFloatingButton = in.readByte() != 0;
    }
}
