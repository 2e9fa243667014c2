/*
 * On each error from the like view model, stops the pull-to-refresh spinner and passes the error
 * to handleError.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

/**
 * Observer for error updates.
 */
class LikeErrorObserver implements Observer<Throwable> {
    private final LikeFragment fragment;

    LikeErrorObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.getSwipeRefreshLayout().setRefreshing(false);
        fragment.handleError(throwable);
    }
}
