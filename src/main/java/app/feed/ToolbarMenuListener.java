/*
 * Handles chat-list toolbar clicks. The create-group item opens the user picker, and the search
 * item opens the internal share screen for a result with request code 203.
 */
package app.feed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources2.StringResources;
import app.resources2.ViewIds;

import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.users.activities.UserListActivity;

public class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ChatListFragment chatListFragment;

    public ToolbarMenuListener(ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if (id == ViewIds.action_create_group) {
            Bundle extras = new Bundle();
            extras.putString("extra_label", chatListFragment.getString(StringResources.pick_user));
            extras.putString("extra_action", UserListActivity.Action.PICK.name());
            // The picker allows up to 300 users, and extra_from records the chat list class name
            // as the caller.
            extras.putInt("extra_max_users", 300);
            extras.putInt("CONTENT_TYPE", 1);
            extras.putString("extra_from", ChatListFragment.class.getSimpleName());
            UserListActivity.open(chatListFragment.getActivity(), extras);
        } else if (id == ViewIds.action_search) {
            InternalShareActivity.openForResult(203, chatListFragment);
        }
        // Every item, including unmatched ones, is reported as handled.
        return true;
    }
}
