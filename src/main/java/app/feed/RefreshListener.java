/*
 * On a swipe-to-refresh gesture, asks the shared chat socket manager to reload the chat list,
 * passing 0 and the fragment's application.
 */
package app.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.socket.ChatSocketManager;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatListFragment chatListFragment;

    public RefreshListener(ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    @Override
    public void onRefresh() {
        try {
            // Skipped when the fragment has no activity or application; exceptions are only
            // printed.
            if (chatListFragment.getActivity() != null && chatListFragment.getActivity().getApplication() != null) {
                ChatSocketManager.getInstance().loadChatList(chatListFragment.getActivity().getApplication(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
