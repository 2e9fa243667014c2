/*
 * Holds one sort choice: a label, a numeric id, a selected flag, an icon string and a drawable
 * int. It can be passed through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the five values in the same order.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.SortCreator;

public class Sort implements Parcelable {

    public String label;
    public int id;
    public boolean selected;
    public String icon;
    public int drawable;

    public Sort() {
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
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

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The order is label, id, drawable, icon, selected. drawable comes before icon even though
        // it is declared after it, and Sort(Parcel) relies on exactly this order.
        out.writeString(label);
        out.writeInt(id);
        out.writeInt(drawable);
        out.writeString(icon);
        // The boolean is written as a byte, 1 or 0. The reader treats any nonzero byte as true.
        out.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds a Sort
     * from a Parcel.
     */
    public static final Creator<Sort> CREATOR = new SortCreator();

    public Sort(Parcel in) {
        label = in.readString();
        id = in.readInt();
        drawable = in.readInt();
        icon = in.readString();
        selected = in.readByte() != 0;
    }
}
