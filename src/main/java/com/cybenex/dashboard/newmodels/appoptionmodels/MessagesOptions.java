/*
 * Carries three flags for messaging: whether messages can be sent and received, and whether
 * message entry points appear in the user profile and in the floating button. Gson fills them from
 * JSON, and the object crosses Android components as a Parcelable with one byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.MessagesOptionsCreator;

public class MessagesOptions implements Parcelable {

    @SerializedName("canSendAndReceiveMessages")
    public boolean canSendAndReceiveMessages;

    @SerializedName("showMessageButtonInUserProfile")
    public boolean showMessageButtonInUserProfile;

    @SerializedName("showSendMessageInFloatingButton")
    public boolean showSendMessageInFloatingButton;

    public MessagesOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three bytes in declaration order as 1 or 0. The Parcel constructor has to read
        // the same three fields in the same sequence.
        dest.writeByte(this.canSendAndReceiveMessages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMessageButtonInUserProfile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showSendMessageInFloatingButton ? (byte) 1 : (byte) 0);
    }

    public MessagesOptions(Parcel in) {
        // Reads in write order. Moving a read would swap that flag's value with another's and
        // raise no error.
        this.canSendAndReceiveMessages = in.readByte() != 0;
        this.showMessageButtonInUserProfile = in.readByte() != 0;
        this.showSendMessageInFloatingButton = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MessagesOptions> CREATOR = new MessagesOptionsCreator();

}
