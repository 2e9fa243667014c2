/*
 * Ends the dashboard's loading state, refreshes tabs, and shows the bottom navigation tutorial
 * overlay when the dashboard is resumed on its home screen. The activity's overlay-check flag
 * works as a one-shot gate: it is cleared before showing and set again whenever the screen is not
 * ready, so a later run can retry. While the overlay is up, the shared overlayShowing flag makes
 * BottomNavListener ignore taps.
 */
package app.dashboard.observers;

import android.view.View;
import android.widget.RelativeLayout;

import com.cybenex.dashboard.activities.DashboardActivity;

import app.resources2.ViewIds;
import app.overlay.OverlayHelper;

public class ShowTutorialRunnable implements Runnable {

    private final DashboardActivity activity;

    public ShowTutorialRunnable(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loading dialog that showOverlayIfReady shows ends here, whether the tutorial shows now or later.
        DashboardActivity.hideLoading(activity);
        DashboardActivity.refreshTabsFor(activity);

        if (activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
                && OverlayHelper.isOnHomeDashboard(activity)) {

            if (!DashboardActivity.isOverlayCheckAllowed(activity)) {
                return;
            }

            DashboardActivity.setOverlayCheckAllowed(activity, false);

            OverlayHelper.overlayShowing = true;
            OverlayHelper.showBottomNavOverlays(activity, DashboardActivity.getBottomNavigation(activity), new OverlayHelper.DismissCallback() {
                @Override
                public void onDismiss() {
                    ((RelativeLayout) activity.findViewById(ViewIds.targetLayout)).setVisibility(View.GONE);
                    OverlayHelper.overlayShowing = false;
                    // postValue delivers the greetings signal on the main thread whatever thread
                    // onDismiss runs on.
                    DashboardActivity.getGreetingsVisibleData(activity).postValue(true);
                }
            });
        } else {
            DashboardActivity.setOverlayCheckAllowed(activity, true);
        }
    }
}
