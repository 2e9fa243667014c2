/*
 * Forwards every error from the notifications view model, null included, to the fragment's
 * handleError with no filtering.
 */
package app.feed;

public class NotificationErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    public final NotificationsFragment fragment;

    public NotificationErrorObserver(NotificationsFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(Throwable e) {
        // Error handling is left to the fragment.
        fragment.handleError(e);
    }
}
