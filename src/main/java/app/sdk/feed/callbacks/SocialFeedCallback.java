package app.sdk.feed.callbacks;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public interface SocialFeedCallback {
    void onDataLoaded(int i, int i2, BaseModel<SocialFeedDataModel> baseModel);

    void onStateChanged(int i, int i2, boolean z, boolean z2);
}
