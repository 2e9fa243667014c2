package app.feed;

/**
 * Observer class that tracks errors related to feed actions.
 */
public class FeedErrorObserver3 implements androidx.lifecycle.Observer<Throwable> {
    public final HomeFragment fragment;

    public FeedErrorObserver3(HomeFragment f) {
        fragment = f;
    }


    @Override
    public void onChanged(Throwable e) {
        // Error handling is left to the fragment.
        fragment.handleError(e);
    }
}
