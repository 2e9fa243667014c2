/*
 * Parcelable creator that rebuilds a Pagination through its Parcel constructor and allocates
 * Pagination arrays for Android's unparceling code.
 */
package app.feed.parcel;

import android.os.Parcel;

import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

public final class PaginationCreator implements android.os.Parcelable.Creator<Pagination> {

    @Override
    public Pagination createFromParcel(Parcel source) {
        // Reads fields in whatever order Pagination's Parcel constructor expects.
        return new Pagination(source);
    }

    @Override
    public Pagination[] newArray(int size) {
        return new Pagination[size];
    }

}
