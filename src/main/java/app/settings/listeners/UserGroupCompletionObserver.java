package app.settings.listeners;

import com.cybenex.settings.activities.UserGroupListActivity;
import com.cybenex.util.Utilities;

import e.a.b.b_2;

/**
 * Refreshes the selection view when the update completes.
 */
public class UserGroupCompletionObserver implements e.a.c_2 {

    public final UserGroupListActivity activity;

    public UserGroupCompletionObserver(UserGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(b_2 d) {}

    @Override
    public void onComplete() {
        // A failure while refreshing is both passed to the activity and logged.
        try {
            UserGroupListActivity.updateSelectionView(activity);
        } catch (Exception e) {
            UserGroupListActivity.handleUpdateError(activity,e);
            Utilities.Log(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        UserGroupListActivity.handleUpdateFailure(activity, e);
    }
}
