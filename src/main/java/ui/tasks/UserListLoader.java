/*
 * Displays the activity's current users by passing them to showUsers; as a Runnable, it can be
 * posted instead of being called directly.
 */
package ui.tasks;

import com.cybenex.users.activities.UserListActivity;

public class UserListLoader implements Runnable {
    public final UserListActivity activity;
    public UserListLoader(UserListActivity activity){
        this.activity = activity ;
    }

    @Override
    public void run() {
        UserListActivity.showUsers(activity, UserListActivity.getUsers(activity));
    }
}
