package app.feed;

import androidx.lifecycle.Observer;

/**
 * Any Boolean change, true or false (the feed page's canSubmit), updates the toolbar's post action;
 * failures are logged rather than thrown.
 */
public class BooleanObserver implements Observer<Boolean> {
    public final SocialFeedFragment fragment;
    public BooleanObserver(SocialFeedFragment socialFeedFragment) {
        this.fragment = socialFeedFragment;
    }

    @Override
    public void onChanged(Boolean bool) {
        try {
            SocialFeedFragment.refreshChannelHeader(this.fragment);
        } catch (Exception e) {
            SocialFeedFragment.logSearchError(this.fragment, e);
        }
    }
}
