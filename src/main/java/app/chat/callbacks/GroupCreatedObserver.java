package app.chat.callbacks;

import android.content.Intent;

import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.chat.new_models.CreateGroupResult;
import com.cybenex.dashboard.activities.DashboardActivity;

/**
 * Goes back to the dashboard, clearing the screens above it if the dashboard is already in the
 * stack.
 */
public class GroupCreatedObserver implements androidx.lifecycle.Observer<CreateGroupResult> {

    public final CreateGroupActivity activity;

    public GroupCreatedObserver(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final CreateGroupResult createGroupResult) {
        final Intent intent = new Intent(activity, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
