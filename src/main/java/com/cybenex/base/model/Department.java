/*
 * Department entry with id, name and image from JSON plus a local selected flag, passed between
 * components as a Parcelable.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.DepartmentCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.socialfeed.models.MediaData;

public class Department implements Parcelable {

    public static final Creator<Department> CREATOR = new DepartmentCreator();

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public MediaData image;
    /**
     * Has no SerializedName, so Gson maps it by its field name; setSelected changes it and the
     * parcel keeps it.
     */
    public boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public MediaData getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, image, selected, and the Parcel constructor reads them in the same order.
     * The image goes through MediaData's own Parcelable form with the given flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.image, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public Department() {
    }

    public Department(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.image = in.readParcelable(MediaData.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

}
