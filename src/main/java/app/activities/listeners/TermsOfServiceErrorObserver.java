/*
 * Passes every Throwable from the terms-of-service flow, null included, straight to the activity's
 * handleError with no further handling.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.app.activities.TermsOfServiceActivity;

public class TermsOfServiceErrorObserver implements Observer<Throwable> {

    private final TermsOfServiceActivity activity;

    public TermsOfServiceErrorObserver(TermsOfServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        activity.handleError(throwable);
    }
}
