/*
 * Merges a freshly loaded Content into ContentDetailFragment's current content. It copies the
 * like, view, flag and liked-user state, clears loading, rebinds likes and content, and broadcasts
 * the update with code 9.
 */
package app.content.detail;

import com.cybenex.content.new_models.Content;

public class PageContentBindObserver implements androidx.lifecycle.Observer<Content> {
    private final ContentDetailFragment fragment;

    public PageContentBindObserver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Content content) {
        try {
            // The current instance is updated in place, so fields not copied here keep their
            // earlier values.
            ContentDetailFragment.getCurrentContent(fragment).setLiked(content.isLiked());
            ContentDetailFragment.getCurrentContent(fragment).setLikeCount(content.getLikeCount());
            ContentDetailFragment.getCurrentContent(fragment).setViewed(content.isViewed());
            ContentDetailFragment.getCurrentContent(fragment).setFlagged(content.isFlagged());
            ContentDetailFragment.getCurrentContent(fragment).setLikedUsers(content.getLikedUsers());
            ContentDetailFragment.getCurrentContent(fragment).setLoading(false);
            // Notifies only after every setter has run, and the rebinding calls then read the same
            // updated instance.
            ContentDetailFragment.getCurrentContent(fragment).notifyUpdated();
            ContentDetailFragment.invokeBindLikes(fragment, ContentDetailFragment.getCurrentContent(fragment));
            ContentDetailFragment.invokeRefreshContent(fragment, ContentDetailFragment.getCurrentContent(fragment));
            ContentDetailFragment.invokeBroadcastContentUpdate(fragment, ContentDetailFragment.getCurrentContent(fragment), 9);
        } catch (Exception ex) {
            // An exception, for example when there is no current content, is logged through
            // logLikeError and skips the remaining steps.
            ContentDetailFragment.logLikeError(fragment, ex);
        }
    }
}
