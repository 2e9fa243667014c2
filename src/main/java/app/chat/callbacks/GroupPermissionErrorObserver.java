/*
 * Shows a single permission error alert on the group details screen on every change of the
 * observed boolean, whose value is not checked. It uses the same title and message strings as the
 * chat screen's permission observer.
 */
package app.chat.callbacks;

import app.helpers.AppUtils;
import app.resources2.StringResources;

import com.cybenex.chat.activities.GroupDetailsActivity;

public class GroupPermissionErrorObserver implements androidx.lifecycle.Observer<Boolean> {
    public final GroupDetailsActivity activity;

    public GroupPermissionErrorObserver(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean allowed) {
        try {
            AppUtils.showSingleAlert(
                    activity,
                    activity.getResources().getString(StringResources.error),
                    activity.getResources().getString(StringResources.error_chat_permission)
            );
        } catch (Exception e) {
            // Failures while reading the strings or showing the alert are logged.
            GroupDetailsActivity.logPermissionError(activity, e);
        }
    }
}
