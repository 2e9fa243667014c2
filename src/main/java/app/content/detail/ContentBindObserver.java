/*
 * Merges a freshly loaded Content into RecognitionDetailFragment's held content. It copies the
 * like, view, flag and liked-user state, clears loading, rebinds the like area and the content,
 * and broadcasts the update with code 9.
 */
package app.content.detail;

import com.cybenex.content.new_models.Content;

public class ContentBindObserver implements androidx.lifecycle.Observer<Content> {
    private final RecognitionDetailFragment fragment;

    public ContentBindObserver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Content content) {
        try {
            // The held instance is updated in place rather than replaced, so any field not copied
            // here keeps its earlier value.
            RecognitionDetailFragment.getContent(fragment).setLiked(content.isLiked());
            RecognitionDetailFragment.getContent(fragment).setLikeCount(content.getLikeCount());
            RecognitionDetailFragment.getContent(fragment).setViewed(content.isViewed());
            RecognitionDetailFragment.getContent(fragment).setFlagged(content.isFlagged());
            RecognitionDetailFragment.getContent(fragment).setLikedUsers(content.getLikedUsers());
            RecognitionDetailFragment.getContent(fragment).setLoading(false);
            // Runs only after every setter, and the rebinding calls below read the same updated
            // held instance.
            RecognitionDetailFragment.getContent(fragment).notifyUpdated();
            RecognitionDetailFragment.bindLikeFromPage(fragment, RecognitionDetailFragment.getContent(fragment));
            RecognitionDetailFragment.refreshContent(fragment, RecognitionDetailFragment.getContent(fragment));
            RecognitionDetailFragment.broadcastFrom(fragment, RecognitionDetailFragment.getContent(fragment), 9);
        } catch (Exception ex) {
            // An exception, for example when the fragment holds no content yet, is logged and ends
            // the sequence early.
            RecognitionDetailFragment.logErrorOnLoad(fragment, ex);
        }
    }
}
