/*
 * Response for loading more messages: status, message, code, and the "data" array, which Gson
 * parses into archivedMessages as ChatMessageArch objects. The messages field has no annotation
 * and holds a separate list of ChatMessage items, and both lists go into the Parcel independently.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatLoadmoreResultCreator;

import java.util.ArrayList;

public class ChatLoadmoreResult implements Parcelable {

    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;
    public ArrayList<ChatMessage> messages;
    @SerializedName("data")
    public ArrayList<ChatMessageArch> archivedMessages;

    public ChatLoadmoreResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeInt(this.code);
        // Reading mirrors this: the status byte, then message, code, the typed messages list and archivedMessages.
        dest.writeTypedList(this.messages);
        // writeList stores each element together with its class name, so readArrayList needs the
        // ChatMessageArch class loader to rebuild them. The typed list above writes no class names
        // and relies on a CREATOR instead.
        dest.writeList(this.archivedMessages);
    }

    public ChatLoadmoreResult(Parcel in) {
        this.status = in.readByte() != 0;
        this.message = in.readString();
        this.code = in.readInt();
        this.messages = in.createTypedArrayList(ChatMessage.CREATOR);
        this.archivedMessages = in.readArrayList(ChatMessageArch.class.getClassLoader());
    }

    public static final Creator<ChatLoadmoreResult> CREATOR = new ChatLoadmoreResultCreator();
}
