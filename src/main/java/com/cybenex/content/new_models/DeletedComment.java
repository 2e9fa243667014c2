/*
 * Gson reads the removed comment's id into the only field, and the parcel carries just that int.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.DeletedCommentCreator;

/**
 * Reply of DELETE content/action/{id}/comment: the id of the comment that was removed.
 */
public class DeletedComment implements Parcelable {

    /**
     * Gson leaves it 0 when the reply has no "id".
     */
    @SerializedName("id")
    public int id;

    public static final Creator<DeletedComment> CREATOR = new DeletedCommentCreator();

    public DeletedComment() {
    }

    public DeletedComment(Parcel in) {
        id = in.readInt();
    }

    public int getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
