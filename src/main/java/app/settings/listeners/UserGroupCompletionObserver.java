/*
 * Completable observer for an update in UserGroupListActivity. Completion refreshes the selection
 * view; a failure in that refresh goes to handleUpdateError and is logged. An error from the
 * source goes to handleUpdateFailure.
 */
package app.settings.listeners;

import com.cybenex.settings.activities.UserGroupListActivity;
import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;

public class UserGroupCompletionObserver implements io.reactivex.CompletableObserver {

    public final UserGroupListActivity activity;

    public UserGroupCompletionObserver(UserGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onComplete() {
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
