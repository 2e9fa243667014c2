/*
 * Action run by ContentReceiver that changes the fragment's content list in place, leaving the
 * redraw to ContentActionObserver. No exception escapes: each one is passed to the fragment's
 * update-error reporter.
 */
package app.feed;

import android.content.Intent;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Action;

import java.util.ArrayList;

/**
 * Main-thread step for a content broadcast. Action 9 copies like and view state onto the matching
 * list entry; action 11 inserts new content.
 */
public class ContentUpdateAction implements Action {
    public final int action;
    public final Intent intent;
    /**
     * Shared one-element slot that receives the list index of the updated entry for action 9; it
     * is not written otherwise.
     */
    public final int[] resultIndex;
    public final ContentReceiver receiver;
    public ContentUpdateAction(ContentReceiver contentReceiver, int action, Intent intent, int[] resultIndex) {
        this.receiver = contentReceiver;
        this.action = action;
        this.intent = intent;
        this.resultIndex = resultIndex;
    }

    @Override
    public void run() throws Exception {
        try {
            if (this.action == 9) {
                // An absent or empty list means there is nothing to update, so the broadcast is
                // dropped.
                if (RecognitionFragment.getContentList(this.receiver.fragment) != null && !RecognitionFragment.getContentList(this.receiver.fragment).isEmpty()) {
                    Content content = this.intent.getParcelableExtra("extra_content_item");
                    if (content != null) {
                        for (int i = 0; i < RecognitionFragment.getContentList(this.receiver.fragment).size(); i++) {
                            // Entries are matched by id and null entries are skipped; the first
                            // match wins and the method returns, so a later entry with the same id
                            // keeps its old state.
                            if (RecognitionFragment.getContentList(this.receiver.fragment).get(i) != null && content.getId() == RecognitionFragment.getContentList(this.receiver.fragment).get(i).getId()) {
                                this.resultIndex[0] = i;
                                RecognitionFragment.getContentList(this.receiver.fragment).get(i).setLiked(content.isLiked());
                                RecognitionFragment.getContentList(this.receiver.fragment).get(i).setLikeCount(content.getLikeCount());
                                RecognitionFragment.getContentList(this.receiver.fragment).get(i).setViewed(content.isViewed());
                                RecognitionFragment.getContentList(this.receiver.fragment).get(i).setLikedUsers(content.getLikedUsers());
                                RecognitionFragment.getContentList(this.receiver.fragment).get(i).notifyUpdated();
                                return;
                            }
                        }
                        // No entry has that id, so the list is left unchanged.
                        return;
                    }
                    return;
                }
                return;
            }
            if (this.action == 11) {
                Content newContent = this.intent.getParcelableExtra("extra_content_item");
                // With no list, or an empty one, a new list holding only the new item replaces it;
                // a missing item extra inserts null.
                if (RecognitionFragment.getContentList(this.receiver.fragment) == null || RecognitionFragment.getContentList(this.receiver.fragment).isEmpty()) {
                    RecognitionFragment.setContentList(this.receiver.fragment, new ArrayList());
                    RecognitionFragment.getContentList(this.receiver.fragment).add(0, newContent);
                } else if (RecognitionFragment.getContentList(this.receiver.fragment).get(0).getType() == 7) {
                    RecognitionFragment.getContentList(this.receiver.fragment).add(0, newContent);
                } else if (RecognitionFragment.getContentList(this.receiver.fragment).get(1) != null && RecognitionFragment.getContentList(this.receiver.fragment).get(1).getType() == 7) {
                    RecognitionFragment.getContentList(this.receiver.fragment).add(1, newContent);
                } else if (RecognitionFragment.getContentList(this.receiver.fragment).get(2) != null && RecognitionFragment.getContentList(this.receiver.fragment).get(2).getType() == 7) {
                    RecognitionFragment.getContentList(this.receiver.fragment).add(2, newContent);
                }
            }
        } catch (Exception e) {
            RecognitionFragment.reportUpdateError(this.receiver.fragment, e);
        }
    }
}
