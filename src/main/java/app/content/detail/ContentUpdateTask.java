/*
 * Applies a like update carried by a broadcast to RecognitionDetailFragment's held content.
 * ContentActionReceiver runs it before ReloadCompleteObserver rebinds the views.
 */
package app.content.detail;

import android.content.Intent;

import com.cybenex.content.new_models.Content;

public class ContentUpdateTask implements io.reactivex.functions.Action {

    private final ContentActionReceiver receiver;
    private final int actionType;
    private final Intent intent;

    public ContentUpdateTask(ContentActionReceiver receiver, int actionType, Intent intent) {
        this.receiver = receiver;
        this.actionType = actionType;
        this.intent = intent;
    }

    @Override
    public void run() throws Exception {
        try {
            // Only code 9 is handled, the same code ContentBindObserver passes to broadcastFrom;
            // every other code does nothing.
            if (actionType == 9) {
                if (RecognitionDetailFragment.getContent(receiver.fragment) != null) {
                    Content updated = intent.getParcelableExtra("extra_content_item");
                    // The update applies only when the parcelled item has the held content's id; a
                    // missing item or another id is ignored.
                    if (updated != null && updated.getId() == RecognitionDetailFragment.getContent(receiver.fragment).getId()) {
                        // The flagged state is not copied here, unlike in ContentBindObserver.
                        RecognitionDetailFragment.getContent(receiver.fragment).setLiked(updated.isLiked());
                        RecognitionDetailFragment.getContent(receiver.fragment).setLikeCount(updated.getLikeCount());
                        RecognitionDetailFragment.getContent(receiver.fragment).setViewed(updated.isViewed());
                        RecognitionDetailFragment.getContent(receiver.fragment).setLikedUsers(updated.getLikedUsers());
                        RecognitionDetailFragment.getContent(receiver.fragment).notifyUpdated();
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are caught here, so the Completable still completes and they never reach
            // ReloadCompleteObserver.onError.
            RecognitionDetailFragment.logErrorOnComment(receiver.fragment, ex);
        }
    }
}
