/*
 * Rx Action that removes, from the group list activity's selected groups, the first entry whose id
 * matches the held attribute's id.
 */
package app.settings.listeners;

import com.cybenex.settings.activities.UserGroupListActivity;
import com.cybenex.users.newmodels.UserProfileAttribute;

import io.reactivex.functions.Action;

public class RemoveAttributeAction implements Action {

    public final UserGroupListActivity activity;
    public final UserProfileAttribute userData;

    public RemoveAttributeAction(UserGroupListActivity activity, UserProfileAttribute userData) {
        this.activity = activity;
        this.userData = userData;
    }

    @Override
    public void run() throws Exception {
        for(int a = 0; a < UserGroupListActivity.getSelectedGroups(activity).size(); a++){
            if(((UserProfileAttribute) UserGroupListActivity.getSelectedGroups(activity).get(a)).getId() == userData.getId()){
                UserGroupListActivity.getSelectedGroups(activity).remove(a);
                // Stopping right after remove also avoids the index shift the removal causes for
                // later elements. Other entries with the same id stay.
                break;
            }
        }
    }
}
