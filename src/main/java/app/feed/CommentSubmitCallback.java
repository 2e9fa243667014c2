package app.feed;

import app.dialogs.FlagDialog;

/**
 * The reason typed in the flag sheet: the shown post is reported with it.
 */
public class CommentSubmitCallback implements FlagDialog.FlagListener {
    public final SocialFeedDetailsFragment fragment;

    public CommentSubmitCallback(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFlagSubmitted(String comments) throws Exception {
        SocialFeedDetailsFragment.getViewModel(fragment).flagContent(comments, SocialFeedDetailsFragment.getFeedData(fragment).getId());
    }
}
