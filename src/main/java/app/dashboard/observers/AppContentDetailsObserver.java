/*
 * Builds a detail fragment from each Content the LiveData emits and shows it inside the given
 * AppContentActivity, logging through the activity if either step fails.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.AppContentActivity;

import app.content.detail.ContentDetailFragment;

public class AppContentDetailsObserver implements Observer<Content> {

    public final AppContentActivity activity;

    public AppContentDetailsObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Content item) {
        try {
            AppContentActivity.setCurrentFragment(activity, ContentDetailFragment.newInstanceFromContent(item));
            AppContentActivity.showFragment(activity, null);
        } catch (Exception e) {
            // Exceptions from building or showing the fragment go to the activity's error log
            // instead of propagating into the LiveData dispatch.
            AppContentActivity.logError(activity, e);
        }
    }
}
