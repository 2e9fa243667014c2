/*
 * Loads the next page of users when the list reaches its bottom, at most once per user drag.
 * onScrollStateChanged sets the activity's uploading flag when a touch scroll starts. When
 * onScroll sees that flag, the view model's isHasMore and the bottom row, it increments the
 * pending count, requests that page and clears the flag.
 */
package app.core.socialfeed.listeners;

import android.widget.AbsListView;

import app.social.feed.viewmodel.FeedViewModel;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class PostFeedScrollListener implements AbsListView.OnScrollListener {
    public final PostFeedActivityNew activity;

    public PostFeedScrollListener(PostFeedActivityNew activity) {
        this.activity = activity;
    }
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // First visible plus visible count equals total when the list bottom is on screen.
            if (PostFeedActivityNew.isUploadingFlag(activity) && ((FeedViewModel) PostFeedActivityNew.getPresenterForDialog(activity)).isHasMore() && firstVisibleItem + visibleItemCount == totalItemCount) {
                // The count is raised before loadUsers, so the request carries the new value. The
                // query is the token text minus its first character: a five-character token sends
                // its last four.
                PostFeedActivityNew.incrementPendingCount(activity);
                ((FeedViewModel) PostFeedActivityNew.getPresenterForChannel(activity)).loadUsers(PostFeedActivityNew.getQueryToken(activity).getTokenValue().substring(1, PostFeedActivityNew.getQueryToken(activity).getTokenValue().length()), PostFeedActivityNew.getPendingCount(activity));
                // Clearing the flag stops later onScroll calls at the bottom from loading again
                // until the next drag.
                PostFeedActivityNew.setUploading(activity, false);
            }
        } catch (Exception e) {
            PostFeedActivityNew.logUploadError(activity, e);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Only user drags re-arm the load.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            try {
                PostFeedActivityNew.setUploading(activity, true);
            } catch (Exception e) {
                PostFeedActivityNew.logRetryError(activity, e);
            }
        }
    }
}
