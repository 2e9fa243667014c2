/*
 * When a non-null social feed model arrives, stores it as the details fragment's feed data, then
 * passes it to broadcastFeedUpdateSafely with action code 6. Storing comes first, so an exception
 * there skips the broadcast. Any exception goes to logErrorSafely2, and null responses are
 * ignored.
 */
package app.feed;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * Observes the live data updates and updates the user interface.
 */
public class SocialFeedRefreshObserver implements androidx.lifecycle.Observer<SocialFeedDataModel> {
    public final SocialFeedDetailsFragment fragment;

    public SocialFeedRefreshObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SocialFeedDataModel response) {
        if (response != null) {
            try {
                SocialFeedDetailsFragment.setFeedData(fragment, response);
                SocialFeedDetailsFragment.broadcastFeedUpdateSafely(fragment, response, 6);
            } catch (Exception e) {
                SocialFeedDetailsFragment.logErrorSafely2(fragment, e);
            }
        }
    }
}
