/*
 * Video entry of a feed post, read from JSON and stored in a Parcel, with an aspect ratio, a
 * playback URL, a thumbnail and two platform-specific URLs. Only the aspect ratio, URL and
 * thumbnail have getters.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.model.FeedVideoItemCreator;

public class FeedVideoItem implements Parcelable {

    @Expose
    @SerializedName("aspectRatio")
    public Double aspectRatio;
    /**
     * The JSON key videoUrl fills the field named url.
     */
    @SerializedName("videoUrl")
    public String url;
    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
    @SerializedName("androidUrl")
    public String androidUrl;
    @SerializedName("iOSUrl")
    public String iosUrl;
    public FeedVideoItem() {
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
    public Double getAspectRatio() {
        return aspectRatio;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as a presence byte with an optional double, then four strings; the Parcel
     * constructor reads these in the same order, so a field added to one must be added at the same
     * spot in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.aspectRatio == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.aspectRatio);
        }
        dest.writeString(this.url);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.androidUrl);
        dest.writeString(this.iosUrl);
    }

    public FeedVideoItem(Parcel in) {
        if (in.readByte() == 0) {
            this.aspectRatio = null;
        } else {
            this.aspectRatio = in.readDouble();
        }
        this.url = in.readString();
        this.thumbnailUrl = in.readString();
        this.androidUrl = in.readString();
        this.iosUrl = in.readString();
    }

    public static final Parcelable.Creator<FeedVideoItem> CREATOR = new FeedVideoItemCreator();
}
