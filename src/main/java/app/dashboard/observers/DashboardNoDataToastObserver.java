/*
 * Shows a long toast with the no_data_found string resource whenever its LiveData emits, whatever
 * the Throwable is; the error itself is neither shown nor logged.
 */
package app.dashboard.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;

import com.cybenex.dashboard.activities.DashboardActivity;

public class DashboardNoDataToastObserver implements Observer<Throwable> {

    public final DashboardActivity activity;

    public DashboardNoDataToastObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable error) {
        Toast.makeText(activity, activity.getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();
    }
}
