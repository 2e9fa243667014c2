/*
 * Applies freshly loaded group details to the group details screen. It dismisses the loading
 * indicator and binds the details. It then marks the user as owner when the app's user id equals
 * the group's owner id.
 */
package app.chat.callbacks;

import app.util.AppSettings;

import com.cybenex.chat.activities.GroupDetailsActivity;
import com.cybenex.chat.new_models.GroupDetails;

public class GroupDetailsObserver implements androidx.lifecycle.Observer<GroupDetails> {
    public final GroupDetailsActivity activity;

    public GroupDetailsObserver(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GroupDetails details) {
        try {
            GroupDetailsActivity.dismissLoading(activity);
            GroupDetailsActivity.bindDetails(activity, details);
            // These read the details held by the activity, not the argument, so they run after
            // binding.
            GroupDetailsActivity.setOwner(activity, AppSettings.getUserId() == GroupDetailsActivity.getGroupDetails(activity).getOwnerId());
            GroupDetailsActivity.setGroupDetails(activity, GroupDetailsActivity.getGroupDetails(activity));
        } catch (Exception e) {
            GroupDetailsActivity.logLoadError(activity, e);
        }
    }
}
