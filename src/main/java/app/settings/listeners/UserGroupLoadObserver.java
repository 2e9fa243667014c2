package app.settings.listeners;

import com.cybenex.settings.activities.UserGroupListActivity;

import e.a.b.b_2;

/**
 * Redraws the list once the removal completes.
 */
public class UserGroupLoadObserver implements e.a.c_2 {

    public final UserGroupListActivity activity;

    public UserGroupLoadObserver(UserGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(b_2 d) {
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
