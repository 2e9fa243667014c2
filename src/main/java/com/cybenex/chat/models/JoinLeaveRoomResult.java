/*
 * Wraps a join or leave reply made of a success flag, message text, a numeric code and a
 * JoinLeaveRoomData payload, filled by Gson and passable as a Parcelable.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.JoinLeaveRoomResultCreator;

public class JoinLeaveRoomResult implements Parcelable {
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
    public JoinLeaveRoomData data;

    public static final Creator<JoinLeaveRoomResult> CREATOR = new JoinLeaveRoomResultCreator();

    public JoinLeaveRoomResult() {}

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

    public JoinLeaveRoomResult(Parcel in) {
        this.status = in.readByte() != 0;
        this.message = in.readString();
        this.statusCode = in.readInt();
        this.data = in.readParcelable(JoinLeaveRoomData.class.getClassLoader());
    }
}
