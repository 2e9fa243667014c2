/*
 * Forwards every throwable from the view model's error stream to the fragment's handleError,
 * including null values.
 */
package app.about;

import androidx.lifecycle.Observer;

public class ErrorObserver implements Observer<Throwable> {
    private final TermsFragment fragment;

    public ErrorObserver(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
