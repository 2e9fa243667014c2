/*
 * Parcelable.Creator used when unparcelling. createFromParcel hands the parcel to AppMenu's
 * constructor, and newArray returns an array of null slots.
 */
package app.menu.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

/**
 * Rebuilds AppMenu from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppMenuCreator implements Parcelable.Creator<AppMenu> {

    @Override
    public AppMenu createFromParcel(Parcel source) {
        return new AppMenu(source);
    }

    @Override
    public AppMenu[] newArray(int size) {
        return new AppMenu[size];
    }
}
