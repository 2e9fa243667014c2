/*
 * Comment record that Gson fills from keys such as comment, commentedBy and mentionedUsers, with
 * the author and mentioned users held as UserData. It travels as a Parcelable, and its
 * session-change hook does nothing.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.listener.SessionListener;
import app.model2.CommentDataCreator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentData implements Parcelable, SessionListener {

    public static final Parcelable.Creator<CommentData> CREATOR = new CommentDataCreator();

    /**
     * Boxed so a missing commentCount stays null instead of becoming 0.
     */
    @SerializedName("commentCount")
    public Integer commentCount;
    @SerializedName("comment")
    public String comment;
    @SerializedName("commentedOn")
    public String commentedOn;
    @SerializedName("commentedBy")
    public UserData commentedBy;
    @SerializedName("flagged")
    public boolean flagged;
    @SerializedName("id")
    public int id;
    @SerializedName("mentionedUsers")
    public ArrayList<UserData> mentionedUsers;
    @SerializedName("postedAsAdmin")
    public boolean postedAsAdmin;

    @Override
    public void onSessionChanged() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading marker byte records whether commentCount exists: null writes only 0, while 5
        // writes 1 followed by 5.
        if (commentCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentCount);
        }
        dest.writeString(this.comment);
        dest.writeString(this.commentedOn);
        dest.writeParcelable(this.commentedBy, flags);
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeTypedList(this.mentionedUsers);
        dest.writeByte(this.postedAsAdmin ? (byte) 1 : (byte) 0);
    }

    public CommentData(Parcel in) {
        Byte tmpCommentCount = in.readByte();
        // Reads the marker first and consumes the int only when the marker is non-zero, matching
        // the write side. Every later field must be read in the exact order writeToParcel used.
        this.commentCount = tmpCommentCount == 0 ? null : in.readInt();
        this.comment = in.readString();
        this.commentedOn = in.readString();
        this.commentedBy = in.readParcelable(UserData.class.getClassLoader());
        this.flagged = in.readByte() != 0;
        this.id = in.readInt();
        this.mentionedUsers = in.createTypedArrayList(UserData.CREATOR);
        this.postedAsAdmin = in.readByte() != 0;
    }

}
