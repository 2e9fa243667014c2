package app.socialfeed.view;

import android.view.View;

import com.cybenex.socialfeed.view.SocialFeedSearchView;

/**
 * Forwards search clicks to the feed presenter: its code 8, which the search host opens as the
 * post's details.
 */
public class SocialFeedSearchClickListener implements View.OnClickListener {
    public final SocialFeedSearchView socialFeedSearchView;

    public SocialFeedSearchClickListener(SocialFeedSearchView socialFeedSearchView) {
        this.socialFeedSearchView = socialFeedSearchView;
    }

    @Override
    public void onClick(View v) {
        SocialFeedSearchView.getFeedPresenter(this.socialFeedSearchView).onShareClick();
    }
}
