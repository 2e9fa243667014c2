/*
 * Marks the chat list's loading as completed and then passes the error to the fragment's
 * handleError, so a failed load still ends the loading state.
 */
package app.feed;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class ChatListErrorObserver implements Observer<Throwable> {
    public final ChatListFragment chatFragment;

    public ChatListErrorObserver(ChatListFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        ChatListFragment.getListViewModel(this.chatFragment).getLoadingLiveData().postValue(LoadingIndicatorState.LOADING_COMPLETED);
        this.chatFragment.handleError(throwable);
    }
}
