/*
 * Describes a recognised user with an id, names, profile image, title and a nested FeedImageItem.
 * It is filled from JSON and carried through a Parcel. Scalar fields are written and read first,
 * and the nested image comes last as its own Parcelable.
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.content.parcel.RecognisedUserCreator;

import com.cybenex.socialfeed.models.FeedImageItem;

public class RecognisedUser implements Parcelable {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("firstName")
    public String firstName;

    @Expose
    @SerializedName("lastName")
    public String lastName;

    @Expose
    @SerializedName("profileImage")
    public String profileImage;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * This is a nested object, not a URL string like profileImage; Gson builds it from the JSON
     * "image" object.
     */
    @Expose
    @SerializedName("image")
    public FeedImageItem image;

    public static final Creator<RecognisedUser> CREATOR = new RecognisedUserCreator();

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profileImage);
        dest.writeString(this.title);
        // writeParcelable records the object's class name before its content, so a null image is
        // also handled, and the read side passes a class loader to resolve that class.
        dest.writeParcelable(this.image, flags);
    }

    public RecognisedUser(android.os.Parcel in) {
        this.id = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profileImage = in.readString();
        this.title = in.readString();
        // Uses FeedImageItem's class loader so the nested class can be found when the parcel is
        // unpacked in another context.
        this.image = in.readParcelable(FeedImageItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RecognisedUser() {
    }
}
