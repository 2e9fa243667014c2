/*
 * Passes every throwable posted to the observed LiveData straight to the home fragment's
 * handleError, with no filtering.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class FeedErrorForwarder implements Observer<Throwable> {

    public final HomeFragment homeFragment;

    public FeedErrorForwarder(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        homeFragment.handleError(throwable);
    }
}
