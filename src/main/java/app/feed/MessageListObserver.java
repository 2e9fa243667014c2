/*
 * Pushes each new paged list of chat messages into the chat fragment's adapter and updates the
 * screen around it. It sets the pending-refresh flag, stops a running swipe refresh, and scrolls
 * back to the top shortly after. An empty result swaps the list for an error view; a non-empty one
 * shows the list and refreshes the chats. After either case, the chat view model's loading state
 * is marked completed.
 */
package app.feed;

import android.os.Handler;
import android.view.View;

import app.api.LoadingIndicatorState;
import app.resources2.StringResources;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.chat.new_models.Message;

import java.util.Objects;

public class MessageListObserver implements Observer<PagedList<Message>> {

    public final ChatListFragment chatFragment;

    public MessageListObserver(ChatListFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(PagedList<Message> messageList) {
        // Null lists are ignored completely, so the loading state is not completed for
        // them.
        if (messageList != null) {
            ChatListFragment.setPendingRefresh(this.chatFragment, true);
            // The layout is null-checked before use, and it is only stopped while it is
            // refreshing, so an idle layout is left untouched.
            if (ChatListFragment.getSwipeRefreshLayout(this.chatFragment) != null && ChatListFragment.getSwipeRefreshLayout(this.chatFragment).isRefreshing()) {
                ChatListFragment.getSwipeRefreshLayout(this.chatFragment).setRefreshing(false);
            }

            // The scroll to position 0 is posted 50 ms later on a Handler, so it runs after the
            // list submitted here; ScrollToTopRunnable does the scroll.
            ChatListFragment.getChatAdapter(this.chatFragment).submitList(messageList);
            (new Handler()).postDelayed(new ScrollToTopRunnable(this), 50L);

            // An empty list shows the empty-state error view instead of the chat list.
            if (Objects.requireNonNull(messageList).isEmpty()) {
                ChatListFragment.getChatList(this.chatFragment).setVisibility(View.GONE);
                this.chatFragment.handleError(new AppException(chatFragment.getString(StringResources.search_people_for_conversation), ErrorType.ERROR_VIEW));
            } else {
                ChatListFragment.getChatList(this.chatFragment).setVisibility(View.VISIBLE);
                ChatListFragment.refreshChats(this.chatFragment);
            }

            ChatListFragment.getChatViewModel(this.chatFragment).getLoadingLiveData().postValue(LoadingIndicatorState.LOADING_COMPLETED);
        }

    }
}
