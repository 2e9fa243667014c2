/*
 * Passes each throwable from LiveData straight to the recognized-users fragment's handleError,
 * with no filtering or null check of its own.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

public class ErrorDisplayObserver implements Observer<Throwable> {

    public final RecognizedUsersFragment fragment;

    public ErrorDisplayObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Throwable throwable) {
        fragment.handleError(throwable);
    }
}
