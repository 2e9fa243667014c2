/*
 * One user who liked a post: email, names, numeric id and image, read from JSON and stored in a
 * Parcel.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.model.LikedUserCreator;

public class LikedUser implements Parcelable {
    @Expose
    @SerializedName("userEmail")
    public String userEmail;
    @Expose
    @SerializedName("lastName")
    public String lastName;
    @Expose
    @SerializedName("firstName")
    public String firstName;
    @Expose
    @SerializedName("userId")
    public int userId;
    @Expose
    @SerializedName("image")
    public String image;

    public LikedUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads fields back in this exact order; userId is a primitive int, so
     * it needs no presence marker and a missing JSON value arrives as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userEmail);
        dest.writeString(this.lastName);
        dest.writeString(this.firstName);
        dest.writeInt(this.userId);
        dest.writeString(this.image);
    }

    public LikedUser(Parcel in) {
        this.userEmail = in.readString();
        this.lastName = in.readString();
        this.firstName = in.readString();
        this.userId = in.readInt();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<LikedUser> CREATOR = new LikedUserCreator();
}
