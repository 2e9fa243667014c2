/*
 * Gson fills the audio entry from JSON, and the parcel code carries it between screens in a fixed
 * order: id, URL, name.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.AudioFileDataCreator;

/**
 * An audio file attached to a question: its URL and name.
 */
public class AudioFileData implements Parcelable {

    @SerializedName("id")
    public int id;

    /**
     * The JSON key is "url", held here as audioUrl.
     */
    @SerializedName("url")
    public String audioUrl;

    @SerializedName("name")
    public String name;

    public static final Creator<AudioFileData> CREATOR = new AudioFileDataCreator();

    public AudioFileData() {
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    public AudioFileData(Parcel in) {
        id = in.readInt();
        audioUrl = in.readString();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(audioUrl);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
