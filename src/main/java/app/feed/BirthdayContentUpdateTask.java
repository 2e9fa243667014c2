/*
 * Applies a content action from a broadcast to the birthday fragment's content list, on the main
 * thread. For action 9 it finds the item whose id matches the intent's content item and copies the
 * like state, like count, viewed flag and liked users onto it. It writes that item's index into
 * the shared positionHolder so the completion observer can redraw that row. Other action types do
 * nothing. Exceptions go to the fragment's comment-error reporter instead of ending the
 * Completable with an error.
 */
package app.feed;

import android.content.Intent;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Action;

public class BirthdayContentUpdateTask implements Action {

    public final int actionType;
    public final BirthdayContentActionReceiver receiver;
    public final Intent intent;
    public final int[] positionHolder;

    public BirthdayContentUpdateTask(BirthdayContentActionReceiver receiver, int actionType, Intent intent, int[] positionHolder) {

        this.receiver = receiver;
        this.actionType = actionType;
        this.intent = intent;
        this.positionHolder = positionHolder;
    }

    @Override
    public void run() throws Exception {

        try {

            Content contentItem;
            switch (actionType) {

                case 9:
                    // A missing or empty list returns at once, leaving positionHolder as it was,
                    // and the Completable still completes normally.
                    if (BirthdayFragment.getContents(receiver.fragment) == null || BirthdayFragment.getContents(receiver.fragment).isEmpty()) {
                        return;
                    }

                    // A missing extra gives null, which skips the scan and leaves positionHolder
                    // unchanged.
                    contentItem = intent.getParcelableExtra("extra_content_item");

                    if (contentItem != null) {
                        // The scan runs from the front, skips null entries and stops at the first
                        // matching id, so with duplicate ids only the earliest item is updated.
                        for (int index = 0; index < BirthdayFragment.getContents(receiver.fragment).size(); index++) {
                            if (BirthdayFragment.getContents(receiver.fragment).get(index) != null && contentItem.getId() == (BirthdayFragment.getContents(receiver.fragment).get(index)).getId()) {
                                positionHolder[0] = index;
                                BirthdayFragment.getContents(receiver.fragment).get(index).setLiked(contentItem.isLiked());
                                BirthdayFragment.getContents(receiver.fragment).get(index).setLikeCount(contentItem.getLikeCount());
                                BirthdayFragment.getContents(receiver.fragment).get(index).setViewed(contentItem.isViewed());
                                BirthdayFragment.getContents(receiver.fragment).get(index).setLikedUsers(contentItem.getLikedUsers());
                                BirthdayFragment.getContents(receiver.fragment).get(index).notifyUpdated();
                                break;
                            }
                        }
                    }


                    break;
            }
        } catch (Exception e) {
            BirthdayFragment.reportCommentError(receiver.fragment, e);
        }
    }
}
