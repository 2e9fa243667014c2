/*
 * Copies a comment update from a broadcast intent into the matching Content of a
 * ContentListFragment's list. run reads the content id, comment count and comment list extras,
 * scans the list returned by getContents, and on an id match sets the count and comments and calls
 * notifyUpdated.
 */
package app.content.detail;

import android.content.Intent;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public class ContentCommentUpdater implements Action {
    public final CommentUpdateReceiver receiver;
    public final Intent intent;

    public ContentCommentUpdater(CommentUpdateReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() throws Exception {
        try {
            // Missing extras default to id -1 and count 0; an id of -1 matches only a content
            // whose id is -1.
            int contentId = intent.getIntExtra("extra_content_id", -1);
            int comment_count = intent.getIntExtra("extra_comment_count", 0);
            ArrayList commentList = intent.getParcelableArrayListExtra("extra_comment_list");
            Utilities.e("List CommentCount", String.valueOf(comment_count));

            // A null or empty list leaves everything unchanged.
            if (ContentListFragment.getContents(receiver.fragment) == null || ContentListFragment.getContents(receiver.fragment).isEmpty()) {
                return;
            }
            // Only the first content with a matching id is updated
            for (Content content : ContentListFragment.getContents(receiver.fragment)
            ) {
                if (content != null) {
                    if (contentId == content.getId()) {
                        content.setCommentCount(comment_count);
                        content.setComments(commentList);
                        content.notifyUpdated();
                        return;
                    }
                }

            }

        } catch (Exception e) {
            // Errors are logged through the fragment instead of being rethrown, so the Completable
            // still completes normally.
            ContentListFragment.logCommentError(receiver.fragment, e);
        }
    }
}
