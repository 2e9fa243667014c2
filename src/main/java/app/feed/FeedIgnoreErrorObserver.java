package app.feed;

/**
 * Observes and ignores errors reported for the home feed.
 */
public class FeedIgnoreErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final HomeFragment fragment;

    public FeedIgnoreErrorObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors are dropped on purpose and nothing is shown to the user.
     */
    @Override
    public void onChanged(Throwable e) {
    }
}
