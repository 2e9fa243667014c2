/*
 * Holds the last message of a chat list entry as Gson fills it from the JSON keys, and carries it
 * through a Parcel. Equality and hash cover all three fields, and a null field is equal only to
 * null.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The last message of a chat list entry: its text, type and time.
 */
public class ChatDataValue implements Parcelable {
    @SerializedName("message")
    public String message;

    @SerializedName("type")
    public String type;

    @SerializedName("sentDate")
    public String sentDate;

    public ChatDataValue() {
    }

    /**
     * Reads message, type and sentDate in the order writeToParcel writes them; changing one order
     * without the other shifts every value into the wrong field.
     */
    public ChatDataValue(Parcel in) {
        message = in.readString();
        type = in.readString();
        sentDate = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatDataValue)) return false;
        ChatDataValue that = (ChatDataValue) o;
        return Objects.equals(message, that.message) && Objects.equals(type, that.type) && Objects.equals(sentDate, that.sentDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, type, sentDate);
    }

    /**
     * Used by Android to rebuild instances and typed arrays when reading this class from a Parcel.
     */
    public static final Creator<ChatDataValue> CREATOR = new Creator<ChatDataValue>() {
        @Override
        public ChatDataValue createFromParcel(Parcel source) {
            return new ChatDataValue(source);
        }

        @Override
        public ChatDataValue[] newArray(int size) {
            return new ChatDataValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(type);
        dest.writeString(sentDate);
    }
}
