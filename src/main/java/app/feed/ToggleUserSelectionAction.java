/*
 * Rx Action that flips the selected flag on each entry of the fragment's user list whose id equals
 * the given user's id; null entries are skipped.
 */
package app.feed;

import com.cybenex.base.model.UserData;

import io.reactivex.functions.Action;

public class ToggleUserSelectionAction implements Action {
    public final UserSearchFragment fragment;
    public final UserData userData;

    public ToggleUserSelectionAction(UserSearchFragment userSearchFragment, UserData userData) {
        this.fragment = userSearchFragment;
        this.userData = userData;
    }

    @Override
    public void run() throws Exception {
        for (UserData data : UserSearchFragment.getUserList(fragment)) {
            /*handle selection state*/
            if (data != null) {
                // equals is called on the entry's id, so a null id there throws out of run; every
                // match flips, e.g. selected true becomes false.
                if (data.getId().equals(userData.getId())) {
                    if (data.isSelected())
                        data.setSelected(false);
                    else
                        data.setSelected(true);
                }
            }
        }
    }
}
