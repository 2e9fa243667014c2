/*
 * Finishes the comment broadcast flow. After CommentLoader has run, this redraws the one feed row
 * whose index the loader wrote into the shared one-element array, and it logs any stream error
 * through the social feed fragment.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class CommentCountObserver implements CompletableObserver {

    public final CommentBroadcastReceiver commentReceiver;
    public final int contentId;
    public final int[] foundIndex;

    public CommentCountObserver(CommentBroadcastReceiver receiver, int commentContentId, int[] foundIndex) {
        this.commentReceiver = receiver;
        this.contentId = commentContentId;
        this.foundIndex = foundIndex;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // Both -1 checks are sentinels: the receiver's default when the intent has no content id,
        // and the array's starting value when no feed item matched.
        if (contentId != -1 && foundIndex[0] != -1) {
            SocialFeedFragment.getFeedAdapter(commentReceiver.socialFeedFragment).notifyItemChanged(foundIndex[0]);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        commentReceiver.socialFeedFragment.Log(throwable);
    }
}
