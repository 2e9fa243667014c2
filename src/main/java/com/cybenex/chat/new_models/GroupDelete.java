/*
 * Holds the result of deleting or leaving a group room: the room id plus two flags from the
 * server. In the Parcel the room id string comes first, then the isDeleted byte and the hasLeft
 * byte, in that order on both sides.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.chat.response.GroupDeleteCreator;

public class GroupDelete implements Parcelable, SessionListener
{
    @SerializedName("roomId")
    public String roomId;

    @SerializedName("isDeleted")
    public boolean isDeleted;

    @SerializedName("hasLeft")
    public boolean hasLeft;

    public boolean isDeleted()
    {
        return this.isDeleted;
    }

    public boolean hasLeft()
    {
        return this.hasLeft;
    }

    /*
     * Parcelable override
     * */

    public static final Creator<GroupDelete> CREATOR = new GroupDeleteCreator();

    public GroupDelete(Parcel in)
    {
        roomId = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isDeleted = in.readByte() != 0;
        hasLeft = in.readByte() != 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(roomId);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (hasLeft ? 1 : 0));
    }

    @Override
    public void onSessionChanged()
    {
    }

    /*
     * Parcelable override
     * */
}
