/*
 * Parcelable.Creator for AppMenuUserGroup. createFromParcel leaves every field read to the model's
 * constructor, and newArray gives back a null-filled array of the requested length.
 */
package app.menu.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.menumodels.AppMenuUserGroup;

/**
 * Rebuilds AppMenuUserGroup from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppMenuUserGroupCreator implements Parcelable.Creator<AppMenuUserGroup> {

    @Override
    public AppMenuUserGroup createFromParcel(Parcel source) {
        return new AppMenuUserGroup(source);
    }

    @Override
    public AppMenuUserGroup[] newArray(int size) {
        return new AppMenuUserGroup[size];
    }
}
