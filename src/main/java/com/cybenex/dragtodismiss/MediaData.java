/*
 * Carries one viewer item (an id, an image URL, an optional video URL and a video flag) and
 * flattens it into a Parcel so it can pass between screens. The Parcel constructor and
 * writeToParcel must keep the same field order, because the parcel stores values in sequence with
 * no field names.
 */
package com.cybenex.dragtodismiss;

import android.os.Parcel;
import android.os.Parcelable;

import app.melretor.MediaDataCreator;

/**
 * One item shown by the media viewers (DragToDismissActivity, DragToDismissListActivity): an
 * image, or a video with its preview image. setUrl and setImageUrl both set the image shown.
 */
public class MediaData implements Parcelable {
    public static final Creator<MediaData> CREATOR = new MediaDataCreator();

    public int id;
    public String imageUrl;
    public String videoUrl;
    /**
     * This flag is set on its own and is not derived from videoUrl, so a non-null videoUrl alone
     * does not make the item a video.
     */
    public boolean video;

    public MediaData() {
    }

    /**
     * Reads in the order writeToParcel writes: id, image URL, video URL, video flag.
     */
    public MediaData(Parcel in) {
        id = in.readInt();
        imageUrl = in.readString();
        videoUrl = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        video = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.imageUrl = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (video ? 1 : 0));
    }
}
