/*
 * Rebuilds the dashboard tabs from each non-null list of bottom navigation items: replaces the tab
 * list, sets the tabs up again, restores saved navigation state at index 0 when a navigator
 * exists, then refreshes badges.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.DashboardActivity;

import java.util.ArrayList;

import app.animation.BottomNavigationItem;

public class DashboardListObserver implements Observer<ArrayList<BottomNavigationItem>> {

    public final DashboardActivity activity;

    public DashboardListObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ArrayList<BottomNavigationItem> menuItems) {
        if (menuItems != null) {
            try {
                // Clearing before addAll makes the new items replace the previous tabs rather than
                // append to them; an empty list leaves no tabs.
                DashboardActivity.getTabs(activity).clear();
                DashboardActivity.getTabs(activity).addAll(menuItems);
                DashboardActivity.setupTabs(activity);
                if (DashboardActivity.getFragmentNavigator(activity) != null) {
                    DashboardActivity.getFragmentNavigator(activity).restoreState(0, DashboardActivity.getSavedState(activity));
                }
                DashboardActivity.refreshBadges(activity);
            } catch (Exception e) {
                // Any exception skips the remaining steps and is logged.
                DashboardActivity.logMenuError(activity, e);
            }
        }
    }
}
