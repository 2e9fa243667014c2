package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;

import com.ncapdevi.fragnav.FragNavLogger;

/**
 * Serves as the FragNav library's logger and forwards each reported Throwable to Utilities.Log,
 * dropping the tag; the stored activity is not used.
 */
public class DashboardLogErrorObserver implements FragNavLogger {

    public final DashboardActivity activity;

    public DashboardLogErrorObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, Throwable e) {
        Utilities.Log(e);
    }
}
