/*
 * A chat message or room-list entry that Gson fills from JSON through the annotated field names
 * and that Android passes between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR, built by MessageCreator,
 * supplies new instances and arrays to the framework. equals and hashCode compare by room, text
 * and unread count, so collections treat entries with matching values as one. The fields selected,
 * flagged and canSend sit outside the JSON-only rules; canSend starts true unless JSON or a parcel
 * says otherwise.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.chat.response.MessageCreator;

import com.cybenex.base.model.UserData;

public class Message implements Parcelable, SessionListener {

    @Expose
    @SerializedName("isDeleted")
    public boolean isDeleted;
    @Expose
    @SerializedName("from")
    public UserData from;
    @Expose
    @SerializedName("roomId")
    public String roomId;
    @Expose
    @SerializedName("unreadCount")
    public int unreadCount;
    /**
     * Numeric id kept apart from the string messageId; it has no serialized name and goes first in
     * the parcel.
     */
    public int id;
    @Expose
    @SerializedName("messageId")
    public String messageId;
    @Expose
    @SerializedName("messageType")
    public String messageType;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("sentDate")
    public String sentDate;
    @Expose
    @SerializedName("roomName")
    public String roomName;
    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("roomType")
    public String roomType;

    @SerializedName("otherUserId")
    public int otherUserId;

    @Expose
    @SerializedName("firstName")
    public String firstName;

    @Expose
    @SerializedName("lastName")
    public String lastName = "";

    @Expose
    @SerializedName("notification")
    public boolean notification;

    /**
     * selected and flagged have no JSON annotations; they change only through their setters and
     * are carried in parcels.
     */
    public boolean selected;
    public boolean flagged;

    public Message() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a Parcel has no keys.
     * Booleans come back from single bytes, where any nonzero byte means true.
     */
    public Message(Parcel in) {
        id = in.readInt();
        roomId = in.readString();
        roomName = in.readString();
        unreadCount = in.readInt();
        messageId = in.readString();
        messageType = in.readString();
        roomType = in.readString();
        message = in.readString();
        sentDate = in.readString();
        image = in.readString();
        isDeleted = in.readByte() != 0;
        notification = in.readByte() != 0;
        // The sender is rebuilt with UserData's class loader so the framework can find its
        // parcelable class.
        from = in.readParcelable(UserData.class.getClassLoader());
        firstName = in.readString();
        lastName = in.readString();
        otherUserId = in.readInt();
        selected = in.readByte() != 0;
        flagged = in.readByte() != 0;
        // The field initializer that sets canSend to true runs before this body, so the parceled
        // value replaces the default.
        canSend = in.readByte() != 0;
    }

    /** Whether the signed-in user may still post in this room (stored in the canSend column). */
    @SerializedName("canSend")
    public boolean canSend = true;

    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public String getSentDate() {
        return sentDate;
    }

    @Override
    public boolean equals(Object object) {

        // Returns true only when both sides have non-empty text and roomId, the rooms and texts
        // match and unreadCount is equal. messageId, sender and date are not compared. For
        // example, two entries for room "r1" with text "hi" and unread counts 2 and 3 are not
        // equal.
        boolean result = false;

        if (!(object instanceof Message)) {
            result = false;
        } else {
            Message message = (Message) object;
            if (!TextUtils.isEmpty(this.message) && !TextUtils.isEmpty(message.message) &&
                    !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(message.roomId) &&
                    roomId.equals(message.roomId) && this.message.equals(message.message) &&
                    unreadCount == message.unreadCount) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes roomId alone, which stays consistent with equals because equal messages always
        // share a roomId. A null roomId hashes to 0.
        return roomId != null ? roomId.hashCode() : 0;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getRoomId() {
        return roomId;
    }

    public UserData getFrom() {
        return from;
    }

    /**
     * Session changes leave this object unchanged.
     */
    @Override
    public void onSessionChanged() {

    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLastName() {
        // Maps null to "" so callers can join first and last names without a null check.
        return lastName == null ? "" : lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setOtherUserId(int otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setFrom(UserData from) {
        this.from = from;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getImage() {
        return image;
    }

    public int getOtherUserId() {
        return otherUserId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read back in Message(Parcel) at the same
        // position, or every later field will be read shifted.
        dest.writeInt(id);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeInt(unreadCount);
        dest.writeString(messageId);
        dest.writeString(messageType);
        dest.writeString(roomType);
        dest.writeString(message);
        dest.writeString(sentDate);
        dest.writeString(image);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (notification ? 1 : 0));
        dest.writeParcelable(from, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(otherUserId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
        // canSend is written last, matching the final read in the constructor.
        dest.writeByte((byte) (canSend ? 1 : 0));
    }

    /**
     * Android finds this static CREATOR by reflection to unparcel Message instances and arrays.
     */
    public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();

}
