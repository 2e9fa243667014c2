/*
 * Error path of the global search screen. It shuts down pull-to-refresh, drops the results of a
 * running query, hands the error to the fragment, and then removes the load-more footer if results
 * are on screen.
 */
package app.feed;

import androidx.lifecycle.Observer;

/**
 * Handles global search load failures.
 */
public class SearchErrorObserver implements Observer<Throwable> {
    public final GlobalSearchFragment fragment;

    public SearchErrorObserver(GlobalSearchFragment globalSearchFragment) {
        this.fragment = globalSearchFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        // Refresh is stopped and pull-to-refresh disabled until the next successful load
        // re-enables it.
        GlobalSearchFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
        GlobalSearchFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
        GlobalSearchFragment.getSwipeRefreshLayout(fragment).setActivated(false);
        // A new query's failure (an empty answer too) drops the previous query's results, as its
        // results would, so the error view shows instead of a toast over old rows.
        if (GlobalSearchFragment.isQueryActive(fragment)) {
            GlobalSearchFragment.setQueryActive(fragment, false);
            // The fragment's list is cleared in place and the adapter is notified straight away,
            // so the adapter never draws rows the list no longer holds.
            GlobalSearchFragment.getFeedItems(fragment).clear();
            GlobalSearchFragment.getResultsAdapter(fragment).notifyDataSetChanged();
        }
        fragment.handleError(throwable);
        // The load-more row is removed only while results are shown.
        if (GlobalSearchFragment.getResultsAdapter(fragment) != null && fragment.isLoaded()) {
            GlobalSearchFragment.getResultsAdapter(fragment).removeLoadingItem();
        }
    }
}
