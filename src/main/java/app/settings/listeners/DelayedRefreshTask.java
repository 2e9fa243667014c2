/*
 * Runnable that runs a delayed group search in UserGroupListActivity, fetching groups for the
 * current search text through the activity's UserGroupsViewModel.
 */
package app.settings.listeners;

import app.profile.viewmodel.UserGroupsViewModel;

import com.cybenex.settings.activities.UserGroupListActivity;

public class DelayedRefreshTask implements Runnable {

    public final UserGroupListActivity activity;

    public DelayedRefreshTask(UserGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fetch happens only if now is later than lastSearchTime + searchDelay − 500 ms. With
        // a delay of 1000 and a last search at t=0, a run at t=600 fetches and a run at t=400 does
        // nothing. A later search that moves lastSearchTime makes runs posted earlier skip.
        if (System.currentTimeMillis() > UserGroupListActivity.getLastSearchTime(activity) + UserGroupListActivity.getSearchDelay(activity) - 500L) {
            try {
                ((UserGroupsViewModel) UserGroupListActivity.getGroupsViewModel(activity)).fetchUserGroups(UserGroupListActivity.getSearchText(activity));
            } catch (Exception ex) {
                // Fetch failures go to handleSearchError instead of escaping the Runnable.
                UserGroupListActivity.handleSearchError(activity, ex);
            }
        }
    }
}
