/*
 * Describes a chat room by id and name, plus a type and a user id that have no @SerializedName and
 * that callers can set. All four fields are parcelled in declaration order, and the room also
 * implements SessionListener with an empty handler.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.chat.response.RoomCreator;

public class Room implements Parcelable, SessionListener {

    @SerializedName("roomId")
    public String roomId;
    @SerializedName("roomName")
    public String roomName;
    public String type;
    public int userId;

    public String getRoomId() {
        return roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public static final Creator<Room> CREATOR = new RoomCreator();

    /**
     * Reads three strings and then an int, which must mirror writeToParcel field for field.
     */
    public Room(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        type = in.readString();
        userId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(type);
        dest.writeInt(userId);
    }

    @Override
    public void onSessionChanged() {
    }
}
