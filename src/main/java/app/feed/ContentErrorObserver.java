package app.feed;

import androidx.lifecycle.Observer;

/**
 * Errors of the dashboard's requests are shown on the feed.
 */
public class ContentErrorObserver implements Observer<Throwable> {
    public final HomeFragment fragment;

    public ContentErrorObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        if (throwable != null) {
            fragment.handleError(throwable);
        }
    }
}
