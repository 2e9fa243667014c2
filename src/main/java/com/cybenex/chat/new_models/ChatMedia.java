/*
 * File and thumbnail URLs from the chat server, read by Gson and carried through a Parcel as two
 * strings in that order.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.chat.response.ChatMediaCreator;

/**
 * The uploaded chat file as the chat server returns it: the file URL and, for images and videos,
 * a thumbnail URL.
 */
public class ChatMedia implements Parcelable {
    @SerializedName("file")
    public String file;

    @SerializedName("thumbnail")
    public String thumbnail;

    public ChatMedia() {
    }

    /**
     * Reads file, then thumbnail, the order writeToParcel writes them.
     */
    public ChatMedia(Parcel in) {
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
     * Reading from a Parcel is delegated to ChatMediaCreator instead of an inline anonymous
     * Creator.
     */
    public static final Creator<ChatMedia> CREATOR = new ChatMediaCreator();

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
