/*
 * On a refresh, rebinds the group details and updates the views from the activity's stored
 * details. Unlike GroupDetailsObserver, it neither dismisses loading nor recomputes ownership.
 * Exceptions are logged.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.GroupDetailsActivity;
import com.cybenex.chat.new_models.GroupDetails;

public class GroupDetailsRefreshObserver implements androidx.lifecycle.Observer<GroupDetails> {
    public final GroupDetailsActivity activity;

    public GroupDetailsRefreshObserver(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GroupDetails details) {
        try {
            GroupDetailsActivity.bindDetails(activity, details);
            GroupDetailsActivity.updateViews(activity, GroupDetailsActivity.getGroupDetails(activity));
        } catch (Exception e) {
            GroupDetailsActivity.logRefreshError(activity, e);
        }
    }
}
