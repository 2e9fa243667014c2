/*
 * Reports back, for a list position and action code, either loaded feed data or a change in liked
 * and loading state.
 */
package app.sdk.feed.callbacks;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public interface SocialFeedCallback {
    void onDataLoaded(int position, int action, BaseModel<SocialFeedDataModel> baseModel);

    void onStateChanged(int position, int action, boolean liked, boolean loading);
}
