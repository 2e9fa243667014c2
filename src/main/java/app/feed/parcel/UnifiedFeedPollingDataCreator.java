/*
 * Parcelable creator for UnifiedFeedPollingData: createFromParcel delegates to the model's Parcel
 * constructor, and newArray supplies a typed array of the requested size.
 */
package app.feed.parcel;

import android.os.Parcel;

import com.cybenex.dashboard.newmodels.unifiedfeed.UnifiedFeedPollingData;

public final class UnifiedFeedPollingDataCreator implements android.os.Parcelable.Creator<UnifiedFeedPollingData> {

    @Override
    public UnifiedFeedPollingData createFromParcel(Parcel source) {
        return new UnifiedFeedPollingData(source);
    }

    @Override
    public UnifiedFeedPollingData[] newArray(int size) {
        // Every slot starts out null for the caller to fill.
        return new UnifiedFeedPollingData[size];
    }
}
