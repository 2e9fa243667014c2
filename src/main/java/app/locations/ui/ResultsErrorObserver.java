/*
 * Handles an error from a location search. It stops the refresh spinner, clears the results when
 * on page 0, shows the error, and removes the loading footer if any results remain.
 */
package app.locations.ui;

public class ResultsErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final LocationListFragment fragment;

    @Override
    public void onChanged(Throwable error) {
        try {
            LocationListFragment.getRefreshLayout(this.fragment).setRefreshing(false);
            // Only a first-page error empties the list; later pages keep the results already
            // shown.
            if (LocationListFragment.getSearchPage(this.fragment) == 0 && LocationListFragment.getSearchItems(this.fragment) != null && !LocationListFragment
                    .getSearchItems(this.fragment).isEmpty()) {
                LocationListFragment.getSearchItems(this.fragment).clear();
                LocationListFragment.getAdapter(this.fragment).notifyDataSetChanged();
            }

            this.fragment.showError(error);
            // After a first-page clear the list is empty, so this footer removal is skipped.
            if (LocationListFragment.getAdapter(this.fragment) != null && LocationListFragment
                    .getSearchItems(this.fragment) != null && !LocationListFragment
                    .getSearchItems(this.fragment).isEmpty()) {
                LocationListFragment.getAdapter(this.fragment).removeLoadingFooter();
            }
        } catch (Exception e) {
            // Any exception here goes to the fragment's handler.
            LocationListFragment.handleException(this.fragment, e);
        }

    }

    public ResultsErrorObserver(LocationListFragment fragment) {
        this.fragment = fragment;
    }
}
