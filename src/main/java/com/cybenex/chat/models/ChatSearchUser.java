/*
 * Holds one chat search entry, a person or a group, that Gson fills from JSON and Android passes
 * between components as a Parcelable. Identity comes from userId when it is non-zero and from
 * uniqueKey otherwise, and equals also compares online, while hashCode keys on the same id without
 * it. writeToParcel and the Parcel constructor must handle all seventeen fields in exactly the
 * same order and with the same types.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatSearchUserCreator;

public class ChatSearchUser implements Parcelable{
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
    /**
     * Starts at 1 when built through the no-arg constructor; the Parcel constructor overwrites it
     * with the parceled value.
     */
    public int priority = 1;
    @SerializedName("roomId")
    public String roomId;
    @SerializedName("hubId")
    public int hubId;
    @SerializedName("isGroup")
    public boolean isGroup;
    @SerializedName("name")
    public String name;
    @SerializedName("user")
    public ChatGroupUser user;
    /**
     * hidden, muted, online and blocked carry no SerializedName, and of these only online takes
     * part in equals.
     */
    public boolean hidden;
    public boolean muted;
    public boolean online;
    public boolean blocked;
    @SerializedName("type")
    public int type;
    /**
     * Fallback identity for equals and hashCode, used only when userId is 0.
     */
    public String uniqueKey;

    /**
     * TextUtils.isEmpty is true for both null and "", so either input stores "" and this setter
     * never leaves firstName null.
     */
    public void setFirstName(String firstName) {
        if(TextUtils.isEmpty(firstName)){
            firstName = "";
        }
        this.firstName = firstName;
    }

    public void setLastName(String lastName){
        this.lastName = lastName;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(!(o instanceof ChatSearchUser)){
            return false;
        }
        ChatSearchUser object = (ChatSearchUser) o;
        // Entries without a user id are identified by their unique key.
        if(this.userId != 0){
            return (this.userId == object.userId) && (this.online == object.online);
        } else {
            // With userId 0, a null uniqueKey only matches another null uniqueKey.
            return TextUtils.equals(this.uniqueKey, object.uniqueKey) && (this.online == object.online);
        }

    }

    @Override
    public int hashCode() {
        if(userId != 0){
            return this.userId * 31;
        } else {
            return this.uniqueKey == null ? 0 : this.uniqueKey.hashCode();
        }
    }

    public void setUserId(int id){
        userId = id;
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Android rebuilds instances through this field, which is built by ChatSearchUserCreator.
     */
    public static final Creator<ChatSearchUser> CREATOR = new ChatSearchUserCreator();

    public ChatSearchUser() {}

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeParcelable(this.user, flags);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(muted ? (byte) 1 : (byte) 0);
        dest.writeByte(online ? (byte) 1 : (byte) 0);
        dest.writeByte(blocked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.uniqueKey);
    }

    /**
     * Reads fields back in the write order above; a change on either side must be mirrored, or
     * every later field is read from the wrong place; user needs ChatGroupUser's class loader to
     * locate its creator.
     */
    public ChatSearchUser(Parcel in) {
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
        this.user = in.readParcelable(ChatGroupUser.class.getClassLoader());
        this.hidden = in.readByte() != 0;
        this.muted = in.readByte() != 0;
        this.online = in.readByte() != 0;
        this.blocked = in.readByte() != 0;
        this.type = in.readInt();
        this.uniqueKey = in.readString();
    }
}
