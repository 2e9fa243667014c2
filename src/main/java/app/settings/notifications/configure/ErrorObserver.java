/*
 * Forwards every throwable the observed LiveData emits to the fragment's handleError, with no null
 * check, so a null value is passed on as well.
 */
package app.settings.notifications.configure;

import androidx.lifecycle.Observer;

/**
 * Observer for error handling.
 */
public class ErrorObserver implements Observer<Throwable> {
    public final NotificationSettingsFragment fragment;

    public ErrorObserver(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
