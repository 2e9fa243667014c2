/*
 * Runs as the Completable body for ContentDetailActionReceiver. Only action code 9 does anything:
 * it reads the broadcast content item and, when its id matches the fragment's current item, copies
 * the liked flag, like count, viewed flag and liked users onto it, then notifies. For any other
 * code the action completes without change, and the receiver's observer still runs with that code.
 */
package app.content.detail;

import android.content.Intent;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Action;

/**
 * Copies like and view state from a broadcast content item onto the fragment's current content,
 * on the main thread.
 */
public class ContentDetailUpdateAction implements Action {

    /**
     * These are captured in onReceive, and the intent extras are read only when run executes on
     * the main thread.
     */
    public final ContentDetailActionReceiver receiver;
    public final int action;
    public final Intent intent;

    public ContentDetailUpdateAction(ContentDetailActionReceiver receiver, int action, Intent intent) {
        this.receiver = receiver;
        this.action = action;
        this.intent = intent;
    }

    @Override
    public void run() throws Exception {
        try {
            // Any other value, including the -1 default from the receiver, falls through and
            // completes without change.
            if (action == 9)  {
                // Nothing to update until the fragment holds content.
                if (receiver.fragment.getCurrentContent() == null) return;
                // This returns null when the extra is absent, and that case is skipped by the
                // check below.
                Content updatedContent = intent.getParcelableExtra("extra_content_item");
                if (updatedContent != null) {
                    // Ids are compared with ==, so the update applies only to the item currently
                    // shown.
                    if (receiver.fragment.getCurrentContent().getId() == updatedContent.getId()) {
                        receiver.fragment.getCurrentContent().setLiked(updatedContent.isLiked());
                        receiver.fragment.getCurrentContent().setLikeCount(updatedContent.getLikeCount());
                        receiver.fragment.getCurrentContent().setViewed(updatedContent.isViewed());
                        receiver.fragment.getCurrentContent().setLikedUsers(updatedContent.getLikedUsers());
                        // Called after all four fields are set so observers see a consistent
                        // state.
                        receiver.fragment.getCurrentContent().notifyUpdated();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are caught here, so onError in the observer does not see them.
            receiver.fragment.logRewardError(e);
        }
    }
}
