/*
 * Runs inside Completable.fromAction, reading the fragment's content list through
 * AnniversaryFragment accessors and the parcelable item from the intent. The index it writes into
 * the shared array is the row AnniversaryItemChangeObserver later redraws. Entries are matched by
 * id, and the loop stops at the first match.
 */
package app.feed;

import android.content.Intent;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Action;

/**
 * Main-thread step for ContentActionReceiver: copies like and view state from a broadcast content
 * item onto the matching list entry.
 */
public class ContentUpdateTask implements Action {

    public final ContentActionReceiver receiver;

    public final int action;

    public final Intent intent;

    public final int[] resultHolder;

    public ContentUpdateTask(ContentActionReceiver receiver, int action, Intent intent, int[] resultHolder) {
        this.receiver = receiver;
        this.action = action;
        this.intent = intent;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run() throws Exception {
        try {

            // Other actions, or a null or empty list, do nothing, so the array keeps the value it
            // was created with.
            if (action == 9 && AnniversaryFragment.getContents(receiver.fragment) != null && !AnniversaryFragment.getContents(receiver.fragment).isEmpty()){
                // A missing extra gives null, which the next check skips.
                Content item = intent.getParcelableExtra("extra_content_item");

                if (item != null){
                    // Copy the updated state onto the matching list entry and remember its position.
                    for ( int i = 0; i < AnniversaryFragment.getContents(receiver.fragment).size(); i++ ){
                        // Null entries are skipped before their id is read, so they cannot throw
                        // here.
                        if (AnniversaryFragment.getContents(receiver.fragment).get(i) != null  && item.getId() == AnniversaryFragment.getContents(receiver.fragment).get(i).getId() ){
                            // Recorded before the copy so AnniversaryItemChangeObserver knows which row
                            // to redraw.
                            resultHolder[0] = i;
                            AnniversaryFragment.getContents(receiver.fragment).get(i).setLiked(item.isLiked());
                            AnniversaryFragment.getContents(receiver.fragment).get(i).setLikeCount(item.getLikeCount());
                            AnniversaryFragment.getContents(receiver.fragment).get(i).setViewed(item.isViewed());
                            AnniversaryFragment.getContents(receiver.fragment).get(i).setLikedUsers(item.getLikedUsers());
                            AnniversaryFragment.getContents(receiver.fragment).get(i).notifyUpdated();
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Exceptions are caught and logged here, so the Completable still completes and the
            // observer's onComplete runs.
            AnniversaryFragment.logUpdateError(receiver.fragment, e);
        }
    }
}
