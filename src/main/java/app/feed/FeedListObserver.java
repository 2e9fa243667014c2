package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.newmodels.UnifiedFeed;

import java.util.List;

/**
 * Rebuilds the global search results whenever the feed list changes.
 */
public class FeedListObserver implements Observer<List<UnifiedFeed>> {
    public final GlobalSearchFragment fragment;

    public FeedListObserver(GlobalSearchFragment globalSearchFragment) {
        this.fragment = globalSearchFragment;
    }

    @Override
    public void onChanged(List<UnifiedFeed> unifiedFeeds) {
        /*set user as not searching*/
        if (GlobalSearchFragment.isQueryActive(fragment)) {
            GlobalSearchFragment.setQueryActive(fragment, false);
            // Leaving search mode drops old items so search results are not mixed with the next
            // list.
            if (GlobalSearchFragment.getFeedItems(fragment) != null) GlobalSearchFragment.getFeedItems(fragment).clear();
        }

        /*reload view*/
        GlobalSearchFragment.hideErrorViewFor(fragment);

        /*clear feed list*/
        if(GlobalSearchFragment.getOffset(fragment) == 0) {
            // Offset zero means a first page, so earlier pages are discarded; later pages append
            // to what is kept.
            if (GlobalSearchFragment.getFeedItems(fragment) != null) GlobalSearchFragment.getFeedItems(fragment).clear();
        }

        /*if refresh layout is not null stop the refresh layout*/
        if (GlobalSearchFragment.getSwipeRefreshLayout(fragment) != null) {
            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setEnabled(true);
            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setActivated(true);
        }

        /*clear current data in recycler view if any*/
        GlobalSearchFragment.getResultsAdapter(fragment).removeLoadingItem();
        /*add new data to recycler view*/
        GlobalSearchFragment.getFeedItems(fragment).addAll(unifiedFeeds);
        // Full redraw after the list is replaced.
        GlobalSearchFragment.getResultsAdapter(fragment).notifyDataSetChanged();
        
        /*show load more if there are more pages to load*/
        if (GlobalSearchFragment.getViewModel(fragment).isHasNextPage()) {
            // Footer is only added when the view model reports another page.
            GlobalSearchFragment.getResultsAdapter(fragment).addLoadingItem();
        }
    }
}
