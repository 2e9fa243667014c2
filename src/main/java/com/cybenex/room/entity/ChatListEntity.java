/*
 * Parcelable chat-list row with a Gson-mapped ID, a nullable position and a nested chat value. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, and CREATOR hands
 * rebuilding to ChatListEntityCreator.
 */
package com.cybenex.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.entity.ChatListEntityCreator;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.models.ChatDataValue;

public class ChatListEntity implements Parcelable {
    public static final Parcelable.Creator<ChatListEntity> CREATOR = new ChatListEntityCreator();
    @SerializedName("_id")
    public String id;

    public Integer position;

    @SerializedName("value")
    public ChatDataValue chatValue;

    public ChatListEntity(Parcel in) {
        id = in.readString();
        // A presence byte comes before the position. 0 means null and no int follows; 1 means an
        // int follows. This lets a null position survive the round trip.
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
        // ChatDataValue's class loader is needed to rebuild the nested Parcelable.
        chatValue = in.readParcelable(ChatDataValue.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
        dest.writeParcelable(chatValue, flags);
    }
}
