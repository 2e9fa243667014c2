/*
 * Subclass of ChatSearchUser that declares its own userName, lastName, userId, firstName, image,
 * priority, roomId, hubId, isGroup, name and type fields, which hide the parent's fields of the
 * same names. Its setters and Parcel methods act on these copies, while the inherited equals and
 * hashCode still read the parent's userId, uniqueKey and online. Its parcel holds eleven fields
 * and leaves out user, hidden, muted, online, blocked and uniqueKey.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.SearchUserCreator;

public class SearchUser extends ChatSearchUser implements Parcelable{
    @SerializedName("userName")
    public String userName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("userId")
    public int userId;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("image")
    public String image;
    public int priority = 1;
    @SerializedName("roomId")
    public String roomId;
    @SerializedName("hubId")
    public int hubId;
    @SerializedName("isGroup")
    public boolean isGroup;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName){
        this.lastName = lastName;
    }

    @Override
    public void setType(int type){
        this.type = type;
    }

    public static final Creator<SearchUser> CREATOR = new SearchUserCreator();

    public SearchUser() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.lastName);
        dest.writeInt(this.userId);
        dest.writeString(this.firstName);
        dest.writeString(this.image);
        dest.writeInt(this.priority);
        dest.writeString(this.roomId);
        dest.writeInt(this.hubId);
        dest.writeByte(isGroup ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeInt(this.type);
    }

    /**
     * The implicit super() runs ChatSearchUser's no-arg constructor, so the parent's own fields
     * keep their defaults, such as priority 1.
     */
    public SearchUser(Parcel in) {
        this.userName = in.readString();
        this.lastName = in.readString();
        this.userId = in.readInt();
        this.firstName = in.readString();
        this.image = in.readString();
        this.priority = in.readInt();
        this.roomId = in.readString();
        this.hubId = in.readInt();
        this.isGroup = in.readByte() != 0;
        this.name = in.readString();
        this.type = in.readInt();
    }
}
