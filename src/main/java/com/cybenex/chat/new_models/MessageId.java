/*
 * Wraps a list of message id strings, read from the JSON key messageIds, and carries it through a
 * Parcel as a plain string list.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.response.MessageIdCreator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageId implements Parcelable {


    /**
     * The Java name differs from the JSON key; getMessageIds returns this same list.
     */
    @SerializedName("messageIds")
    public ArrayList<String> strings;

    public MessageId(Parcel in) {
        strings = in.createStringArrayList();
    }

    public static final Creator<MessageId> CREATOR = new MessageIdCreator();

    public ArrayList<String> getMessageIds() {
        return strings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(strings);
    }
}
