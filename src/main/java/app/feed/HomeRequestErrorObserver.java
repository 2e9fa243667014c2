/*
 * Forwards every error, null included, to the fragment's handleError, with no filtering and no
 * state of its own.
 */
package app.feed;

/**
 * Observer class that tracks errors related to feed actions.
 */
public class HomeRequestErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final HomeFragment fragment;

    public HomeRequestErrorObserver(HomeFragment f) {
        fragment = f;
    }


    @Override
    public void onChanged(Throwable e) {
        // Error handling is left to the fragment.
        fragment.handleError(e);
    }
}
