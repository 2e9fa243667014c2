/*
 * Parcelable creator that rebuilds a PostFeedRequestModel by passing the Parcel to the model's
 * Parcel constructor. It also allocates typed arrays of the requested size.
 */
package feed.P.parcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.newmodels.PostFeedRequestModel;

public final class PostFeedRequestModelCreator implements Parcelable.Creator<PostFeedRequestModel> {
    @Override
    public PostFeedRequestModel createFromParcel(Parcel source) {
        return new PostFeedRequestModel(source);
    }

    @Override
    public PostFeedRequestModel[] newArray(int size) {
        return new PostFeedRequestModel[size];
    }
}
