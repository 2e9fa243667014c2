package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

import app.callbacks.TabEvent;
import app.callbacks.TabSelectCallback;

/**
 * Mirrors a tab selection event onto the bottom navigation bar.
 */
public class TabSelectListener implements TabSelectCallback {

    private final DashboardActivity activity;

    public TabSelectListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index, TabEvent event) {
        DashboardActivity.getBottomNavigation(activity).setCurrentItem(index);
    }
}
