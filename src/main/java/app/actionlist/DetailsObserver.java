package app.actionlist;

import androidx.lifecycle.Observer;


import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

/**
 * {@code DetailsObserver} observes the {@code NotificationDetails} LiveData
 * held by a {@code ActionListFragment} and updates the view accordingly.
 */
public class DetailsObserver implements Observer<NotificationDetails>
{

    public final ActionListFragment fragment;


    /**
     * Instantiates a new details observer.
     *
     * @param fragmentView the caller {@code ActionListFragment}
     */
    public DetailsObserver(ActionListFragment fragmentView) {
        fragment = fragmentView;
    }


    @Override
    public void onChanged(NotificationDetails newsFeedDetails) {
        try {
            ActionListFragment.refreshTopHeader(fragment);


            // The footer is removed before items are appended so it stays last after the new page.
            ActionListFragment.getListAdapter(fragment).removeLoadingItem();
            // New items are appended, never replaced; a null details object throws and is only
            // logged.
            ActionListFragment.getCampaignItems(fragment).addAll((newsFeedDetails.getItems()));


            // The footer is added back only while the presenter reports another page.
            if (ActionListFragment.getPresenterHost(fragment).hasMoreActions()) {
                ActionListFragment.getListAdapter(fragment).addLoadingItem();
            }

            ActionListFragment.getListAdapter(fragment).notifyDataSetChanged();

        } catch (Exception ex) {
            ActionListFragment.logThrowable(fragment, ex);
        }
    }
}
