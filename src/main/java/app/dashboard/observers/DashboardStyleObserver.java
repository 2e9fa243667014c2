/*
 * Applies each non-null AppStyle to the dashboard through applyAppStyle; a null style is skipped,
 * and an exception while applying is logged through the activity rather than propagating.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;

public class DashboardStyleObserver implements Observer<AppStyle> {

    public final DashboardActivity activity;

    public DashboardStyleObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AppStyle style) {
        if (style != null) {
            try {
                activity.applyAppStyle(style);
            } catch (Exception e) {
                DashboardActivity.logStyleError(activity, e);
            }
        }
    }
}
