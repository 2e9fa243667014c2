/*
 * Wraps a search reply made of a success flag, a code, message text and a list of ChatSearchUser
 * entries, filled by Gson and passable as a Parcelable.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.SearchChatUserResultCreator;

import java.util.ArrayList;

public class SearchChatUserResult implements Parcelable{
    @SerializedName("status")
    public boolean status;
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<ChatSearchUser> data;

    public static final Creator<SearchChatUserResult> CREATOR = new SearchChatUserResultCreator();

    public SearchChatUserResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeTypedList(this.data);
    }

    public SearchChatUserResult(Parcel in) {
        this.status = in.readByte() != 0;
        this.code = in.readInt();
        this.message = in.readString();
        this.data = in.createTypedArrayList(ChatSearchUser.CREATOR);
    }
}
