/*
 * Ties the search action view to the activity: expanding is allowed unchanged, while collapsing
 * the search item finishes the activity; returning true from both lets the menu item change state.
 */
package ui.tasks;

import android.view.MenuItem;

import com.cybenex.users.activities.UserListActivity;

public class SearchCollapseListener implements androidx.core.view.MenuItemCompat.OnActionExpandListener {
    public final UserListActivity activity;

    public SearchCollapseListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.finish();
        return true;
    }
}
