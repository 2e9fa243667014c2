package app.feed;

import androidx.lifecycle.Observer;

/**
 * Handles global search load failures.
 */
public class FeedErrorObserver2 implements Observer<Throwable> {
    public final GlobalSearchFragment fragment;

    public FeedErrorObserver2(GlobalSearchFragment globalSearchFragment) {
        this.fragment = globalSearchFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        // Refresh is stopped and pull-to-refresh disabled until the next successful load
        // re-enables it.
        GlobalSearchFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
        GlobalSearchFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
        GlobalSearchFragment.getSwipeRefreshLayout(fragment).setActivated(false);
        fragment.handleError(throwable);
        // Results are cleared only once the fragment reports it has loaded.
        if (GlobalSearchFragment.getResultsAdapter(fragment) != null && fragment.isLoaded()) {
            GlobalSearchFragment.getResultsAdapter(fragment).removeLoadingItem();
        }
    }
}
