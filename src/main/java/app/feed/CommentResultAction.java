/*
 * RxJava Action that applies the result of a comment screen to the home feed list. It reads the
 * comment count, the item id and the comment list from the result Intent. It then finds the first
 * feed item whose payload id matches, stores the new count and list on it, and writes that item's
 * index into positionHolder[0]. Code holding the same array, such as a ScrollToPositionObserver
 * built with it, can then refresh just that row.
 */
package app.feed;

import android.content.Intent;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public class CommentResultAction implements Action {
    private final ItemUpdateReceiver updateReceiver;
    private final Intent resultIntent;
    /**
     * One-element array used as an out-parameter. Only index 0 is written, and only on a match; if
     * no item matches, it keeps whatever value it already had.
     */
    private final int[] positionHolder;

    public CommentResultAction(ItemUpdateReceiver updateReceiver, Intent resultIntent, int[] positionHolder) {
        this.updateReceiver = updateReceiver;
        this.resultIntent = resultIntent;
        this.positionHolder = positionHolder;
    }

    @Override
    public void run() throws Exception {
        int commentCount = resultIntent.getIntExtra("extra_comment_count", -1);
        int itemId = resultIntent.getIntExtra("extra_content_id", -1);
        ArrayList comments = resultIntent.getParcelableArrayListExtra("extra_comment_list");
        // A missing list or id stops the update with no change. The count is not checked, so an
        // absent count is stored as -1.
        if (comments == null || itemId == -1) return;

        // Rank decides which payload is compared: rank 8 items are matched on their social feed
        // data and rank 0 items on their content; other ranks never match. For example, id 42 on a
        // rank 0 item at index 3 updates that content and sets positionHolder[0] to 3.
        for (int index = 0; index < HomeFragment.getFeedItems(updateReceiver.homeFragment).size(); index++) {
            // get social post
            if (HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getRank() == 8 &&
                    HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getSocialFeedData() != null &&
                    HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getSocialFeedData().getId() == itemId) {
                HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getSocialFeedData().setCommentCount(commentCount);
                HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getSocialFeedData().setComments(comments);
                HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getSocialFeedData().onSessionChanged();
                // The break makes only the first matching item get updated and recorded.
                positionHolder[0] = index;
                break;
            } else if (HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getRank() == 0 &&
                    HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getContent() != null &&
                    HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getContent().getId() == itemId) {
                HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getContent().setCommentCount(commentCount);
                HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getContent().setComments(comments);
                HomeFragment.getFeedItems(updateReceiver.homeFragment).get(index).getContent().onSessionChanged();
                positionHolder[0] = index;
                break;
            }
        }
    }
}
