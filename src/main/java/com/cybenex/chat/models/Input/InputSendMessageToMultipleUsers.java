/*
 * Gson maps recipients to the JSON key "to" and message to "message", and each recipient is an
 * InputTo. The Parcel constructor reads the message first and the recipient list second, which
 * matches the write order in writeToParcel.
 */
package com.cybenex.chat.models.Input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.input.InputSendMessageToMultipleUsersCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for sending a message to multiple users
 */
public class InputSendMessageToMultipleUsers implements Parcelable
{
    /**
     * Starts null, so a body built with the no-argument constructor has no recipient list until
     * one is assigned.
     */
    @Expose
    @SerializedName("to")
    public List<InputTo> recipients = null;

    @Expose
    @SerializedName("message")
    public InputMessage message;

    public static final Creator<InputSendMessageToMultipleUsers> CREATOR = new InputSendMessageToMultipleUsersCreator();

    public InputSendMessageToMultipleUsers() { }

    public InputSendMessageToMultipleUsers(Parcel in)
    {
        this.message = ((InputMessage) in.readValue((InputMessage.class.getClassLoader())));
        // readList fills the given list, so it must exist before reading
        this.recipients = new ArrayList<>();
        in.readList(this.recipients, (InputTo.class.getClassLoader()));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order must match the Parcel constructor: message first, then the list. Swapping
        // either side would make the reader take the wrong values.
        dest.writeValue(message);
        dest.writeList(recipients);
    }
}
