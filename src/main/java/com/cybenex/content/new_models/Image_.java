/*
 * Holds an image URL and its aspect ratio, filled from JSON and sent through a Parcel. The string
 * is written before the float and read back in that order.
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.content.parcel.ImageCreator;

public class Image_ implements Parcelable {

    public Image_() {
    }

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * The value is a float, so a key missing from the JSON leaves 0.0.
     */
    @Expose
    @SerializedName("aspectRatio")
    public float aspectRatio;

    public static final Creator<Image_> CREATOR = new ImageCreator();

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeFloat(this.aspectRatio);
    }

    /**
     * Reads the URL before the ratio, matching writeToParcel; swapping the order would misread
     * both fields.
     */
    public Image_(android.os.Parcel in) {
        this.imageUrl = in.readString();
        this.aspectRatio = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
