/*
 * Observer for poll results: when the response carries a unified feed with items, it shows the
 * badge on tab 0 of the dashboard and asks the home fragment to refresh its poll state.
 */
package app.feed;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.PollResponse;

import androidx.lifecycle.Observer;

public class PollObserver implements Observer<PollResponse> {
    public final DashboardActivity activity;
    public final HomeFragment homeFragment;
    public PollObserver(HomeFragment homeFragment, DashboardActivity dashboardActivity) {
        this.homeFragment = homeFragment;
        this.activity = dashboardActivity;
    }

    @Override
    public void onChanged(PollResponse pollResponse) {
        // A null or empty feed changes nothing.
        if (pollResponse.getUnifiedFeed() == null || !pollResponse.getUnifiedFeed().hasItems()) {
            return;
        }
        this.activity.setTabBadgeVisible(0, true);
        HomeFragment.refreshPollState(this.homeFragment);
    }
}
