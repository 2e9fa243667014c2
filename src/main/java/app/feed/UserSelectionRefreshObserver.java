/*
 * Connects an RxJava Completable to the search fragment's user list. On completion it calls
 * notifyDataSetChanged on the fragment's current userAdapter; on error it passes the throwable to
 * the fragment's Log. The Disposable handed to onSubscribe is not kept, so the subscription cannot
 * be cancelled through this observer.
 */
package app.feed;

import feed.adapter2.UserListAdapter;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Redraws the user list once the completable finishes; errors are only logged.
 */
public class UserSelectionRefreshObserver implements CompletableObserver {
    private final UserSearchFragment fragment;

    public UserSelectionRefreshObserver(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // Reads the adapter at completion time, so a replaced adapter is the one refreshed.
        getUserAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        logError(e);
    }

    private void logError(Throwable e) {
        fragment.Log(e);
    }

    private UserListAdapter getUserAdapter() {
        return fragment.userAdapter;
    }
}
