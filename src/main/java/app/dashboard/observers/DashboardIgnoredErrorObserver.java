package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.DashboardActivity;

/**
 * Swallows each emitted Throwable without any action, so the observed LiveData can report errors
 * without the dashboard reacting.
 */
public class DashboardIgnoredErrorObserver implements Observer<Throwable> {

    public final DashboardActivity activity;

    public DashboardIgnoredErrorObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable error) {}
}
