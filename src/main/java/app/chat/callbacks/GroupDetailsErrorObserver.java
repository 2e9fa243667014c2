/*
 * Passes each error published by observed live data straight to the group details screen's
 * handleError.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.GroupDetailsActivity;

public class GroupDetailsErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final GroupDetailsActivity activity;

    public GroupDetailsErrorObserver(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable error) {
        activity.handleError(error);
    }
}
