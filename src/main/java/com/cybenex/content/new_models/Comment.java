/*
 * Gson fills a comment from the server's JSON, and a Parcelable implementation carries it between
 * screens. The inline CREATOR rebuilds it through the Parcel constructor, which must read fields
 * in the order writeToParcel writes them. Mentioned users travel as a typed list of MentionedUser,
 * and the flag as one byte.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cybenex.base.model.UserData;

import java.util.ArrayList;

/**
 * One comment on a content item or feed post, as GET/POST content/action/{id}/comment return it:
 * the text, its author, when it was written, the users it mentions and whether it is flagged.
 */
public class Comment implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("comment")
    public String comment;

    @SerializedName("user")
    public UserData user;

    @SerializedName("createdAt")
    public String createdAt;

    /**
     * Null when the JSON has no "mentionedUsers"; callers should expect null as well as an empty
     * list.
     */
    @SerializedName("mentionedUsers")
    public ArrayList<MentionedUser> mentionedUsers;

    /**
     * Set from the server and changeable locally through setFlagged.
     */
    @SerializedName("isFlagged")
    public boolean isFlagged;

    /** With a posted comment the server also sends the post's new comment total. */
    @SerializedName("commentCount")
    public Integer commentCount;

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public Comment() {
    }

    /**
     * Read order: id, text, user, time, mentions, flag; it must stay in step with writeToParcel.
     */
    public Comment(Parcel in) {
        id = in.readInt();
        comment = in.readString();
        user = in.readParcelable(UserData.class.getClassLoader());
        createdAt = in.readString();
        // createTypedArrayList rebuilds each entry through MentionedUser.CREATOR, and a list
        // written as null comes back as null.
        mentionedUsers = in.createTypedArrayList(MentionedUser.CREATOR);
        // Parcel has no boolean read here, so the flag travels as a byte: 1 is true, 0 is false.
        isFlagged = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public UserData getUser() {
        return user;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<MentionedUser> getMentionedUsers() {
        return mentionedUsers;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public void setFlagged(boolean flagged) {
        isFlagged = flagged;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(comment);
        dest.writeParcelable(user, flags);
        dest.writeString(createdAt);
        dest.writeTypedList(mentionedUsers);
        dest.writeByte((byte) (isFlagged ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
