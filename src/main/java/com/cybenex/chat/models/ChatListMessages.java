/*
 * Holds one message entry of a chat list: a string id, an optional sequence number and a
 * ChatDataValue payload. Equality and hashing both use exactly these three fields and handle
 * nulls, so entries with equal id, sequence and value count as one in sets and maps.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatListMessagesCreator;

public class ChatListMessages implements Parcelable {

    @SerializedName("_id")
    public String id;

    public Integer sequence;

    @SerializedName("value")
    public ChatDataValue messageValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatListMessages)) return false;

        ChatListMessages that = (ChatListMessages) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (sequence != null ? !sequence.equals(that.sequence) : that.sequence != null) return false;
        return messageValue != null ? messageValue.equals(that.messageValue) : that.messageValue == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (sequence != null ? sequence.hashCode() : 0);
        result = 31 * result + (messageValue != null ? messageValue.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A Parcel cannot hold a null int, so a presence byte goes first: sequence 7 writes 1 then
        // 7, while null writes only 0. The constructor reads that byte to decide whether an int
        // follows.
        if (this.sequence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sequence);
        }
        dest.writeParcelable(this.messageValue, flags);
    }

    public ChatListMessages() {
    }

    public ChatListMessages(Parcel in) {
        this.id = in.readString();
        if (in.readByte() == 0) {
            this.sequence = null;
        } else {
            this.sequence = in.readInt();
        }
        this.messageValue = in.readParcelable(ChatDataValue.class.getClassLoader());
    }

    public static final Creator<ChatListMessages> CREATOR = new ChatListMessagesCreator();
}
