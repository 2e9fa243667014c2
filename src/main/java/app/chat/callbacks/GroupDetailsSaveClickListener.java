/*
 * Confirms a pending group action: it closes the progress dialog and runs GroupDetailsUpdateTask.
 */
package app.chat.callbacks;

import android.view.View;

import com.cybenex.chat.activities.GroupDetailsActivity;

public class GroupDetailsSaveClickListener implements View.OnClickListener {
    public final GroupDetailsActivity activity;

    public GroupDetailsSaveClickListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupDetailsActivity.getProgressDialog(activity).cancel();
        // Each click starts a new thread, which keeps the view model request off the UI thread.
        new Thread(new GroupDetailsUpdateTask(this)).start();
    }
}
