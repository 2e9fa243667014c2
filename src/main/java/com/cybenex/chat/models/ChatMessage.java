/*
 * Models one chat message exchanged with the server through Gson: room type, message type, text,
 * status code, sent date, recipient, sender, ids, flags and an attachment. A second group of
 * fields, flagged plus the extra and lastUser fields, has no @SerializedName. Both groups travel
 * through the Parcel. equals and hashCode look only at the server fields, and leave out
 * disableSendMessage.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.parcelcreators.ChatMessageCreator;

public class ChatMessage implements Parcelable {


    @SerializedName("roomType")
    public String roomType;
    @SerializedName("type")
    public String type;
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public int status;
    @SerializedName("sentDate")
    public String sentDate;
    @SerializedName("to")
    public ChatSearchUser to;
    @SerializedName("from")
    public ChatSearchUser sender;
    @SerializedName("id")
    public String id;
    @SerializedName("localDBId")
    public String localDBId;
    @SerializedName("notification")
    public boolean notification;
    @SerializedName("messageIsDeleted")
    public boolean messageIsDeleted;
    @SerializedName("disableSendMessage")
    public boolean disableSendMessage;
    @SerializedName("attachment")
    public MessageAttachment attachment;

    public boolean flagged;
    public String extraText;
    public ChatSearchUser extraUser;
    public String extraId;
    public String extraName;
    public ChatSearchUser lastUser;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessage)) return false;

        ChatMessage that = (ChatMessage) o;

        // Primitives are compared first as a cheap early exit. The object fields follow with a
        // null-safe pattern in which two nulls count as equal.
        if (status != that.status) return false;
        if (notification != that.notification) return false;
        if (messageIsDeleted != that.messageIsDeleted) return false;
        if (roomType != null ? !roomType.equals(that.roomType) : that.roomType != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (sentDate != null ? !sentDate.equals(that.sentDate) : that.sentDate != null)
            return false;
        if (to != null ? !to.equals(that.to) : that.to != null) return false;
        if (sender != null ? !sender.equals(that.sender) : that.sender != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (localDBId != null ? !localDBId.equals(that.localDBId) : that.localDBId != null)
            return false;
        return attachment != null ? attachment.equals(that.attachment) : that.attachment == null;
    }

    /**
     * Uses the same fields as equals, so equal messages always share a hash. Each step multiplies
     * the running result by 31 and adds the next field's hash, using 0 for null and 1 or 0 for
     * booleans. For example, a null roomType and a type whose hash is 5 give 31*0+5 = 5 before the
     * next step.
     */
    @Override
    public int hashCode() {
        int result = roomType != null ? roomType.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (sentDate != null ? sentDate.hashCode() : 0);
        result = 31 * result + (to != null ? to.hashCode() : 0);
        result = 31 * result + (sender != null ? sender.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (localDBId != null ? localDBId.hashCode() : 0);
        result = 31 * result + (notification ? 1 : 0);
        result = 31 * result + (messageIsDeleted ? 1 : 0);
        result = 31 * result + (attachment != null ? attachment.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomType);
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeInt(this.status);
        dest.writeString(this.sentDate);
        // writeParcelable stores the object's class name before its contents, which lets the
        // reader rebuild to and sender with ChatSearchUser's class loader. A null user is written
        // as null and read back as null.
        dest.writeParcelable(this.to, flags);
        dest.writeParcelable(this.sender, flags);
        dest.writeString(this.id);
        dest.writeString(this.localDBId);
        dest.writeByte(this.notification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.messageIsDeleted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.attachment, flags);
        // disableSendMessage and the fields without @SerializedName come after attachment, and the
        // constructor reads them at the same place. A new field must go at the same position in
        // both methods.
        dest.writeByte(this.disableSendMessage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraText);
        dest.writeParcelable(this.extraUser, flags);
        dest.writeString(this.extraId);
        dest.writeString(this.extraName);
        dest.writeParcelable(this.lastUser, flags);
    }

    public ChatMessage() {
    }

    public ChatMessage(Parcel in) {
        this.roomType = in.readString();
        this.type = in.readString();
        this.message = in.readString();
        this.status = in.readInt();
        this.sentDate = in.readString();
        this.to = in.readParcelable(ChatSearchUser.class.getClassLoader());
        this.sender = in.readParcelable(ChatSearchUser.class.getClassLoader());
        this.id = in.readString();
        this.localDBId = in.readString();
        this.notification = in.readByte() != 0;
        this.messageIsDeleted = in.readByte() != 0;
        this.attachment = in.readParcelable(MessageAttachment.class.getClassLoader());
        this.disableSendMessage = in.readByte() != 0;
        this.flagged = in.readByte() != 0;
        this.extraText = in.readString();
        this.extraUser = in.readParcelable(ChatSearchUser.class.getClassLoader());
        this.extraId = in.readString();
        this.extraName = in.readString();
        this.lastUser = in.readParcelable(ChatSearchUser.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatMessage> CREATOR = new ChatMessageCreator();
}
