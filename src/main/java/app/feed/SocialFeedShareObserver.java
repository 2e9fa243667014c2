/*
 * Receives the share link generated for a post in the social feed list. It stores the link as the
 * selected post's data key and shares that post through the helper with the fragment's activity.
 */
package app.feed;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

/**
 * Observes external social feed link generation and shares content to external apps.
 */
public class SocialFeedShareObserver implements androidx.lifecycle.Observer<ExternalShare> {
    public final SocialFeedFragment fragment;

    public SocialFeedShareObserver(SocialFeedFragment feedFragment) {
        fragment = feedFragment;
    }

    @Override
    public void onChanged(ExternalShare share) {
        try {
            // The share link is stored on the selected feed before sharing. A null share or
            // selection ends in the catch and is logged.
            SocialFeedFragment.getSelectedFeed(fragment).setDataKey(share.getShareLink());
            // The fragment's selected feed is read at this point, so the post shared is whichever
            // one is selected when the link arrives.
            HubAppHelper.shareContent(fragment.getActivity(), SocialFeedFragment.getSelectedFeed(fragment));
        } catch (Exception e) {
            SocialFeedFragment.logPostError(fragment, e);
        }
    }
}
