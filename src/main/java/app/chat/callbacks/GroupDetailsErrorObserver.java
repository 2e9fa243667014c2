package app.chat.callbacks;

import com.cybenex.chat.activities.GroupDetailsActivity;

/**
 * Passes every error emission to the activity's own error handling.
 */
public class GroupDetailsErrorObserver implements b.o.z<Throwable> {
    public final GroupDetailsActivity activity;

    public GroupDetailsErrorObserver(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable error) {
        activity.handleError(error);
    }
}
