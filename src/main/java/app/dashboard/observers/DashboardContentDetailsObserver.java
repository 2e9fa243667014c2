/*
 * Opens AppContentActivity on its content-details screen for each emitted Content, passing the
 * item as a parcelable under "extra_content" in the config Bundle.
 */
package app.dashboard.observers;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;

public class DashboardContentDetailsObserver implements Observer<Content> {

    public final DashboardActivity activity;

    public DashboardContentDetailsObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Content item) {
        try {
            Bundle config = new Bundle();
            config.putParcelable("extra_content", item);
            AppContentActivity.start(activity, AppContentActivity.ScreenType.CONTENT_DETAILS, config);
        } catch (Exception e) {
            // A failure while building the Bundle or starting the screen is logged through the
            // dashboard and leaves the dashboard where it is.
            DashboardActivity.logContentOpenError(activity, e);
        }
    }
}
