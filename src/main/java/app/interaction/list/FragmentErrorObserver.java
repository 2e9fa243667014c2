/*
 * Handles errors posted to the fragment. It hides the paging footer, then sends an HTTP 401 to
 * handleUnauthorized and every other throwable to handleError.
 */
package app.interaction.list;

import androidx.lifecycle.Observer;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

public class FragmentErrorObserver implements Observer<Throwable> {
    private final InteractionListFragment fragment;

    public FragmentErrorObserver(InteractionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable e) {
        try {
            // When adapterOf gives null, the footer step is skipped and the error is still routed.
            if (null != InteractionListFragment.adapterOf(fragment)) {
                InteractionListFragment.adapterOf(fragment).hideLoadingFooter();
            }
            // A non-HTTP error, or an HTTP error with another status such as 500, falls through to
            // handleError.
            if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                fragment.handleUnauthorized();
            } else {
                fragment.handleError(e);
            }
        } catch (Exception ex) {
            InteractionListFragment.logSubmitFailure(fragment, ex);
        }
    }
}
