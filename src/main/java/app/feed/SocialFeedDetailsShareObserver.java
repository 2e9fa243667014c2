/*
 * Receives the share link generated for the post on the details screen. It writes the link into
 * the stored post's data key and hands that post, with the fragment's activity, to the share
 * helper.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

/**
 * Stores the returned share link on the post and opens the share flow.
 */
public class SocialFeedDetailsShareObserver implements Observer<ExternalShare> {
    private final SocialFeedDetailsFragment fragment;

    public SocialFeedDetailsShareObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare externalShare) {
        try {

            // A null share or post data throws here and is only logged.
            SocialFeedDetailsFragment.getFeedData(fragment).setDataKey(externalShare.getShareLink());
            // The post is read again after setDataKey, so the helper gets the post carrying the
            // new key.
            HubAppHelper.shareContent(fragment.getActivity(), SocialFeedDetailsFragment.getFeedData(fragment));
        } catch (Exception e) {
            logShareError(e);
        }
    }

    private void logShareError(Exception e) {
        fragment.Log(e);
    }
}
