/*
 * Carries one group member's numeric user id, room id, hub id and name parts, filled by Gson from
 * the annotated JSON keys and flattened to a Parcel as one int followed by five strings. The
 * Parcel constructor reads them back in the same order: userId, roomId, firstName, hubId,
 * lastName, name. Moving a field in one method but not the other puts every later value into the
 * wrong field.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.ChatGroupUserCreator;

public class ChatGroupUser implements Parcelable {

    @SerializedName("userId")
    public int userId;
    @SerializedName("roomId")
    public String roomId;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("hubId")
    public String hubId;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("name")
    public String name;

    public ChatGroupUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.roomId);
        dest.writeString(this.firstName);
        dest.writeString(this.hubId);
        dest.writeString(this.lastName);
        dest.writeString(this.name);
    }

    public ChatGroupUser(Parcel in) {
        this.userId = in.readInt();
        this.roomId = in.readString();
        this.firstName = in.readString();
        this.hubId = in.readString();
        this.lastName = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ChatGroupUser> CREATOR = new ChatGroupUserCreator();
}
