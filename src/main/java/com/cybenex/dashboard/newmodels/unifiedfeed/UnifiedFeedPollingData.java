/*
 * Bundles polling state for the feed (last item id, cursor, poll interval, an active flag and the
 * latest pool response) so it can be passed through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.cybenex.dashboard.newmodels.unifiedfeed;

import android.os.Parcel;
import android.os.Parcelable;

import app.feed.parcel.UnifiedFeedPollingDataCreator;

public class UnifiedFeedPollingData implements Parcelable {

    public Integer lastItemId;
    public String cursor;
    public int pollIntervalSeconds;
    public boolean active;
    public UnifiedFeedPoolResponse poolResponse;

    public UnifiedFeedPollingData() {
    }

    public UnifiedFeedPollingData(Parcel in) {
        // A leading marker byte tells a null lastItemId (0) from a present one (1 followed by the
        // int), since a plain int cannot carry null.
        if (in.readByte() == 0) {
            lastItemId = null;
        } else {
            lastItemId = in.readInt();
        }
        cursor = in.readString();
        pollIntervalSeconds = in.readInt();
        active = in.readByte() != 0;
        // The nested response is restored with its own class loader; a null poolResponse written
        // by writeParcelable comes back as null.
        poolResponse = in.readParcelable(UnifiedFeedPoolResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (lastItemId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lastItemId);
        }
        dest.writeString(cursor);
        dest.writeInt(pollIntervalSeconds);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeParcelable(poolResponse, flags);
    }

    public static final Creator<UnifiedFeedPollingData> CREATOR = new UnifiedFeedPollingDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
