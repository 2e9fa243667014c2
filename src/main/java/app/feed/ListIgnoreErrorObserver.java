package app.feed;

/**
 * Observes and ignores errors reported for the notifications list.
 */
public class ListIgnoreErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final NotificationsFragment fragment;

    public ListIgnoreErrorObserver(NotificationsFragment f) {
        fragment = f;
    }

    /**
     * Errors are dropped on purpose and nothing is shown to the user.
     */
    @Override
    public void onChanged(Throwable e) {
    }
}
