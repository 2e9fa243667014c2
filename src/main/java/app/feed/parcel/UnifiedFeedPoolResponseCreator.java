/*
 * Parcelable creator for UnifiedFeedPoolResponse: each parcel is turned back into an object by the
 * model's Parcel constructor, and newArray returns an empty typed array of the requested length.
 */
package app.feed.parcel;

import android.os.Parcel;

import com.cybenex.dashboard.newmodels.unifiedfeed.UnifiedFeedPoolResponse;

public final class UnifiedFeedPoolResponseCreator implements android.os.Parcelable.Creator<UnifiedFeedPoolResponse> {

    @Override
    public UnifiedFeedPoolResponse createFromParcel(Parcel source) {
        // Field order is owned by the model's constructor, not by this creator.
        return new UnifiedFeedPoolResponse(source);
    }

    @Override
    public UnifiedFeedPoolResponse[] newArray(int size) {
        return new UnifiedFeedPoolResponse[size];
    }

}
