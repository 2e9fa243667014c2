/*
 * Describes one sort option: a label, an id, a resource id, a selected state and an icon string.
 * The main constructor sets only the first three fields. All five fields travel through a Parcel
 * in a fixed order that the Parcel constructor reads back.
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;

import app.content.parcel.SortCreator;

public class Sort implements Parcelable {

    public String label;
    public int id;
    public int resourceId;
    public boolean selected;

    public String icon;


    public static final Creator<Sort> CREATOR = new SortCreator();

    /**
     * selected starts false and icon starts null; callers set the selection later through
     * setSelected.
     */
    public Sort(String label, int id, int resourceId) {
        this.label = label;
        this.id = id;
        this.resourceId = resourceId;
    }


    public String getIcon() {
        return icon;
    }


    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes label, id, resourceId, selected as a byte, and icon, in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeInt(this.id);
        dest.writeInt(this.resourceId);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.icon);
    }

    public Sort(android.os.Parcel in) {
        this.label = in.readString();
        this.id = in.readInt();
        this.resourceId = in.readInt();
        this.selected = in.readByte() != 0;
        this.icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
