/*
 * Image entry of a feed post, holding a nullable aspect ratio and an image URL that are read from
 * JSON and can be stored in a Parcel.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.model.FeedImageItemCreator;

public class FeedImageItem implements Parcelable {

    @Expose
    @SerializedName("aspectRatio")
    public Double aspectRatio;
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    public FeedImageItem() {
    }

    public Double getAspectRatio() {
        return aspectRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A presence byte comes before the aspect ratio so that null survives the round trip; the
     * Parcel constructor must read the byte, the optional double and then the URL, in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.aspectRatio == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.aspectRatio);
        }
        dest.writeString(this.imageUrl);
    }

    public FeedImageItem(Parcel in) {
        if (in.readByte() == 0) {
            this.aspectRatio = null;
        } else {
            this.aspectRatio = in.readDouble();
        }
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<FeedImageItem> CREATOR = new FeedImageItemCreator();
}
