/*
 * Represents a chat participant with an id, first and last name, image and an owner flag, each
 * marked @Expose so Gson includes it when set to honour that annotation. The five fields are
 * parcelled in order.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.chat.response.UserCreator;

public class User implements Parcelable {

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
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("isOwner")
    public boolean isOwner;

    /**
     * The no-argument constructor gives an empty user for Gson or callers to fill.
     */
    public User() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.image);
        // The flag is written as a byte, 1 or 0, and the parcel constructor reads any nonzero byte
        // back as true.
        dest.writeByte(this.isOwner ? (byte) 1 : (byte) 0);
    }

    public static final Creator<User> CREATOR = new UserCreator();

    public User(Parcel in) {
        this.id = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.image = in.readString();
        this.isOwner = in.readByte() != 0;
    }


}
