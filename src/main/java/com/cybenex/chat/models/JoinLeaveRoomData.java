/*
 * Holds a room id and type together with three message lists, two of which, messages and
 * deletedMessages, come from JSON keys, and moves them as a Parcelable. The parcel order is
 * roomId, type, chatMessages, messages, deletedMessages, which differs from declaration order. The
 * Parcel constructor follows that parcel order.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.JoinLeaveRoomDataCreator;

import java.util.ArrayList;

public class JoinLeaveRoomData implements Parcelable {
    /**
     * Has no SerializedName, so Gson matches it by the field name chatMessages; it is parceled
     * with ChatMessage.CREATOR.
     */
    public ArrayList<ChatMessage> chatMessages;
    @SerializedName("id")
    public String roomId;
    @SerializedName("type")
    public String type;
    /**
     * The JSON key is the singular "message", even though the field holds a list.
     */
    @SerializedName("message")
    public ArrayList<ChatMessageArch> messages;
    @SerializedName("deletedMessages")
    public ArrayList<ChatMessageArch> deletedMessages;

    public static final Creator<JoinLeaveRoomData> CREATOR = new JoinLeaveRoomDataCreator();

    public JoinLeaveRoomData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.type);
        dest.writeTypedList(this.chatMessages);
        dest.writeTypedList(this.messages);
        dest.writeTypedList(this.deletedMessages);
    }

    public JoinLeaveRoomData(Parcel in) {
        this.roomId = in.readString();
        this.type = in.readString();
        this.chatMessages = in.createTypedArrayList(ChatMessage.CREATOR);
        this.messages = in.createTypedArrayList(ChatMessageArch.CREATOR);
        this.deletedMessages = in.createTypedArrayList(ChatMessageArch.CREATOR);
    }
}
