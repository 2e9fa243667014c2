/*
 * Carries the paging block of a feed response as parsed by Gson, and exposes the next flag under
 * several accessor names alongside the record count, current page and offset. next, totalRecords
 * and currentPage go through the Parcel in that order, written by writeToParcel and read back by
 * the Parcel constructor.
 */
package com.cybenex.dashboard.newmodels.unifiedfeed;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.listener.SessionListener;
import app.feed.parcel.PaginationCreator;
import com.google.gson.annotations.SerializedName;

public class Pagination implements Parcelable, SessionListener {
    @SerializedName("totalRecords")
    public int totalRecords;
    @SerializedName("offset")
    public int offset;
    @SerializedName("limit")
    public int limit;
    @SerializedName("currentPage")
    public int currentPage;
    @SerializedName("next")
    public boolean next;
    /**
     * Field order here must mirror writeToParcel: one flag byte for next, then totalRecords, then
     * currentPage.
     */
    public Pagination(Parcel in) {
        next = in.readByte() != 0;
        totalRecords = in.readInt();
        currentPage = in.readInt();
    }
    public static final Creator<Pagination> CREATOR = new PaginationCreator();

    public int getTotalRecords() {
        return totalRecords;
    }

    public boolean isNext() {
        return next;
    }

    // Callers ask for "is there a next page" under these names too.
    public boolean hasNextPage() {
        return next;
    }

    public boolean hasMore() {
        return next;
    }

    public boolean hasMorePages() {
        return next;
    }

    public boolean isPagingEnabled() {
        return next;
    }

    public boolean isSelectable() {
        return next;
    }

    public int getTotalCount() {
        return totalRecords;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (next ? 1 : 0));
        dest.writeInt(totalRecords);
        dest.writeInt(currentPage);
    }

    /**
     * Has an empty body, so a session change leaves every paging field as it was.
     */
    @Override
    public void onSessionChanged() {

    }
}
