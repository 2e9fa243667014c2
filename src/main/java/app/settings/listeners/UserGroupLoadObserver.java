/*
 * Completable observer that redraws the group list adapter when the work completes. A redraw
 * failure goes to handleRemoveError, and an error from the source goes to handleRemoveFailure.
 */
package app.settings.listeners;

import com.cybenex.settings.activities.UserGroupListActivity;

import io.reactivex.disposables.Disposable;

public class UserGroupLoadObserver implements io.reactivex.CompletableObserver {

    public final UserGroupListActivity activity;

    public UserGroupLoadObserver(UserGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        try {
            UserGroupListActivity.getAdapter(activity).notifyDataSetChanged();
        }catch (Exception ex){
            UserGroupListActivity.handleRemoveError(activity,ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        UserGroupListActivity.handleRemoveFailure(activity, e);
    }
}
