/*
 * Carries a comment's text, the users mentioned in it and an admin flag, as Gson-mapped fields
 * that also round-trip through a Parcel.
 */
package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.request.parcel.CommentRequestCreator;

import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;

public class CommentRequest implements Parcelable{

    @SerializedName(value = "comment" )public String comment;

    @SerializedName(value = "mentionUsers" ) public ArrayList<MentionedUser> mentionUsers;

    @SerializedName(value = "postedAsAdmin")public boolean postedAsAdmin;

    public static final Creator<CommentRequest> CREATOR = new CommentRequestCreator();


    public void setMentionUsers(ArrayList<MentionedUser> mentionUsers) {
        this.mentionUsers = mentionUsers;
    }

    public void setPostedAsAdmin(boolean postedAsAdmin) {
        this.postedAsAdmin = postedAsAdmin;
    }

    public CommentRequest() {
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(comment);
        // Written as a typed list of MentionedUser, so the constructor must read it back at the
        // same position with MentionedUser.CREATOR; a null list comes back as null.
        out.writeTypedList(mentionUsers);
        // The boolean travels as one byte, 1 or 0, and reading treats any nonzero byte as true.
        out.writeByte((byte) (postedAsAdmin ? 1 : 0));
    }

    public CommentRequest(Parcel in) {
        comment = in.readString();
        mentionUsers = in.createTypedArrayList(MentionedUser.CREATOR);
        postedAsAdmin = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
