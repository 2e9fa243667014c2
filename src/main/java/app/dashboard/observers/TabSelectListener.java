/*
 * Mirrors tab switches made by the fragment navigation library onto the bottom navigation bar, so
 * the highlighted item follows the navigator's index.
 */
package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

import com.ncapdevi.fragnav.FragNavTransactionOptions;
import com.ncapdevi.fragnav.FragNavSwitchController;

public class TabSelectListener implements FragNavSwitchController {

    private final DashboardActivity activity;

    public TabSelectListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index, FragNavTransactionOptions event) {
        DashboardActivity.getBottomNavigation(activity).setCurrentItem(index);
    }
}
