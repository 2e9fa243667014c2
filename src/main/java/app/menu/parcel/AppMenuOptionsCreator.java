/*
 * Parcelable.Creator for AppMenuOptions. The model's Parcel constructor does all the reading, and
 * newArray only allocates an array of the requested size, filled with nulls.
 */
package app.menu.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.menumodels.AppMenuOptions;

/**
 * Rebuilds AppMenuOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppMenuOptionsCreator implements Parcelable.Creator<AppMenuOptions> {

    @Override
    public AppMenuOptions createFromParcel(Parcel source) {
        return new AppMenuOptions(source);
    }

    @Override
    public AppMenuOptions[] newArray(int size) {
        return new AppMenuOptions[size];
    }
}
