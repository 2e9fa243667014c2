/*
 * Handles a group details menu item once the click throttle allows it, acting on the item it was
 * created for.
 */
package app.chat.callbacks;

import android.view.MenuItem;

import app.resources2.ViewIds;
import app.ui.ClickThrottle;

import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.chat.activities.GroupDetailsActivity;

public class GroupDetailsMenuListener implements ClickThrottle.Callback {
    public final GroupDetailsActivity activity;
    public final MenuItem menuItem;

    public GroupDetailsMenuListener(GroupDetailsActivity activity, MenuItem item) {
        this.activity = activity;
        menuItem = item;
    }

    @Override
    public void onAllowed() {
        int id = menuItem.getItemId();
        // Home acts as back. Edit-group opens CreateGroupActivity for editing, with the current
        // group details and request code 201. Any other item is ignored.
        if (id == android.R.id.home) {
            activity.onBackPressed();
        } else if (id == ViewIds.action_edit_group) {
            CreateGroupActivity.startForEdit(activity, GroupDetailsActivity.getGroupDetails(activity), 201);
        }
    }
}
