/*
 * Carries an acknowledgement that pairs a server msgId with a clientMsgId, together with a success
 * flag and a time string, and can be sent as a Parcelable.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatSendMessageAckCreator;

public class ChatSendMessageAck implements Parcelable{
    @SerializedName("msg_id")
    public String msgId;
    @SerializedName("client_msg_id")
    public String clientMsgId;
    @SerializedName("status")
    public boolean status;
    @SerializedName("time")
    public String time;

    public static final Creator<ChatSendMessageAck> CREATOR = new ChatSendMessageAckCreator();

    public ChatSendMessageAck() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * status is written as one byte and read back as true for any non-zero value; the four fields
     * must stay in this same order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeString(this.clientMsgId);
        dest.writeByte(status ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
    }

    public ChatSendMessageAck(Parcel in) {
        this.msgId = in.readString();
        this.clientMsgId = in.readString();
        this.status = in.readByte() != 0;
        this.time = in.readString();
    }
}
