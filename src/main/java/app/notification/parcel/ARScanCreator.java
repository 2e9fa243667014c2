/*
 * Lets Android rebuild ARScan objects, or arrays of them, from a Parcel.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.notificationmodels.ARScan;

/**
 * Rebuilds ARScan from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ARScanCreator implements Parcelable.Creator<ARScan> {

    @Override
    public ARScan createFromParcel(Parcel source) {
        return new ARScan(source);
    }

    @Override
    public ARScan[] newArray(int size) {
        // The array's elements are all null when returned.
        return new ARScan[size];
    }
}
