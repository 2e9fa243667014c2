/*
 * Holds the notification and chat message counts from a Gson response and carries them through a
 * Parcel as two ints, the notification count first.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.NotificationChatCountCreator;

public class NotificationChatCount implements Parcelable {

    @SerializedName("notificationCount")
    public int notificationCount;

    @SerializedName("chatMessageCount")
    public int chatMessageCount;

    /**
     * The only constructor reads from a Parcel, and it must read in the order writeToParcel
     * writes.
     */
    public NotificationChatCount(Parcel in) {
        notificationCount = in.readInt();
        chatMessageCount = in.readInt();
    }

    public int getChatMessageCount() {
        return chatMessageCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationCount);
        dest.writeInt(chatMessageCount);
    }

    public static final Parcelable.Creator<NotificationChatCount> CREATOR = new NotificationChatCountCreator();

}
