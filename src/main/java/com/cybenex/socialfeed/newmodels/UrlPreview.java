/*
 * Holds a link preview as five nullable strings, filled by Gson from the annotated JSON keys or
 * through the setters, and carried between Android components as a Parcelable. The parcel
 * constructor and writeToParcel use the same field order: title, description, image, url, domain.
 * There is no validation, so any field may be null.
 */
package com.cybenex.socialfeed.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import feed.P.parcels.UrlPreviewCreator;

/**
 * Link preview of a URL (title, description, image, url, domain) as the server's link-preview
 * call returns it; chat messages keep it in their own columns, and shares build one by hand.
 * The image URL is one field, reached as image or imageUrl.
 */
public class UrlPreview implements Parcelable {

    /**
     * Android finds this field by name when it unparcels, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<UrlPreview> CREATOR = new UrlPreviewCreator();

    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;
    @SerializedName("domain")
    public String domain;

    /**
     * Used by Gson and for previews built by hand; every field starts null.
     */
    public UrlPreview() {
    }

    /**
     * Must read the same five strings in the same order that writeToParcel writes them. A new
     * field has to go at the same position in both methods, or every later field is read into the
     * wrong slot. Parcel.readString and writeString carry null, so null fields survive the round
     * trip.
     */
    public UrlPreview(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
        url = in.readString();
        domain = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImageUrl(String imageUrl) {
        this.image = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(domain);
    }
}
