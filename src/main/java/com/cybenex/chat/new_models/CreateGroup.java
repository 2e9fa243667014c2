/*
 * Describes a chat group as returned on creation: room id, hub id, name, image, owner and a
 * deleted marker, each mapped to a matching JSON key. writeToParcel and the Parcel constructor
 * move the six fields in the same order, so a field added to one must be added at the same
 * position in the other.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.chat.response.CreateGroupCreator;

public class CreateGroup implements Parcelable
{
    @Expose
    @SerializedName("roomId")
    public String roomId;

    @Expose
    @SerializedName("hubId")
    public int hubId;

    @Expose
    @SerializedName("groupName")
    public String groupName;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("groupOwner")
    public String groupOwner;

    /**
     * Kept as an int both in JSON and in the Parcel, unlike the boolean isDeleted in GroupDelete.
     */
    @Expose
    @SerializedName("isDeleted")
    public int isDeleted;

    /*
     * Parcelable override
     * */

    public CreateGroup() { }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(roomId);
        dest.writeInt(hubId);
        dest.writeString(groupName);
        dest.writeString(image);
        dest.writeString(groupOwner);
        dest.writeInt(isDeleted);
    }

    public static final Creator<CreateGroup> CREATOR = new CreateGroupCreator();

    /**
     * Mirrors writeToParcel: string, int, three strings, then a final int.
     */
    public CreateGroup(Parcel in)
    {
        roomId = in.readString();
        hubId = in.readInt();
        groupName = in.readString();
        image = in.readString();
        groupOwner = in.readString();
        isDeleted = in.readInt();
    }

    /*
     * Parcelable override
     * */
}
