/*
 * Message record that carries the same server fields as ChatMessage, plus a nullable local id and
 * a set of extra fields declared at the end of the class. It sorts by sentDate through compareTo,
 * while equals and hashCode take every field into account. The Parcel form writes all fields in
 * one fixed order, which the Parcel constructor must follow exactly.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatMessageArchCreator;

import java.util.Objects;

public class ChatMessageArch implements Parcelable, Comparable<ChatMessageArch> {

    /**
     * Boxed so that an unset id stays null; writeToParcel marks whether it is present with a byte,
     * because a Parcel has no null long.
     */
    public Long localId;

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

    public String getSentDate(){
        return sentDate;
    }
    @Override
    public int compareTo(ChatMessageArch o) {
        if (o == null) return 0;
        String a = this.getSentDate();
        String b = o.getSentDate();
        if (a == null) return b == null ? 0 : 1;
        if (b == null) return -1;
        return a.compareTo(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessageArch)) return false;
        ChatMessageArch that = (ChatMessageArch) o;
        // Every field counts here, unlike in ChatMessage: localId, the flags and all the fields
        // declared at the end. Objects.equals handles nulls, so two null values match.
        return Objects.equals(localId, that.localId) &&
                status == that.status &&
                notification == that.notification &&
                messageIsDeleted == that.messageIsDeleted &&
                disableSendMessage == that.disableSendMessage &&
                flagged == that.flagged &&
                order == that.order &&
                retryCount == that.retryCount &&
                width == that.width &&
                height == that.height &&
                fileSize == that.fileSize &&
                duration == that.duration &&
                attempts == that.attempts &&
                uploadState == that.uploadState &&
                progress == that.progress &&
                Objects.equals(roomType, that.roomType) &&
                Objects.equals(type, that.type) &&
                Objects.equals(message, that.message) &&
                Objects.equals(sentDate, that.sentDate) &&
                Objects.equals(to, that.to) &&
                Objects.equals(sender, that.sender) &&
                Objects.equals(id, that.id) &&
                Objects.equals(localDBId, that.localDBId) &&
                Objects.equals(attachment, that.attachment) &&
                Objects.equals(localFilePath, that.localFilePath) &&
                Objects.equals(remoteUrl, that.remoteUrl) &&
                Objects.equals(thumbnailUrl, that.thumbnailUrl) &&
                Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(errorMessage, that.errorMessage);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same fields as equals keeps equal records on equal hashes; each
        // call boxes the primitives into a varargs array.
        return Objects.hash(localId, roomType, type, message, status, sentDate, to, sender, id, localDBId, notification, messageIsDeleted, disableSendMessage, attachment, flagged, order, localFilePath, remoteUrl, retryCount, thumbnailUrl, mimeType, width, height, fileSize, duration, attempts, errorMessage, uploadState, progress);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte comes before the long: localId 42 writes 1 then 42, while null writes
        // only 0. The constructor reads the byte first to know whether a long follows.
        if (this.localId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.localId);
        }
        dest.writeString(this.roomType);
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeInt(this.status);
        dest.writeString(this.sentDate);
        dest.writeParcelable(this.to, flags);
        dest.writeParcelable(this.sender, flags);
        dest.writeString(this.id);
        dest.writeString(this.localDBId);
        dest.writeByte(this.notification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.messageIsDeleted ? (byte) 1 : (byte) 0);
        // Here disableSendMessage comes before attachment, the reverse of ChatMessage's order, so
        // the two classes' Parcel layouts cannot be swapped even for the fields they share.
        dest.writeByte(this.disableSendMessage ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.attachment, flags);
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        // The constructor reads the following ints and strings back in exactly this order;
        // swapping, say, width and height in only one method would quietly exchange their values.
        dest.writeInt(this.order);
        dest.writeString(this.localFilePath);
        dest.writeString(this.remoteUrl);
        dest.writeInt(this.retryCount);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.mimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.fileSize);
        dest.writeInt(this.duration);
        dest.writeInt(this.attempts);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.uploadState);
        dest.writeInt(this.progress);
    }

    public ChatMessageArch() {
    }

    public ChatMessageArch(Parcel in) {
        if (in.readByte() == 0) {
            this.localId = null;
        } else {
            this.localId = in.readLong();
        }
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
        this.disableSendMessage = in.readByte() != 0;
        this.attachment = in.readParcelable(MessageAttachment.class.getClassLoader());
        this.flagged = in.readByte() != 0;
        this.order = in.readInt();
        this.localFilePath = in.readString();
        this.remoteUrl = in.readString();
        this.retryCount = in.readInt();
        this.thumbnailUrl = in.readString();
        this.mimeType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.fileSize = in.readInt();
        this.duration = in.readInt();
        this.attempts = in.readInt();
        this.errorMessage = in.readString();
        this.uploadState = in.readInt();
        this.progress = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field when unparceling, for example when readArrayList
     * in ChatLoadmoreResult rebuilds these records.
     */
    public static final Parcelable.Creator<ChatMessageArch> CREATOR = new ChatMessageArchCreator();

    public String localFilePath;

    public String remoteUrl;

    public int retryCount;

    public String thumbnailUrl;

    public String mimeType;

    public int width;
    public int height;

    public int fileSize;

    public int duration;

    public int order;

    public int attempts;

    public String errorMessage;

    public int uploadState;

    public int progress;
}
