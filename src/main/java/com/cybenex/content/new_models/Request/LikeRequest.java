/*
 * Gson serialises the single flag as the request body, and the parcel code carries it as one byte.
 */
package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.request.parcel.LikeRequestCreator;

/**
 * Body of POST content/action/{id}/like: {"like": true} likes, {"like": false} unlikes.
 */
public class LikeRequest implements Parcelable {

    /**
     * Defaults to false, so a LikeRequest built without setLike(true) unlikes.
     */
    @SerializedName("like")
    public boolean like;

    public static final Creator<LikeRequest> CREATOR = new LikeRequestCreator();

    public LikeRequest() {
    }

    public LikeRequest(Parcel in) {
        like = in.readByte() != 0;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a byte: 1 for true, 0 for false, read back by the Parcel constructor.
        dest.writeByte((byte) (like ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
