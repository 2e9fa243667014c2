/*
 * Completion observer for background work on the user search screen. Success draws every row of
 * the adapter again from its current data. Failure is only logged through the shared utility.
 */
package app.feed;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Completion observer that redraws the user search adapter after background work finishes.
 */
public class SearchSelectionRefreshObserver implements CompletableObserver {
    public final UserSearchFragment fragment;

    public SearchSelectionRefreshObserver(UserSearchFragment userSearchFragment) {
        this.fragment = userSearchFragment;
    }

    /**
     * Subscription is not kept, so the work cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        /*reload view*/
        UserSearchFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; the list is not redrawn.
        Utilities.Log(e);
    }
}
