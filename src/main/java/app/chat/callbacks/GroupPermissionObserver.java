package app.chat.callbacks;

import app.resources2.StringResources;

import app.helpers.AppUtils;

import com.cybenex.chat.activities.CreateGroupActivity;

/**
 * Any emission, true or false, shows the permission alert.
 */
public class GroupPermissionObserver implements androidx.lifecycle.Observer<Boolean> {

    public final CreateGroupActivity activity;

    public GroupPermissionObserver(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Boolean s) {
        try {
            AppUtils.showSingleAlert(activity, activity.getResources().getString(StringResources.error),
                activity.getResources().getString(StringResources.error_chat_permission));
        } catch (final Exception e) {
            CreateGroupActivity.logError(activity, e);
        }
    }
}
