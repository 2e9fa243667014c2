package app.chat.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.chat.new_models.GroupDetailResult;

/**
 * Returns the group info to the caller under "extra_group_info" and closes the screen.
 */
public class GroupDetailObserver implements androidx.lifecycle.Observer<GroupDetailResult> {

    public final CreateGroupActivity activity;

    public GroupDetailObserver(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final GroupDetailResult result) {
        try {
            final Intent intent = new Intent();
            intent.putExtra("extra_group_info", result.getData());
            // The result must be set before finish for the caller to receive it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (final Exception e) {
            CreateGroupActivity.handleGroupError(activity, e);
        }
    }
}
