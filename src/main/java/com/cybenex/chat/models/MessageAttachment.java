/*
 * Describes one message attachment: a url, an optional previewImage and caption, four flags and a
 * duration. equals and hashCode use the same eight fields, so attachments that are equal always
 * hash alike and can serve as set or map keys. The parcel form writes the four flags as bytes,
 * then duration, then the three strings.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.MessageAttachmentCreator;

import java.util.Objects;

public class MessageAttachment implements Parcelable {

    public static final Creator<MessageAttachment> CREATOR = new MessageAttachmentCreator();

    /**
     * isLocal, isPreview, isSent, isPlayable and duration carry no SerializedName, so Gson would
     * match them by their field names.
     */
    public boolean isLocal = false;
    public boolean isPreview;
    public boolean isSent;
    public boolean isPlayable;
    public int duration;

    @SerializedName("previewImage")
    public String previewImage;

    @SerializedName("url")
    public String url;

    @SerializedName("caption")
    public String caption;

    public MessageAttachment(){}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageAttachment)) return false;
        MessageAttachment that = (MessageAttachment) o;
        return isLocal == that.isLocal &&
                isPreview == that.isPreview &&
                isSent == that.isSent &&
                isPlayable == that.isPlayable &&
                duration == that.duration &&
                Objects.equals(previewImage, that.previewImage) &&
                Objects.equals(url, that.url) &&
                Objects.equals(caption, that.caption);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isLocal, isPreview, isSent, isPlayable, duration, previewImage, url, caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPreview ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlayable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration);
        dest.writeString(this.previewImage);
        dest.writeString(this.url);
        dest.writeString(this.caption);
    }

    public MessageAttachment(Parcel in) {
        this.isLocal = in.readByte() != 0;
        this.isPreview = in.readByte() != 0;
        this.isSent = in.readByte() != 0;
        this.isPlayable = in.readByte() != 0;
        this.duration = in.readInt();
        this.previewImage = in.readString();
        this.url = in.readString();
        this.caption = in.readString();
    }
}
