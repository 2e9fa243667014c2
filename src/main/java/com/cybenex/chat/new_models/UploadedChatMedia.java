/*
 * One uploaded file's URL and thumbnail URL, filled by Gson and parcelled as two strings, file
 * first.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.chat.response.UploadedChatMediaCreator;

/**
 * One file of a chat media upload reply: its URL and thumbnail URL.
 */
public class UploadedChatMedia implements Parcelable {
    @SerializedName("file")
    public String file;

    @SerializedName("thumbnail")
    public String thumbnail;

    public UploadedChatMedia() {
    }

    /**
     * The order must match writeToParcel, or file and thumbnail swap places.
     */
    public UploadedChatMedia(Parcel in) {
        file = in.readString();
        thumbnail = in.readString();
    }

    public String getFile() {
        return file;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Rebuilding from a Parcel is delegated to UploadedChatMediaCreator.
     */
    public static final Creator<UploadedChatMedia> CREATOR = new UploadedChatMediaCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file);
        dest.writeString(thumbnail);
    }
}
