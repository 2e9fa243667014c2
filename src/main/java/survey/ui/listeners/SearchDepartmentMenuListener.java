/*
 * Action-expand listener for the department search menu item: expanding is always allowed, and
 * collapsing the search view finishes the activity.
 */
package survey.ui.listeners;

import android.view.MenuItem;

import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;

public class SearchDepartmentMenuListener implements androidx.core.view.MenuItemCompat.OnActionExpandListener {

    public final SearchDepartmentListActivity activity;

    public SearchDepartmentMenuListener(SearchDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Returning true after finishing still lets the collapse go ahead.
        activity.finish();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }
}
