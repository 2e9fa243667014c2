/*
 * Group data from an edit reply, filled by Gson from roomId, name and image, and passed between
 * screens through a Parcel.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The edited group as the update reply returns it: room, name and image.
 */
public class ChatGroupEditData implements Parcelable {
    @SerializedName("roomId")
    public String roomId;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    public ChatGroupEditData() {
    }

    /**
     * Field order must match writeToParcel: roomId, name, image; a null string written there reads
     * back as null.
     */
    public ChatGroupEditData(Parcel in) {
        roomId = in.readString();
        name = in.readString();
        image = in.readString();
    }

    /**
     * Android's entry point for reading this class, or an array of it, from a Parcel.
     */
    public static final Creator<ChatGroupEditData> CREATOR = new Creator<ChatGroupEditData>() {
        @Override
        public ChatGroupEditData createFromParcel(Parcel source) {
            return new ChatGroupEditData(source);
        }

        @Override
        public ChatGroupEditData[] newArray(int size) {
            return new ChatGroupEditData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(name);
        dest.writeString(image);
    }
}
