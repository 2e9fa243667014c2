/*
 * Click handler that only cancels the group details progress dialog, unlike
 * GroupDetailsSaveClickListener, which also starts the update.
 */
package app.chat.callbacks;

import android.view.View;

import com.cybenex.chat.activities.GroupDetailsActivity;

public class GroupDetailsCancelListener implements View.OnClickListener {
    public final GroupDetailsActivity activity;

    public GroupDetailsCancelListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupDetailsActivity.getProgressDialog(activity).cancel();
    }
}
