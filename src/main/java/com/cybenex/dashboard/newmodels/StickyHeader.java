/*
 * Describes a header row in a list: its title, icon, visibility, gravity, background colour and
 * position. It travels through a Parcel as a string followed by six ints. Several getters are
 * extra names for the same fields, so one stored value can answer more than one question.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.StickyHeaderCreator;

/**
 * Parcelable header row. Seven fields travel in a fixed order: title, iconId, visibility, gravity,
 * backgroundColor, position, iconVisibility.
 */
public class StickyHeader implements Parcelable {

    public String title;
    public int visibility;
    public int gravity;
    /**
     * The value starts at 0, and no setter here changes it. Only the Parcel constructor or a
     * direct write to the public field gives it another value.
     */
    public int backgroundColor = 0;
    public int iconId;
    public int position;
    public int iconVisibility;


    public void setPosition(int position) {
        this.position = position;
    }


    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getPosition() {
        return position;
    }

    public int getIconId() {
        return iconId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(title);
        out.writeInt(iconId);
        out.writeInt(visibility);
        out.writeInt(gravity);
        out.writeInt(backgroundColor);
        out.writeInt(position);
        out.writeInt(iconVisibility);
    }

    /**
     * This returns the same field as getIconId, so both names always agree.
     */
    public int getIconResId() {
        return iconId;
    }

    /**
     * The header's dividers show and hide with the header.
     */
    public int getDividerVisibility() {
        // This is the same field that getVisibility returns, so setVisibility changes the header's
        // visibility and its divider visibility together.
        return visibility;
    }

    /**
     * The visibility of the header's icon is kept in its own field, apart from gravity.
     */
    public void setIconVisibility(int iconVisibility) {
        // This field is written to the Parcel last, so the Parcel constructor must also read it
        // last.
        this.iconVisibility = iconVisibility;
    }

    public int getIconVisibility() {
        return iconVisibility;
    }

    public StickyHeader() {

    }

    public static final Creator<StickyHeader> CREATOR = new StickyHeaderCreator();

    /**
     * Six of the seven values are ints. If the read order did not match the write order, nothing
     * would fail. Values would just land in the wrong fields; for example, gravity would receive
     * the visibility value.
     */
    public StickyHeader(Parcel in) {
        title = in.readString();
        iconId = in.readInt();
        visibility = in.readInt();
        gravity = in.readInt();
        backgroundColor = in.readInt();
        position = in.readInt();
        iconVisibility = in.readInt();
    }
}
