/*
 * Handles bottom navigation taps. While no tutorial overlay is showing, it ends any open action
 * mode and then moves between tabs through the fragment navigator; index errors are logged.
 */
package app.dashboard.observers;

import com.cybenex.ahbottomnavigation.AHBottomNavigation;
import com.cybenex.dashboard.activities.DashboardActivity;

import app.overlay.OverlayHelper;

public class BottomNavListener implements AHBottomNavigation.OnTabSelectedListener {

    private final DashboardActivity activity;

    public BottomNavListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        try {
            if (!OverlayHelper.overlayShowing) {
                if (activity.getActionMode() !=null){
                    activity.finishActionMode();
                }
                // wasSelected is true when the tapped tab is already current, in which case that
                // tab is reset instead of switching.
                if (wasSelected){
                    DashboardActivity.getFragmentNavigator(activity).resetCurrentTab();
                } else {
                    DashboardActivity.getFragmentNavigator(activity).switchTab(position);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            DashboardActivity.logTabSelectError(activity, e);
        }

        // True is returned in every case, including taps ignored while the overlay shows and taps
        // that hit a logged index error.
        return true;
    }
}
