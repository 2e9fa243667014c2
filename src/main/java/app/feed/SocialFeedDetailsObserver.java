/*
 * Consumes the details response for SocialFeedDetailsFragment. LikeStatusObserver and
 * SocialFeedDetailsReceiver later replace the same stored post.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * The loaded post: it is kept and the whole screen is bound to it. A response without data leaves
 * the screen as it is.
 */
public class SocialFeedDetailsObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailsFragment fragment;

    public SocialFeedDetailsObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BaseModel<SocialFeedDataModel> response) {
        if (response != null && response.getData() != null) {
            try {
                // bindFeed takes no argument, so the post is stored and the loaded flag set before
                // it draws the screen.
                SocialFeedDetailsFragment.setFeedData(fragment, response.getData());
                SocialFeedDetailsFragment.setDataLoaded(fragment, true);
                fragment.hideEmptyState();
                fragment.bindFeed();
            } catch (Exception e) {
                fragment.Log(e);
            }
        }
    }
}
