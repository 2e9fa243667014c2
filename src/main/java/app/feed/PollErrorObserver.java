/*
 * Forwards only non-null poll errors to the fragment's handleError. HomeRequestErrorObserver, by
 * contrast, passes nulls on as well.
 */
package app.feed;

import androidx.lifecycle.Observer;

/**
 * A failed poll answer is reported like any other error of the screen.
 */
public class PollErrorObserver implements Observer<Throwable> {
    public final HomeFragment fragment;

    public PollErrorObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        if (throwable != null) {
            fragment.handleError(throwable);
        }
    }
}
