/*
 * Parcelable.Creator for AppStyle: the framework calls createFromParcel to restore one object and
 * newArray when it reads a typed array, and both simply delegate.
 */
package app.style.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;

/**
 * Rebuilds AppStyle from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppStyleCreator implements Parcelable.Creator<AppStyle> {

    @Override
    public AppStyle createFromParcel(Parcel source) {
        return new AppStyle(source);
    }

    @Override
    public AppStyle[] newArray(int size) {
        // Returns an array of exactly size slots, all null, for the caller to fill.
        return new AppStyle[size];
    }
}
