/*
 * Carries the reply for a sent message, pairing the client's localMessageId with the server id and
 * a sentDate string. The three strings round-trip through a Parcel in declaration order.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.SendMessageCreator;

public class SendMessage implements Parcelable {
    @SerializedName("localMessageId")
    public String localMessageId;
    @SerializedName("id")
    public String id;
    @SerializedName("sentDate")
    public String sentDate;

    /**
     * Reads the three strings in the same order writeToParcel writes them; sentDate is kept as a
     * raw string and never parsed.
     */
    public SendMessage(Parcel in) {
        localMessageId = in.readString();
        id = in.readString();
        sentDate = in.readString();
    }

    /**
     * Parcel unmarshalling is delegated to this creator from app.chat.response.
     */
    public static final Creator<SendMessage> CREATOR = new SendMessageCreator();

    public String getSentDate() {
        return sentDate;
    }

    public String getId() {
        return id;
    }

    public String getLocalMessageId() {
        return localMessageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localMessageId);
        dest.writeString(id);
        dest.writeString(sentDate);
    }
}
