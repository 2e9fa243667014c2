/*
 * Gson fills the three fields from JSON, and the Parcel constructor and writeToParcel move them
 * between screens in the same order.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.AttachmentCreator;

/**
 * A document attached to content or to a question: its media id, file path on the server and the
 * label shown to the user.
 */
public class Attachment implements Parcelable {

    /**
     * The media id; Gson leaves it 0 when the JSON has no "id".
     */
    @SerializedName("id")
    public int id;

    @SerializedName("path")
    public String path;

    @SerializedName("label")
    public String label;

    public static final Creator<Attachment> CREATOR = new AttachmentCreator();

    public Attachment() {
    }

    /**
     * Fields are read in the order writeToParcel writes them (id, path, label); changing one side
     * without the other corrupts the data.
     */
    public Attachment(Parcel in) {
        id = in.readInt();
        path = in.readString();
        label = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
