/*
 * Rx Action that flips the selected flag on each filtered user whose id equals the given user's
 * id.
 */
package app.feed;

import com.cybenex.base.model.UserData;

import io.reactivex.functions.Action;

public class ToggleUserSelectionInListAction implements Action {
    public final UserSearchFragment fragment;
    public final UserData userData;

    public ToggleUserSelectionInListAction(UserSearchFragment userSearchFragment, UserData userData) {
        this.fragment = userSearchFragment;
        this.userData = userData;
    }

    @Override
    public void run() throws Exception {
        for (UserData data : UserSearchFragment.getFilteredUsers(fragment)) {
            // Entries are not null-checked here, so a null entry or entry id throws out of run;
            // duplicates with the same id each flip.
            if (data.getId().equals(userData.getId())) {
                if (data.isSelected()) data.setSelected(false);
                else data.setSelected(true);
            }
        }
    }
}
