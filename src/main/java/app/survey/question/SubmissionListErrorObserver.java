/*
 * Observer for submission list load failures: it hides the loader, removes the footer loading row,
 * then sends HTTP 401 to handleUnauthorized and every other error to handleError.
 */
package app.survey.question;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

/**
 * Clears loading indicators before routing the error, so a failed page load never leaves a spinner
 * behind.
 */
public class SubmissionListErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    private final SubmissionListFragment fragment;

    public SubmissionListErrorObserver(SubmissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            fragment.hideLoader();
            if (fragment.adapter != null) {
                // remove bottom progress item
                fragment.adapter.removeLoadingItem();
            }
            // HTTP 401 is handled separately from every other failure.
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                fragment.handleUnauthorized();
            } else {
                fragment.handleError(throwable);
            }
        } catch (Exception e) {
            // Exceptions raised while clearing indicators or routing are logged, not rethrown;
            // steps after the throw are skipped.
            fragment.Log(e);
        }
    }
}
