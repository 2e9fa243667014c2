/*
 * Reacts to an integer stream for the chat list: 0 disables swipe-to-refresh and clears the
 * pending-refresh flag, and any other value, negatives included, enables it and sets the flag. The
 * layout is changed only when present; exceptions in onNext and errors on the stream go to
 * different fragment loggers.
 */
package app.feed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SwipeEnabledObserver implements Observer<Integer> {
    public final ChatListFragment fragment;

    public SwipeEnabledObserver(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer integer) {
        try {
            if (integer == 0) {
                ChatListFragment.setPendingRefresh(fragment, false);
                if (ChatListFragment.getSwipeRefreshLayout(fragment) != null)
                    ChatListFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
            } else {
                ChatListFragment.setPendingRefresh(fragment, true);
                if (ChatListFragment.getSwipeRefreshLayout(fragment) != null)
                    ChatListFragment.getSwipeRefreshLayout(fragment).setEnabled(true);
            }

        } catch (Exception e) {
            ChatListFragment.logSocketError(fragment, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        ChatListFragment.logUserError(fragment, e);
    }

    @Override
    public void onComplete() {

    }
}
