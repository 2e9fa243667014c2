/*
 * Applies one comment broadcast to the social feed's item list. It searches for the first non-null
 * item whose id equals the content id, updates that item, and records the item's position in the
 * array it shares with the observer that redraws the row.
 */
package app.feed;

import android.content.Intent;

import com.cybenex.util.Utilities;

import io.reactivex.functions.Action;

import java.util.ArrayList;

/**
 * Runs on the main thread, copying the new comment count and list onto the matching feed item and
 * storing its index for CommentCountObserver.
 */
public class CommentLoader implements Action {

    public final CommentBroadcastReceiver commentReceiver;
    public final Intent intent;
    public final int commentCount;
    public final int contentId;
    /**
     * This is the same one-element array the observer reads; it stays at -1 unless a match is
     * found.
     */
    public final int[] resultIndex;

    public CommentLoader(CommentBroadcastReceiver receiver, Intent intent, int commentCount, int commentContentId, int[] foundIndexResult) {
        this.commentReceiver = receiver;
        this.intent = intent;
        this.commentCount = commentCount;
        this.contentId = commentContentId;
        this.resultIndex = foundIndexResult;
    }

    @Override
    public void run() throws Exception {
        try {
            // The comment list from the intent is stored exactly as it arrives, even if the extra
            // is missing.
            ArrayList comments = intent.getParcelableArrayListExtra("extra_comment_list");
            Utilities.e("List CommentCount", String.valueOf(commentCount));
            // A null or empty item list returns early and leaves the index at -1, so no row is
            // redrawn.
            if (SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment) == null || SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment).isEmpty()) {
                return;
            }

            for (int i = 0; i < SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment).size(); i++) {
                if (SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment).get(i) != null &&
                        contentId == SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment).get(i).getId()) {

                    SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment).get(i).setCommentCount(commentCount);
                    SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment).get(i).setComments(comments);
                    SocialFeedFragment.getFeedItems(commentReceiver.socialFeedFragment).get(i).onSessionChanged();

                    // The index is written only after all three updates succeed, and the break
                    // means only the first matching item changes.
                    resultIndex[0] = i;
                    break;
                }
            }
        } catch (Exception e) {
            // The exception is logged instead of thrown, so the Completable still completes and
            // the observer still checks the index.
            commentReceiver.socialFeedFragment.Log(e);
        }
    }
}
