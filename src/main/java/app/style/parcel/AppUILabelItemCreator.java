/*
 * Parcelable.Creator for AppUILabelItem: createFromParcel restores one item by passing the whole
 * parcel to the model's constructor, and newArray sizes typed arrays for the framework.
 */
package app.style.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appstylemodels.AppUILabelItem;

/**
 * Rebuilds AppUILabelItem from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppUILabelItemCreator implements Parcelable.Creator<AppUILabelItem> {

    @Override
    public AppUILabelItem createFromParcel(Parcel source) {
        return new AppUILabelItem(source);
    }

    @Override
    public AppUILabelItem[] newArray(int size) {
        // Every slot starts null; nothing here reads the parcel.
        return new AppUILabelItem[size];
    }
}
