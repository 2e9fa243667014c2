/*
 * Click handler for a user list row: clicks on disabled users are ignored; otherwise the adapter's
 * selectable flag decides whether the listener receives onUserSelected or onUserClicked, with the
 * row position and its UserData.
 */
package feed.adapter2;

import android.view.View;

import com.cybenex.base.model.UserData;

public class UserDataClickListener implements View.OnClickListener{
    public final UserListAdapter adapter;
    public final UserData userData;
    public final int position;

    public UserDataClickListener(UserListAdapter adapter, UserData userData, int position) {
        this.adapter = adapter;
        this.userData = userData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!userData.isDisabled()) {
            if (UserListAdapter.isSelectable(adapter)) {
                UserListAdapter.getListener(adapter).onUserSelected(position, userData);
            } else {
                UserListAdapter.getListener(adapter).onUserClicked(position, userData);
            }
        }
    }
}
