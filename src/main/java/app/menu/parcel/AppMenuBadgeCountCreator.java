/*
 * Parcelable.Creator that Android calls when unparcelling. createFromParcel leaves all reading to
 * the model's Parcel constructor, and newArray returns a sized array whose slots are all null.
 */
package app.menu.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.menumodels.AppMenuBadgeCount;

/**
 * Rebuilds AppMenuBadgeCount from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppMenuBadgeCountCreator implements Parcelable.Creator<AppMenuBadgeCount> {

    @Override
    public AppMenuBadgeCount createFromParcel(Parcel source) {
        return new AppMenuBadgeCount(source);
    }

    @Override
    public AppMenuBadgeCount[] newArray(int size) {
        return new AppMenuBadgeCount[size];
    }
}
