/*
 * Describes a user group with its id, name, description and user count, plus creation and update
 * data kept as plain strings. Gson fills it, and it is passed between components as a Parcelable.
 * Equality and hashing cover all seven fields. The parcel holds id and userCount behind
 * null-marker bytes, with the five strings between them, and the Parcel constructor reads them in
 * the same order.
 */
package com.cybenex.dashboard.newmodels.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.menu.parcel.AppMenuUserGroupCreator;

import java.util.Objects;

public class AppMenuUserGroup implements Parcelable
{
    @SerializedName("id")
    public Integer id;
    @SerializedName("createdOn")
    public String createdOn;
    /**
     * Gson matches on the annotation string cretaedBy, not on the field name, so the JSON must use
     * that exact key.
     */
    @SerializedName("cretaedBy")
    public String createdBy;
    @SerializedName("description")
    public String description;
    @SerializedName("name")
    public String name;
    @SerializedName("updatedOn")
    public String updatedOn;
    @SerializedName("userCount")
    public Integer userCount;

    public AppMenuUserGroup()
    {
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppMenuUserGroup)) return false;
        AppMenuUserGroup that = (AppMenuUserGroup) o;
        // Two groups are equal only when all seven fields match, each compared null-safely by
        // Objects.equals.
        return !(!Objects.equals(getId(), that.getId()) || !Objects.equals(getCreatedOn(), that.getCreatedOn()) || !Objects.equals(getCreatedBy(), that.getCreatedBy()) || !Objects.equals(getDescription(), that.getDescription()) || !Objects.equals(getName(), that.getName()) || !Objects.equals(getUpdatedOn(), that.getUpdatedOn()) || !Objects.equals(getUserCount(), that.getUserCount()));
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getUserCount() {
        return userCount;
    }

    @Override
    public int hashCode()
    {
        // Uses the same seven fields as equals, so equal groups always get equal hashes.
        return Objects.hash(getId(), getCreatedOn(), getCreatedBy(), getDescription(), getName(), getUpdatedOn(), getUserCount());
    }

    public String getCreatedOn() {
        return createdOn;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Marker byte 0 means a null id with no int after it; 1 means the id follows.
        if (id == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        // Strings need no marker, because Parcel.writeString records a null and readString returns
        // it.
        dest.writeString(createdOn);
        dest.writeString(createdBy);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(updatedOn);
        if (userCount == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(userCount);
        }
    }

    public static final Parcelable.Creator<AppMenuUserGroup> CREATOR = new AppMenuUserGroupCreator();

    public AppMenuUserGroup(Parcel in)
    {
        // Mirrors writeToParcel step for step: the id marker, the five strings in the same order,
        // then the userCount marker.
        if (in.readByte() == 0)
        {
            id = null;
        }
        else
        {
            id = in.readInt();
        }
        createdOn = in.readString();
        createdBy = in.readString();
        description = in.readString();
        name = in.readString();
        updatedOn = in.readString();
        if (in.readByte() == 0)
        {
            userCount = null;
        }
        else
        {
            userCount = in.readInt();
        }
    }
}
