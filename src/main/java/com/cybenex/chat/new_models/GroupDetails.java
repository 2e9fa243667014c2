/*
 * Gson fills the room id, owner id, name, image, room type and participant list from keys of the
 * same names, and the setters can later replace roomType and participants. getImageUrl turns a
 * missing image into an empty string. The Parcel constructor reads the six fields in the order
 * writeToParcel writes them.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.chat.response.GroupDetailsCreator;

import com.cybenex.base.model.UserData;

import java.util.ArrayList;

/**
 * Class to store details of a group including the participants list
 *
 */
public class GroupDetails implements Parcelable
{
    @SerializedName("roomId")
    public String roomId;

    /**
     * A primitive, so it stays 0 when the JSON has no ownerId.
     */
    @SerializedName("ownerId")
    public int ownerId;

    @SerializedName("groupName")
    public String groupName;

    @SerializedName("image")
    public String image;

    @SerializedName("roomType")
    public String roomType;

    @SerializedName("participants")
    public ArrayList<UserData> participants;

    public GroupDetails() { }

    public void setParticipants(ArrayList<UserData> participants)
    {
        this.participants = participants;
    }

    public String getRoomId()
    {
        return this.roomId;
    }

    public String getGroupName()
    {
        return this.groupName;
    }

    public String getImageUrl()
    {
        // Both null and "" fall through to the empty string, so this getter never returns null.
        if (!TextUtils.isEmpty(this.image))
        {
            return this.image;
        }
        return "";
    }

    public ArrayList <UserData> getParticipants()
    {
        return this.participants;
    }

    public void setRoomType(String roomType)
    {
        this.roomType = roomType;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getRoomType()
    {
        return this.roomType;
    }

    /*
     * Parcelable override
     * */

    public static final Creator<GroupDetails> CREATOR = new GroupDetailsCreator();

    public GroupDetails(Parcel in)
    {
        roomId = in.readString();
        ownerId = in.readInt();
        groupName = in.readString();
        image = in.readString();
        roomType = in.readString();
        // Each participant is rebuilt with UserData.CREATOR; a list written as null by
        // writeTypedList reads back as null.
        participants = in.createTypedArrayList(UserData.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Keep this order (roomId, ownerId, groupName, image, roomType, participants) identical to
        // the Parcel constructor, or every later field is misread.
        dest.writeString(roomId);
        dest.writeInt(ownerId);
        dest.writeString(groupName);
        dest.writeString(image);
        dest.writeString(roomType);
        dest.writeTypedList(participants);
    }

    /*
     * Parcelable override
     * */


}
