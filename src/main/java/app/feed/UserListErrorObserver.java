/*
 * Completable observer that only reports failures, passing them to UserSearchFragment.logFailure.
 * Completion and subscription do nothing, and the disposable is not kept.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class UserListErrorObserver implements CompletableObserver {

    public final UserSearchFragment fragment;

    public UserListErrorObserver(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        UserSearchFragment.logFailure(fragment, e);
    }
}
