/*
 * Envelope for a chat-list response: a status flag, message text, numeric code and a ChatListData
 * payload under "data". Its Parcel form is the status byte, message, code, then data written with
 * writeParcelable. The Parcel constructor reads them back in that order and gives a null data when
 * none was written.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatListResultCreator;

public class ChatListResult implements Parcelable {

    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public ChatListData data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
    }

    public ChatListResult() {
    }

    public ChatListResult(Parcel in) {
        this.status = in.readByte() != 0;
        this.message = in.readString();
        this.code = in.readInt();
        this.data = in.readParcelable(ChatListData.class.getClassLoader());
    }

    public static final Creator<ChatListResult> CREATOR = new ChatListResultCreator();
}
