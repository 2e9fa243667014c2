/*
 * Holds a message id and an integer readBy value from the "messageId" and "readBy" keys, and
 * round-trips both through a Parcel.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.ReadMessageCreator;

public class ReadMessage implements Parcelable {
    @SerializedName("messageId")
    public String messageId;
    @SerializedName("readBy")
    public int readBy;

    public static final Creator<ReadMessage> CREATOR =
            new ReadMessageCreator();

    /**
     * The int comes first here, unlike MessageStatus, and the order must match writeToParcel.
     */
    public ReadMessage(Parcel in) {
        readBy = in.readInt();
        messageId = in.readString();
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(readBy);
        dest.writeString(messageId);
    }
}
