package app.actionlist;

import android.content.Intent;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;

import io.reactivex.functions.Action;

import java.util.ArrayList;

/**
 * {@code CommentUpdateTask} looks up the item in the current list whose id matches the
 * content id of the intent and updates its comment count and comment list.
 */
public class CommentUpdateTask implements Action
{
    public final CommentReceiver commentReceiver;
    public final Intent contentUpdate;


    /**
     * Instantiates a new comment update task.
     *  @param clientlist the calling {@code CommentReceiver}
     * @param clients the {@code Intent} that triggered this action
     */
    public CommentUpdateTask(CommentReceiver clientlist, Intent clients) {
        this.commentReceiver = clientlist;
        this.contentUpdate = clients;
    }


    @Override
    public void run() throws Exception {
        try {
            // A missing content id falls back to -1, which only matches an item whose id is -1.
            int contentId = contentUpdate.getIntExtra("extra_content_id", -1);
            int commentCount = contentUpdate.getIntExtra("extra_comment_count", 0);
            // May be null when the extra is absent; the null list is then stored on the matched
            // item.
            ArrayList commentList = contentUpdate.getParcelableArrayListExtra("extra_comment_list");

            // Skips the whole scan when the list is null or empty.
            if (ActionListFragment.getCampaignItems(commentReceiver.fragment) != null && !ActionListFragment.getCampaignItems(commentReceiver.fragment).isEmpty()) {
                for (NotificationCampaignItem campaignItem : ActionListFragment.getCampaignItems(commentReceiver.fragment))
                {
                    // Content ids are checked first, and a content match ends the scan at once.
                    if (campaignItem != null && campaignItem.getContent() != null && contentId == campaignItem.getContent().getId()) {

                        campaignItem.getContent().setCommentCount(commentCount);
                        campaignItem.getContent().setComments(commentList);
                        campaignItem.getContent().notifyUpdated();
                        return;
                    }

                    // Social feed matches do not stop the loop, so every social item with this id
                    // is updated.
                    if (campaignItem != null && campaignItem.getSocialFeedData() != null && contentId == campaignItem.getSocialFeedData().getId()) {

                        campaignItem.getSocialFeedData().setCommentCount(commentCount);
                        campaignItem.getSocialFeedData().setComments(commentList);
                        campaignItem.getSocialFeedData().onSessionChanged();
                    }
                }

            }
        } catch (Exception ex) {
            // Failures are logged and swallowed, so the observer still gets onComplete and
            // refreshes the list.
            ActionListFragment.logProblem(commentReceiver.fragment, ex);
        }
    }
}
