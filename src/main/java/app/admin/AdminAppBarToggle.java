/*
 * Swipe handler for AdminManageActivity that collapses the activity's app bar on an upward swipe
 * and expands it again on a downward swipe.
 */
package app.admin;

import com.cybenex.common.activities.AdminManageActivity;

public class AdminAppBarToggle extends AdminManageActivity.SwipeListener {

    private final AdminManageActivity activity;

    public AdminAppBarToggle(AdminManageActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {
        AdminManageActivity.getAppBar(activity).setExpanded(false);
    }

    @Override
    public void onSwipeDown() {
        AdminManageActivity.getAppBar(activity).setExpanded(true);
    }
}
