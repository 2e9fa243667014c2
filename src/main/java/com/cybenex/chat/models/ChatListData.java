/*
 * Wraps one chat room's id with its message list and user list, as Gson fills them from the
 * "roomId", "messages" and "users" keys. It also acts as a SessionListener. Its Parcel form is the
 * room id string followed by two typed lists, read back with ChatListMessages.CREATOR and
 * ChatSearchUser.CREATOR in that same order.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import chat.parcelcreators.ChatListDataCreator;

import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class ChatListData implements Parcelable, SessionListener {

    @Override
    public void onSessionChanged() {
        Utilities.e("gsonPostProcess", "gsonPostProcess");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeTypedList(this.messages);
        dest.writeTypedList(this.users);
    }

    public ChatListData() {
    }

    public ChatListData(Parcel in) {
        this.roomId = in.readString();
        this.messages = in.createTypedArrayList(ChatListMessages.CREATOR);
        this.users = in.createTypedArrayList(ChatSearchUser.CREATOR);
    }

    public static final Creator<ChatListData> CREATOR = new ChatListDataCreator();
    @SerializedName("roomId")
    public String roomId;
    @SerializedName("messages")
    public ArrayList<ChatListMessages> messages;
    @SerializedName("users")
    public ArrayList<ChatSearchUser> users;
}
