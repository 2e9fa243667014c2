/*
 * Holds a user group's id, name and description as Gson maps them, and passes the group between
 * screens as a Parcelable.
 */
package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.UserGroupModelCreator;

import com.google.gson.annotations.SerializedName;

/**
 * A user group as GET usergroup lists it.
 */
public class UserGroupModel implements Parcelable {

    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "description")
    public String description;

    public UserGroupModel(Parcel in) {
        // Reads in the order writeToParcel writes: id, then name, then description. A change to
        // one method must be mirrored in the other.
        id = in.readInt();
        name = in.readString();
        description = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        out.writeString(description);
    }

    /**
     * Building from a parcel is left to UserGroupModelCreator.
     */
    public static final Creator<UserGroupModel> CREATOR = new UserGroupModelCreator();
}
