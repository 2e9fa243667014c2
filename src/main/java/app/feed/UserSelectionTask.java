package app.feed;

import com.cybenex.base.model.UserData;
import com.cybenex.users.activities.UserListActivity;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * Marks the users of a result page who are already picked or were handed in as picked; this
 * applies in PICK mode only.
 */
public class UserSelectionTask implements Action {

    public final UserSearchFragment fragment;

    public final List users;

    public UserSelectionTask(UserSearchFragment fragment, List users) {
        this.fragment = fragment;
        this.users = users;
    }

    @Override
    public void run() throws Exception {
        if (UserSearchFragment.getMode(fragment) == UserListActivity.Action.PICK) {
            for (int i = 0; i < users.size(); i++) {
                UserData item = (UserData) users.get(i);
                if (!UserSearchFragment.getSelectedUsers(fragment).isEmpty()) {
                    for (int j = 0; j < UserSearchFragment.getSelectedUsers(fragment).size(); j++) {
                        if (item.getId().equals(UserSearchFragment.getSelectedUsers(fragment).get(j).getId())) {
                            // Selection type 1 disables already-picked users so they cannot be
                            // picked again; other types show them as selected.
                            if (UserSearchFragment.getSelectionType(fragment) == 1)
                                item.setDisabled(true);
                            else item.setSelected(true);
                        }
                    }
                }
                // Users handed in as already picked are shown as selected (for content type 1
                // they are kept only in initialUsers, not among the selected users).
                if (!fragment.initialUsers.isEmpty()) {
                    for (int j = 0; j < fragment.initialUsers.size(); j++) {
                        if (item.getId().equals(fragment.initialUsers.get(j).getId())) {
                            item.setSelected(true);
                        }
                    }
                }
            }
        }
    }
}
