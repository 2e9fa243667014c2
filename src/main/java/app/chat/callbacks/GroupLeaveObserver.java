/*
 * Closes the group details screen when a leave result reports that the user has left. Other
 * results leave it open. Exceptions, including those from a null result, are logged.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.GroupDetailsActivity;
import com.cybenex.chat.new_models.GroupDelete;

public class GroupLeaveObserver implements androidx.lifecycle.Observer<GroupDelete> {
    public final GroupDetailsActivity activity;

    public GroupLeaveObserver(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GroupDelete action) {
        try {
            if (action.hasLeft()) {
                GroupDetailsActivity.finishGroup(activity);
            }
        } catch (Exception e) {
            GroupDetailsActivity.logLeaveError(activity, e);
        }
    }
}
