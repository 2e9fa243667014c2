/*
 * Result of a message delete request for one room: a message string, three string id lists keyed
 * deletedMessageIds, messageIds and cannotDeleteMessageIds, and a user id. Its Parcel form is two
 * strings, three string lists and an int, read back in the same order.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatMessageDeleteDataCreator;

import java.util.ArrayList;

public class ChatMessageDeleteData implements Parcelable {

    /**
     * The blank line makes no difference: the annotation still applies to roomId.
     */
    @SerializedName("roomId")

    public String roomId;
    @SerializedName("message")
    public String message;
    @SerializedName("deletedMessageIds")
    public ArrayList<String> deletedMessageIds;
    @SerializedName("messageIds")
    public ArrayList<String> messageIds;
    @SerializedName("cannotDeleteMessageIds")
    public ArrayList<String> cannotDeleteMessageIds;
    @SerializedName("userId")
    public int userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.message);
        // writeStringList writes a count and then each string, using -1 for a null list;
        // createStringArrayList then returns null, so a missing list stays distinct from an empty
        // one.
        dest.writeStringList(this.deletedMessageIds);
        dest.writeStringList(this.messageIds);
        dest.writeStringList(this.cannotDeleteMessageIds);
        dest.writeInt(this.userId);
    }

    public ChatMessageDeleteData() {
    }

    public ChatMessageDeleteData(Parcel in) {
        this.roomId = in.readString();
        this.message = in.readString();
        this.deletedMessageIds = in.createStringArrayList();
        this.messageIds = in.createStringArrayList();
        this.cannotDeleteMessageIds = in.createStringArrayList();
        this.userId = in.readInt();
    }

    public static final Creator<ChatMessageDeleteData> CREATOR = new ChatMessageDeleteDataCreator();
}
