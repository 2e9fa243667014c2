/*
 * LiveData observer for the location list that works on the fragment through its static accessors.
 * In order, it stops pull-to-refresh, hands the error to handleError, then hides the list footer.
 * Any exception in these steps is logged through handleRefreshException.
 */
package app.locations.ui;

import androidx.lifecycle.Observer;

/**
 * Observer for errors: it stops the refresh spinner, lets the fragment show the error and drops
 * the footer.
 */
public class LocationListErrorObserver implements Observer<Throwable> {

    public final LocationListFragment fragment;

    public LocationListErrorObserver(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable e) {
        try {
            // Runs first, so the spinner stops even if the error handling after it throws.
            LocationListFragment.getRefreshLayout(fragment).setRefreshing(false);
            fragment.handleError(e);
            // The adapter may still be null, so the footer is hidden only when it exists and the
            // fragment is loaded.
            if (LocationListFragment.getListAdapter(fragment) != null) {
                if (fragment.isLoaded()) {
                    // getListAdapter returns the plain list's adapter, so the search list's footer
                    // is left as it is.
                    LocationListFragment.getListAdapter(fragment).hideFooter();
                }
            }
        } catch(Exception ee) {
            LocationListFragment.handleRefreshException(fragment, ee);
        }
    }
}
