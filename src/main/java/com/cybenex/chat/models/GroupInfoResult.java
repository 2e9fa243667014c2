/*
 * Wraps a server reply made of a success flag, message text, a numeric code and a
 * ChatGroupInfoData payload. Gson fills it, and it can be sent as a Parcelable.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.GroupInfoResultCreator;

public class GroupInfoResult implements Parcelable {
    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;
    /**
     * The JSON key is "code", while the field is named statusCode.
     */
    @SerializedName("code")
    public int statusCode;
    @SerializedName("data")
    public ChatGroupInfoData data;

    public static final Creator<GroupInfoResult> CREATOR = new GroupInfoResultCreator();

    public GroupInfoResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(status ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeInt(this.statusCode);
        dest.writeParcelable(this.data, flags);
    }

    public GroupInfoResult(Parcel in) {
        this.status = in.readByte() != 0;
        this.message = in.readString();
        this.statusCode = in.readInt();
        this.data = in.readParcelable(ChatGroupInfoData.class.getClassLoader());
    }
}
