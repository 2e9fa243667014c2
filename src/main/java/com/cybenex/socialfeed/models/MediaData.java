/*
 * Holds one media attachment from the server together with three display fields, hasVideo,
 * imageVisibility and videoVisibility, which have no serialized name and are set by the update
 * methods. onSessionChanged recomputes them, image first and then video. When a video URL is
 * present, the image URL is replaced by the thumbnail. Every field, the derived ones included,
 * goes through the Parcel in one fixed order, and each nullable number is preceded by a presence
 * byte.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.model.MediaDataCreator;

public class MediaData implements Parcelable, SessionListener {
    @SerializedName("aspectRatio")
    public Double aspectRatio;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("id")
    public int id;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
    /**
     * Stays false until updateVideoVisibility, setHasVideo or the Parcel constructor sets it, and
     * isVideo reports only this flag.
     */
    public boolean hasVideo;
    /**
     * Holds a View visibility constant once computed; the default 0 equals View.VISIBLE, so an
     * object that has not been updated reads as visible.
     */
    public int imageVisibility;
    public int videoVisibility;
    @SerializedName("type")
    public Integer type;
    @SerializedName("audioUrl")
    public String audioUrl;
    @SerializedName("fileUrl")
    public String fileUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public MediaData() {
    }

    /**
     * Image visibility is computed first, from the URL the server sent, because
     * updateVideoVisibility may then overwrite imageUrl with the thumbnail URL.
     */
    @Override
    public void onSessionChanged() {
        updateImageVisibility();
        updateVideoVisibility();
    }

    /**
     * With a non-empty videoUrl, the server image URL is lost and replaced by thumbnailUrl, which
     * may be null; with a null or empty videoUrl, imageUrl is left as it was. A second call
     * therefore gives the same result.
     */
    public final void updateVideoVisibility() {
        if (!TextUtils.isEmpty(videoUrl)) {
            setImageUrl(thumbnailUrl);
            setHasVideo(true);
            setVideoVisibility(View.VISIBLE);
        } else {
            setHasVideo(false);
            setVideoVisibility(View.GONE);
        }
    }

    public void setVideoVisibility(int visibility) {
        this.videoVisibility = visibility;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageVisibility(int visibility) {
        this.imageVisibility = visibility;
    }

    public int getImageVisibility() {
        return imageVisibility;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    /**
     * The media type the server sent (0 is an image); an unset type counts as an image.
     */
    public int getMediaType() {
        return type != null ? type : 0;
    }

    public boolean isVideo() {
        return hasVideo();
    }

    public Double getAspectRatio() {
        return aspectRatio;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the image.
     */
    public final void updateImageVisibility() {
        if (!TextUtils.isEmpty(imageUrl)) {
            setImageVisibility(View.VISIBLE);
        } else {
            setImageVisibility(View.GONE);
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this order; aspectRatio and type each get a 0 or 1 presence
     * byte so that null is kept, and hasVideo is written as a single byte.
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
        dest.writeInt(this.id);
        dest.writeString(this.videoUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeByte(this.hasVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imageVisibility);
        dest.writeInt(this.videoVisibility);
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        dest.writeString(this.audioUrl);
        dest.writeString(this.fileUrl);
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public MediaData(Parcel in) {
        if (in.readByte() == 0) {
            this.aspectRatio = null;
        } else {
            this.aspectRatio = in.readDouble();
        }
        this.imageUrl = in.readString();
        this.id = in.readInt();
        this.videoUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.hasVideo = in.readByte() != 0;
        this.imageVisibility = in.readInt();
        this.videoVisibility = in.readInt();
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        this.audioUrl = in.readString();
        this.fileUrl = in.readString();
    }

    public static final Parcelable.Creator<MediaData> CREATOR = new MediaDataCreator();
}
