/*
 * Holds one notification from JSON: a numeric id, the message text, the send time as an unparsed
 * string, a thread id, and two flags for whether the user acted on it and whether an action
 * exists. setUserInteracted is the class's only setter, so interaction state is the one value
 * changed after loading. The parcel order differs from the field order, so the constructor follows
 * writeToParcel, not the declarations.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cybenex.models.parcel.notification.NotificationCreator;

public class Notification implements Parcelable
{
    @SerializedName("userInteracted")
    public boolean userInteracted;
    /**
     * A primitive int, so a notification whose JSON has no id gets 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("message")
    public String message;
    @SerializedName("sentOn")
    public String sentOn;
    @SerializedName("actionExists")
    public boolean actionExists;
    @SerializedName("threadId")
    public String threadId;

    public Notification()
    {
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setUserInteracted(boolean userInteracted)
    {
        this.userInteracted = userInteracted;
    }

    public boolean isActionExists() {
        return actionExists;
    }

    public boolean isUserInteracted() {
        return userInteracted;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getThreadId() {
        return threadId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes in the order id, message, sentOn, userInteracted, actionExists, threadId, and the
        // Parcel constructor reads the same sequence.
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeString(sentOn);
        // Each flag becomes one byte, 1 for true, and any nonzero byte reads back as true.
        dest.writeByte((byte) (userInteracted ? 1 : 0));
        dest.writeByte((byte) (actionExists ? 1 : 0));
        dest.writeString(threadId);
    }

    public static final Parcelable.Creator<Notification> CREATOR = new NotificationCreator();

    public Notification(Parcel in)
    {
        id = in.readInt();
        message = in.readString();
        sentOn = in.readString();
        userInteracted = in.readByte() != 0;
        actionExists = in.readByte() != 0;
        threadId = in.readString();
    }
}
