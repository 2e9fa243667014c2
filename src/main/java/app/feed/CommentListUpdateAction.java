/*
 * Action that copies a comment update from a broadcast intent onto the entry of the fragment's
 * content list with the same content id, then notifies that entry; it does not redraw the adapter
 * itself.
 */
package app.feed;

import android.content.Intent;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public class CommentListUpdateAction implements Action {
    public final Intent intent;
    public final IntentReceiver receiver;
    public CommentListUpdateAction(IntentReceiver intentReceiver, Intent intent) {
        this.receiver = intentReceiver;
        this.intent = intent;
    }

    @Override
    public void run() throws Exception {
        try {
            // Missing extras fall back to id -1 and count 0, and a missing comment list reaches
            // setComments as null.
            int contentId = this.intent.getIntExtra("extra_content_id", -1);
            int commentCount = this.intent.getIntExtra("extra_comment_count", 0);
            ArrayList comments = this.intent.getParcelableArrayListExtra("extra_comment_list");
            Utilities.log("List CommentCount", String.valueOf(commentCount));
            if (RecognitionFragment.getContentList(this.receiver.fragment) != null && !RecognitionFragment.getContentList(this.receiver.fragment).isEmpty()) {
                for (Content content : RecognitionFragment.getContentList(this.receiver.fragment)) {
                    if (content != null && contentId == content.getId()) {
                        content.setCommentCount(commentCount);
                        content.setComments(comments);
                        content.notifyUpdated();
                        // Only the first entry with that id is updated; null entries are skipped.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is reported to the fragment instead of reaching the caller.
            RecognitionFragment.reportListError(this.receiver.fragment, e);
        }
    }
}
