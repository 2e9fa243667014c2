/*
 * Action-expand listener for the group list's search item. Expanding is allowed, and collapsing
 * the search view finishes the whole UserGroupListActivity.
 */
package app.settings.listeners;

import android.view.MenuItem;

import com.cybenex.settings.activities.UserGroupListActivity;

public class SearchMenuListener implements androidx.core.view.MenuItemCompat.OnActionExpandListener {

    public final UserGroupListActivity activity;

    public SearchMenuListener(UserGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.finish();
        // Returning true lets the collapse go ahead after finish is requested.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return true;
    }
}
