/*
 * Holds a chat group's id, name, image, default-group flag, participant list and owner, as Gson
 * maps them from JSON, and lets the object travel as an Android Parcel. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatGroupInfoDataCreator;

import java.util.ArrayList;

public class ChatGroupInfoData implements Parcelable {

    @SerializedName("_id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("defaultGroup")
    public boolean isDefaultGroup;
    @SerializedName("participant")
    public ArrayList<ChatSearchUser> participants;
    @SerializedName("owner")
    public ChatSearchUser owner;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        // A boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isDefaultGroup ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.participants);
        dest.writeParcelable(this.owner, flags);
    }

    public ChatGroupInfoData() {
    }

    public ChatGroupInfoData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.isDefaultGroup = in.readByte() != 0;
        // Each participant is rebuilt with ChatSearchUser.CREATOR, matching writeTypedList above;
        // a null list written there comes back as null here.
        this.participants = in.createTypedArrayList(ChatSearchUser.CREATOR);
        this.owner = in.readParcelable(ChatSearchUser.class.getClassLoader());
    }

    public static final Creator<ChatGroupInfoData> CREATOR = new ChatGroupInfoDataCreator();
}
