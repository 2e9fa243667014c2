/*
 * Gson fills the id and URL from the upload reply; the setters let local code change them, and the
 * parcel carries both in order.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.UploadedMediaCreator;

/**
 * One file stored by an upload (POST media): its server id and its URL.
 */
public class UploadedMedia implements Parcelable {

    @SerializedName("id")
    public int id;

    /**
     * The JSON key is "url", held as imageUrl whatever kind of file was uploaded.
     */
    @SerializedName("url")
    public String imageUrl;

    public static final Creator<UploadedMedia> CREATOR = new UploadedMediaCreator();

    public UploadedMedia() {
    }

    /**
     * Reads id then URL, matching writeToParcel.
     */
    public UploadedMedia(Parcel in) {
        id = in.readInt();
        imageUrl = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
