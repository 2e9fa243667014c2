/*
 * Describes a user mentioned in content by id, names, profile image and type. It is filled from
 * JSON or through setters and carried through a Parcel. Equality and hashing use only userId. Two
 * instances with the same id but different names therefore count as one entry in sets and in list
 * lookups such as contains or remove.
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.content.parcel.MentionedUserCreator;

public class MentionedUser implements Parcelable {

    @Expose
    @SerializedName("id")
    public int userId;

    @Expose
    @SerializedName("firstName")
    public String firstName;

    @Expose
    @SerializedName("lastName")
    public String lastName;

    @Expose
    @SerializedName("profileImage")
    public String profileImage;

    @SerializedName("type")
    public int type;

    public static final Creator<MentionedUser> CREATOR = new MentionedUserCreator();

    public String getProfileImage() {
        return profileImage;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public MentionedUser() {
    }

    /**
     * Only the id is compared: a user 7 named "A" equals a user 7 named "B". A null argument fails
     * the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MentionedUser)) {
            return false;
        }
        MentionedUser compareWith = (MentionedUser) obj;
        return userId == compareWith.userId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Hashes the decimal text of the id, so userId 42 hashes as "42".hashCode(). Equal ids always
     * give equal hashes, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        return String.valueOf(userId).hashCode();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The field order written here is the layout the Parcel constructor reads back, and it
     * includes type even though the JSON mapping treats type differently.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profileImage);
        dest.writeInt(this.type);
    }

    public MentionedUser(android.os.Parcel in) {
        this.userId = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profileImage = in.readString();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
