package app.feed;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

public class ChatListErrorObserver implements Observer<Throwable> {
    public final ChatListFragment chatFragment;

    public ChatListErrorObserver(ChatListFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        ChatListFragment.getListViewModel(this.chatFragment).getLoadingLiveData().postValue(LoadingState2.LOADING_COMPLETED);
        this.chatFragment.handleError(throwable);
    }
}
