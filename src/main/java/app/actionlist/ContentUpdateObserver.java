package app.actionlist;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * {@code ContentUpdateObserver} is an observer that notifies the adapter on the list hosted by
 * a {@code ActionListFragment} when a item in the list has changed.
 */
public class ContentUpdateObserver implements CompletableObserver
{

    public final int actionCode;
    public final int[] resultPosition;
    public final ContentReceiver contentReceiver;


    /**
     * Instantiates a new content update observer.
     *
     *  @param callcontentreceiver the calling {@code ContentReceiver}
     * @param actiontype the action that was performed on the item
     * @param itempos a array containing the position of the item that was on the list
     */
    public ContentUpdateObserver(ContentReceiver callcontentreceiver, int actiontype, int[] itempos)
    {
        this.contentReceiver = callcontentreceiver;
        this.actionCode = actiontype;
        this.resultPosition = itempos;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
        // Nothing to do.
    }


    @Override
    public void onComplete() {
        try {
            // Codes 9 and 14 to 16 update the row in the same way; all other codes do nothing.
            if (actionCode == 9) {
                // Index 0 is a valid position, so the first row is updated as well.
                if (resultPosition[0] >= 0) {
                    ActionListFragment.getListAdapter(contentReceiver.fragment).updateItem(resultPosition[0], ActionListFragment.getCampaignItems(contentReceiver.fragment).get(resultPosition[0]));
                }
            } else if (actionCode == 14 || actionCode == 15 ||
                    actionCode == 16)
            {
                if (resultPosition[0] >= 0) {
                    ActionListFragment.getListAdapter(contentReceiver.fragment).updateItem(resultPosition[0], ActionListFragment.getCampaignItems(contentReceiver.fragment).get(resultPosition[0]));
                }
            }
        } catch (Exception e) {
            // Only printed, not logged through the fragment like onError.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ActionListFragment.logError(contentReceiver.fragment, throwable);
    }
}
