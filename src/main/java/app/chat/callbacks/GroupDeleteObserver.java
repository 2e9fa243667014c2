/*
 * Closes the group details screen once a delete result reports the group as deleted. Other results
 * leave the screen open. Exceptions, including those from a null result, are logged.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.GroupDetailsActivity;
import com.cybenex.chat.new_models.GroupDelete;

public class GroupDeleteObserver implements androidx.lifecycle.Observer<GroupDelete> {
    public final GroupDetailsActivity activity;

    public GroupDeleteObserver(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GroupDelete action) {
        try {
            if (action.isDeleted()) {
                GroupDetailsActivity.finishGroup(activity);
            }
        } catch (Exception e) {
            GroupDetailsActivity.logDeleteError(activity, e);
        }
    }
}
