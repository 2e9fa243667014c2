/*
 * Pairs a menu id with that menu's badge count, read by Gson from the keys id and count. Two
 * instances are equal only when both values match, and they are parcelled as two ints, id first.
 */
package com.cybenex.dashboard.newmodels.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.menu.parcel.AppMenuBadgeCountCreator;

import java.util.Objects;

public class AppMenuBadgeCount implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("count")
    public int count;

    public AppMenuBadgeCount(Parcel in) {
        id = in.readInt();
        count = in.readInt();
    }

    public AppMenuBadgeCount() {
    }

    public int getCount() {
        return count;
    }

    /**
     * The id of the menu the count belongs to.
     */
    public int getMenuId() {
        return id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o instanceof AppMenuBadgeCount) {
            AppMenuBadgeCount appMenuBadgeCount = (AppMenuBadgeCount) o;
            // Both values must match, so id 7 with count 3 and id 7 with count 4 are not equal,
            // even though they refer to the same menu.
            return getId() == appMenuBadgeCount.getId() &&
                getCount() == appMenuBadgeCount.getCount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getCount());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first and the count second, the order the Parcel constructor reads
        // them.
        dest.writeInt(id);
        dest.writeInt(count);
    }

    public static final Parcelable.Creator<AppMenuBadgeCount> CREATOR = new AppMenuBadgeCountCreator();
}
