/*
 * Applies one content update from a broadcast to the fragment's list on behalf of ContentReceiver,
 * as an RxJava Action. The action code picks the fields to copy and the key to match. The first
 * item whose content id matches is changed, and its index goes into resultPosition[0].
 * ContentUpdateObserver holds the same array and reads it after completion to refresh that row.
 * Action codes 9, 14 and 16 read a Content parcel from the intent, while 15 uses the id and count
 * given to the constructor.
 */
package app.actionlist;

import android.content.Intent;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Action;

/**
 * {@code ContentUpdateTask} looks up a item in the current list based on a search condition.
 * If the correct item has been found, the item is updated and the position of the item in the
 * adapter is stored in a array that lives in a different scope.
 */
public class ContentUpdateTask implements Action
{
    public final int actionCode;
    public final Intent feedpayload;
    /**
     * Shared with ContentUpdateObserver; this task writes slot 0 and the observer reads it once
     * the Completable completes.
     */
    public final int[] resultPosition;
    public final int contentId;
    public final int commentCount;
    public final ContentReceiver contentReceiver;


    /**
     * Instantiates a new content update task.
     *
     *
     * @param callcontentreceiver the calling {@code ContentReceiver}
     * @param actiontype the action that was performed on the item
     * @param feedpayload the {@code Intent} that triggered this event
     * @param updatepos the position of the item tha was located in the array
     * @param calltotal the content id of the item that was targeted
     * @param commentCount the comment count of the item that was targeted
     */
    public ContentUpdateTask(ContentReceiver callcontentreceiver, int actiontype, Intent feedpayload,
                             int[] updatepos, int calltotal, int commentCount)
    {
        this.contentReceiver = callcontentreceiver;
        this.actionCode = actiontype;
        this.feedpayload = feedpayload;
        // The array reference is stored, not copied, so the index written in run is visible to the
        // observer holding the same array.
        this.resultPosition = updatepos;
        this.contentId = calltotal;
        this.commentCount = commentCount;
    }


    /**
     * Exceptions are logged rather than thrown, so the Completable completes normally even after a
     * failure inside run.
     */
    @Override
    public void run() throws Exception {
        try {
            // Code 9 copies the liked flag, like count, viewed flag and liked users from the
            // payload, then calls notifyUpdated on the matched content.
            if (actionCode == 9) {
                // A null or empty list returns before resultPosition is touched. If no item
                // matches, slot 0 keeps whatever value the caller put there.
                if (ActionListFragment.getCampaignItems(contentReceiver.fragment) != null) {
                    if (ActionListFragment.getCampaignItems(contentReceiver.fragment).isEmpty()) {
                        return;
                    }
                } else {
                    return;
                }

                Content content = feedpayload.getParcelableExtra("extra_content_item");

                // Without a Content parcel there is nothing to match against, so the list is not
                // searched.
                if (content != null) {
                    for (int i = 0; i < ActionListFragment.getCampaignItems(contentReceiver.fragment).size(); i++) {
                        if (ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i) != null &&
                                ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent() != null &&
                                content != null &&
                                content.getId() == ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().getId())
                        {
                            // The index is recorded before the setters run. If a setter throws,
                            // the observer still has the position to refresh.
                            resultPosition[0] = i;
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setLiked(content.isLiked());
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setLikeCount(content.getLikeCount());
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setViewed(content.isViewed());
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setLikedUsers(content.getLikedUsers());
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().notifyUpdated();
                            // Only the first match is updated. With content ids 7, 12, 7 and a
                            // payload id of 7, position 0 is stored and index 2 is left untouched.
                            break;
                        }
                    }
                }
            } else if (actionCode == 14) {
                if (ActionListFragment.getCampaignItems(contentReceiver.fragment) != null) {
                    if (ActionListFragment.getCampaignItems(contentReceiver.fragment).isEmpty()) {
                        return;
                    }
                } else {
                    return;
                }

                Content content = feedpayload.getParcelableExtra("extra_content_item");

                if (content != null) {
                    for (int i = 0; i < ActionListFragment.getCampaignItems(contentReceiver.fragment).size(); i++) {
                        if (ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i) != null &&
                                ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent() != null &&
                                content.getId() == ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().getId())
                        {
                            resultPosition[0] = i;
                            // Code 14 always sets viewed to true, whatever the payload's own
                            // viewed flag says.
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setViewed(true);
                            break;
                        }
                    }
                }
            } else if (actionCode == 15) {
                if (ActionListFragment.getCampaignItems(contentReceiver.fragment) != null) {
                    if (ActionListFragment.getCampaignItems(contentReceiver.fragment).isEmpty()) {
                        return;
                    }
                } else {
                    return;
                }

                // Code 15 does not read the Content parcel. It matches on the contentId passed to
                // the constructor and writes commentCount as given.
                for (int i = 0; i < ActionListFragment.getCampaignItems(contentReceiver.fragment).size(); i++) {
                    if (ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i) != null &&
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent() != null &&
                            contentId == ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().getId())
                    {
                        ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setCommentCount(commentCount);
                        resultPosition[0] = i;
                        break;
                    }
                }
            } else if (actionCode == 16) {
                if (ActionListFragment.getCampaignItems(contentReceiver.fragment) != null) {
                    if (ActionListFragment.getCampaignItems(contentReceiver.fragment).isEmpty()) {
                        return;
                    }
                } else {
                    return;
                }

                // For code 16 a null parcel is checked inside the loop condition, so the loop runs
                // but nothing can match.
                Content content = feedpayload.getParcelableExtra("extra_content_item");

                for (int i = 0; i < ActionListFragment.getCampaignItems(contentReceiver.fragment).size(); i++) {
                    if (ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i) != null &&
                            ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent() != null &&
                            content != null &&
                            content.getId() == ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().getId())
                    {
                        resultPosition[0] = i;
                        // Only the RSVP status and RSVP count are copied, and notifyUpdated is not
                        // called here.
                        ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setRsvpStatus(content.getRsvpStatus());
                        ActionListFragment.getCampaignItems(contentReceiver.fragment).get(i).getContent().setRsvpCount(content.getRsvpCount());
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // After logging, the Completable still completes, so ContentUpdateObserver's
            // onComplete runs with whatever position was stored.
            ActionListFragment.logException(contentReceiver.fragment, ex);
        }
    }
}
