/*
 * Models one chat message between two ChatSearchUser parties. Gson fills it from JSON, and it
 * moves between Android components as a Parcelable. The to and from parties are nested
 * Parcelables, so their own field order makes up part of this object's parcel. writeToParcel and
 * the Parcel constructor must handle the twelve fields in the same order.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatUserMessageCreator;

public class ChatUserMessage implements Parcelable{

    public static final Creator<ChatUserMessage> CREATOR = new ChatUserMessageCreator();
    @SerializedName("to")
    public ChatSearchUser to;
    @SerializedName("from")
    public ChatSearchUser from;
    @SerializedName("sentDate")
    public String sentDate;
    @SerializedName("message")
    public String message;
    @SerializedName("type")
    public String type;
    @SerializedName("read")
    public boolean read;
    /**
     * The JSON key is "id", not "messageId".
     */
    @SerializedName("id")
    public String messageId;
    @SerializedName("status")
    public int status;
    @SerializedName("localDBId")
    public String localDbId;
    @SerializedName("notification")
    public boolean notification;
    /**
     * payload has no SerializedName, yet it is still parceled.
     */
    public String payload;
    /**
     * The field maps the JSON key disableSendMessage under a different Java name.
     */
    @SerializedName("disableSendMessage")
    public boolean sendDisabled;

    public ChatUserMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.to, flags);
        dest.writeParcelable(this.from, flags);
        dest.writeString(this.sentDate);
        dest.writeString(this.message);
        dest.writeString(this.type);
        dest.writeByte(read ? (byte) 1 : (byte) 0);
        dest.writeString(this.messageId);
        dest.writeInt(this.status);
        dest.writeString(this.localDbId);
        dest.writeByte(notification ? (byte) 1 : (byte) 0);
        dest.writeString(this.payload);
        dest.writeByte(sendDisabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Both parties are read with ChatSearchUser's class loader, in the same to-then-from order in
     * which they were written.
     */
    public ChatUserMessage(Parcel in) {
        this.to = in.readParcelable(ChatSearchUser.class.getClassLoader());
        this.from = in.readParcelable(ChatSearchUser.class.getClassLoader());
        this.sentDate = in.readString();
        this.message = in.readString();
        this.type = in.readString();
        this.read = in.readByte() != 0;
        this.messageId = in.readString();
        this.status = in.readInt();
        this.localDbId = in.readString();
        this.notification = in.readByte() != 0;
        this.payload = in.readString();
        this.sendDisabled = in.readByte() != 0;
    }
}
