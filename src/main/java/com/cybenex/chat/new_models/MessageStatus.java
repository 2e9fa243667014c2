/*
 * Carries a message id and an integer status, which Gson fills from the "messageId" and "status"
 * keys, and passes them between Android components as a Parcelable.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.MessageStatusCreator;

public class MessageStatus implements Parcelable {
    @SerializedName("messageId")
    public String messageId;
    @SerializedName("status")
    public int status;

    public String getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Android rebuilds instances from a parcel through this creator, which is defined in
     * app.chat.response.
     */
    public static final Creator<MessageStatus> CREATOR =
            new MessageStatusCreator();

    /**
     * Reads the string and then the int, the same order writeToParcel writes them; changing one
     * side without the other misreads the parcel.
     */
    public MessageStatus(Parcel in) {
        messageId = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeInt(status);
    }
}
