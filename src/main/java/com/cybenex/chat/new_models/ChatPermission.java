/*
 * Holds a single server flag saying whether sending and receiving chat is allowed, stored in a
 * Parcel as one byte (1 for true, 0 for false).
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.ChatPermissionCreator;

public class ChatPermission implements Parcelable
{
    /**
     * A primitive with a no-argument constructor, so a JSON body without this key leaves it false.
     */
    @SerializedName("canSendAndReceive")
    public boolean canSendAndReceive;

    public ChatPermission() { }

    public boolean getCanSendAndReceive()
    {
        return canSendAndReceive;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (canSendAndReceive ? 1 : 0));
    }

    public static final Creator<ChatPermission> CREATOR = new ChatPermissionCreator();

    public ChatPermission(Parcel in)
    {
        canSendAndReceive = in.readByte() != 0;
    }
}
