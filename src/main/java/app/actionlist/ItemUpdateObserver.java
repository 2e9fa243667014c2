package app.actionlist;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * {@code ItemUpdateObserver} is an observer that notifies the adapter on the list hosted by
 * a {@code ActionListFragment} when a item in the list has changed.
 */
public class ItemUpdateObserver implements CompletableObserver
{
    public final int actionCode;
    public final int[] resultPosition;
    public final SocialFeedReceiver socialFeedReceiver;


    /**
     * Instantiates a new item update observer.
     *  @param callcontrollerclient the calling {@code SocialFeedReceiver}
     * @param client the action that was performed on the item
     * @param calllist a array containing the position of the item that was on the list
     */
    public ItemUpdateObserver(SocialFeedReceiver callcontrollerclient, int client, int[] calllist) {
        this.socialFeedReceiver = callcontrollerclient;
        this.actionCode = client;
        this.resultPosition = calllist;
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Nothing to do.
    }


    @Override
    public void onComplete() {
        try {
            // Action codes 1, 6, 11 and 12 update in place; 5 removes; any other code does
            // nothing.
            if (actionCode == 1 || actionCode == 6 ||
                    actionCode == 11 || actionCode == 12)
            {
                // The position stays -1 when nothing matched.
                if (resultPosition[0] >= 0) {
                    if (actionCode == 1) {
                        // Only code 1 passes the new item to the adapter; codes 6, 11 and 12 only
                        // redraw the row.
                        ActionListFragment.getListAdapter(socialFeedReceiver.fragment).updateItem(resultPosition[0], ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(resultPosition[0]));
                    } else {
                        ActionListFragment.getListAdapter(socialFeedReceiver.fragment).refreshItem(resultPosition[0]);
                    }
                }
            } else if (actionCode == 5) {
                // The lookup has already taken the item out of the list the adapter shares, so only
                // the row goes away.
                if (resultPosition[0] >= 0) {
                    ActionListFragment.getListAdapter(socialFeedReceiver.fragment).notifyItemRemoved(resultPosition[0]);
                }
            }
        } catch (Exception e) {
            ActionListFragment.logIssue(socialFeedReceiver.fragment, e);
        }
    }

    /**
     * Errors from the lookup are dropped without logging.
     */
    @Override public void onError(Throwable x) {}
}
