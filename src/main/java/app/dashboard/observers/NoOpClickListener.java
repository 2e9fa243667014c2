/*
 * Registering this listener makes a view clickable, so taps on it are consumed, but onClick does
 * nothing.
 */
package app.dashboard.observers;

import android.view.View;

import com.cybenex.dashboard.activities.DashboardActivity;

public class NoOpClickListener implements View.OnClickListener {

    private final DashboardActivity activity;

    public NoOpClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
