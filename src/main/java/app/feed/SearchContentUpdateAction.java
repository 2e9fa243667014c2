/*
 * Runs for a content broadcast received by FeedReceiver and patches the global search fragment's
 * feed items in place. Action 9 copies status fields onto the first rank-0 item with the broadcast
 * id. Action 16 swaps in the broadcast content for the first item with that id, whatever its rank.
 * Other action codes change nothing, and nothing here draws the list again.
 */
package app.feed;

import android.content.Intent;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.functions.Action;

/**
 * Applies a content broadcast to the matching item in the search results.
 */
public class SearchContentUpdateAction implements Action {
    public final FeedReceiver receiver;
    public final Intent intent;

    public SearchContentUpdateAction(FeedReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() throws Exception {
        // Missing extras default to -1, so a broadcast without an action code matches neither
        // branch and leaves every item unchanged.
        try {
            /*action*/
            int actionType = intent.getIntExtra("extra_content_action", -1);
            /*item id*/
            int itemId = intent.getIntExtra("extra_content_id", -1);
            /*comment count*/
            int newCommentId = intent.getIntExtra("extra_content_comment_count", -1);

            /*if content item status updated*/
            if (actionType == 9){
                // Action 9 copies like, like count and viewed state into the matching item.
                if (GlobalSearchFragment.getFeedItems(receiver.fragment) != null && !GlobalSearchFragment.getFeedItems(receiver.fragment).isEmpty()){
                    Content contentItem = intent.getParcelableExtra("extra_content_item");
                    // Entries are not null-checked in this loop, so a null entry throws and ends
                    // in the catch.
                    for (UnifiedFeed feedItem : GlobalSearchFragment.getFeedItems(receiver.fragment)) {
                        // Only items with rank 0 are checked for this action.
                        if (feedItem.getRank() == 0) {
                            Content content = feedItem.getContent();

                            if (content != null){
                                // A missing content item in the intent ends the whole update.
                                if(contentItem == null) return;
                                // For example, broadcast id 42 matches only a rank-0 item whose
                                // content id is also 42. Items of other ranks are passed over even
                                // when the id matches.
                                if (contentItem.getId() == content.getId()) {
                                    /*update content info like like status*/
                                    content.setLiked(contentItem.isLiked());
                                    content.setLikeCount(contentItem.getLikeCount());
                                    content.setViewed(contentItem.isViewed());
                                    // Stops at the first id match, so duplicates later in the list
                                    // are left unchanged.
                                    return;
                                }
                            }

                        }
                    }
                }
            } else if (actionType == 16){
                // Action 16 replaces the whole content object of the first matching item.
                if (GlobalSearchFragment.getFeedItems(receiver.fragment) != null && !GlobalSearchFragment.getFeedItems(receiver.fragment).isEmpty()){
                    // Here a null broadcast item does not end the update early. It only makes
                    // every comparison below fail.
                    Content contentItem = intent.getParcelableExtra("extra_content_item");
                    for (UnifiedFeed feedItem : GlobalSearchFragment.getFeedItems(receiver.fragment)) {
                        // Null entries and entries without content are skipped, so they do not
                        // stop the scan.
                        if (feedItem != null && feedItem.getContent() != null) {
                            Content content = feedItem.getContent();

                            if (contentItem != null && contentItem.getId() == content.getId()) {
                                /*replace content of matching feed item*/
                                feedItem.setContent(contentItem);
                                // Returning after the swap means only the first item with that id
                                // gets the new object. A later duplicate keeps its old content.
                                return;
                            }


                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged; the completion observer still redraws.
            GlobalSearchFragment.logLoadError(receiver.fragment, e);
        }
    }
}
