/*
 * When a non-null social feed model arrives, navigates back from the details screen, then passes
 * the model to broadcastFeedUpdateSafely with action code 5. Navigation comes first, so an
 * exception there skips the broadcast. Any exception goes to logErrorSafely, and null responses
 * are ignored.
 */
package app.feed;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * Observer class that observes social feed data updates and broadcasts updates.
 */
public class SocialFeedBackObserver implements androidx.lifecycle.Observer<SocialFeedDataModel> {
    public final SocialFeedDetailsFragment fragment;

    public SocialFeedBackObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SocialFeedDataModel response) {
        if (response != null) {
            try {
                fragment.getActivity().onBackPressed();
                SocialFeedDetailsFragment.broadcastFeedUpdateSafely(fragment, response, 5);
            } catch (Exception e) {
                SocialFeedDetailsFragment.logErrorSafely(fragment, e);
            }
        }
    }
}
