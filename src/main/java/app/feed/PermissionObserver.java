/*
 * Shows a single alert with the error title and the chat-permission message on every change of the
 * observed value; the Boolean itself is never read.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;
import app.resources2.StringResources;

public class PermissionObserver implements Observer<Boolean> {


    public final ChatListFragment chatListFragment;

    public PermissionObserver(ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // Failures while showing it, such as a fragment with no activity or resources, are logged
        // as load errors.
        try {
            AppUtils.showSingleAlert(chatListFragment.getActivity(), chatListFragment.getResources().getString(StringResources.error), chatListFragment.getResources().getString(StringResources.error_chat_permission));
        } catch (Exception e) {
            ChatListFragment.logLoadError(chatListFragment, e);
        }
    }
}
