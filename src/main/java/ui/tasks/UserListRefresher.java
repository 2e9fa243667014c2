/*
 * Debounced search step: when it runs, it searches with the current text only if typing has paused
 * long enough, and routes any search failure to onSearchError.
 */
package ui.tasks;

import com.cybenex.users.activities.UserListActivity;

public class UserListRefresher implements Runnable {
    public final UserListActivity activity;
    public UserListRefresher(UserListActivity activity ){
        this.activity = activity ;
    }
    @Override
    public void run() {
        // Example: with a 1000 ms search delay and the last key at time T, the search runs only
        // after T + 500; a run that fires sooner does nothing.
        if (System.currentTimeMillis() > (UserListActivity.getLastKeyTime(activity) + UserListActivity.getSearchDelay(activity) - 500)) {// Search only once typing has paused
            try {
                UserListActivity.getSearchHandler(activity).search(UserListActivity.getSearchText(activity));
            } catch (Exception e) {
                UserListActivity.onSearchError(activity, e);
            }
        }
    }
}
