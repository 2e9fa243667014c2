/*
 * Toggles the selected flag of the UserData captured at bind time and asks the adapter to rebind
 * that row so its background shows the new state. Then it passes the position and data to the
 * adapter's listener. Both branches differ only in the flag they set.
 */
package chat.ui;

import android.view.View;

import com.cybenex.base.model.UserData;

public class UserRowClickListener implements View.OnClickListener {

    private final UserListAdapter adapter;
    private final UserData userData;
    private final int position;

    public UserRowClickListener(UserListAdapter adapter, UserData userData, int position) {
        this.adapter = adapter;
        this.userData = userData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (userData.isSelected()) {
            userData.setSelected(false);
            adapter.notifyItemChanged(position);
            adapter.getListener().onUserClick(position, userData);
        } else {
            userData.setSelected(true);
            adapter.notifyItemChanged(position);
            adapter.getListener().onUserClick(position, userData);
        }
    }
}
