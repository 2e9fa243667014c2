package app.feed;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;
import app.resources2.StringRes;

/**
 * Any emitted value, true or false, shows the chat permission error alert.
 */
public class PermissionObserver implements Observer<Boolean> {


    public final ChatListFragment chatListFragment;

    public PermissionObserver(ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        try {
            AppUtils.showSingleAlert(chatListFragment.getActivity(), chatListFragment.getResources().getString(StringRes.error), chatListFragment.getResources().getString(StringRes.error_chat_permission));
        } catch (Exception e) {
            // Failures such as a detached fragment are logged.
            ChatListFragment.logLoadError(chatListFragment, e);
        }
    }
}
