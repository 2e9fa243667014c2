/*
 * Endless-scroll callbacks for the GlobalSearchFragment result list. Reaching the end increments
 * the fragment's offset and issues a new search through its search view model. Pull-to-refresh is
 * turned off once the first item scrolls away and turned back on when it returns, but only after
 * the fragment reports it is loaded. Any scroll start hides the keyboard.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.helpers.AppUtils;
import app.dashboard.viewmodel.FeedViewModel;

public class FeedScrollListener extends EndlessScrollListener {
    private final GlobalSearchFragment fragment;

    public FeedScrollListener(GlobalSearchFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The offset must be raised before buildSearchRequest runs so the new request targets the
        // next page. The recycled view pool is cleared before the request is sent.
        GlobalSearchFragment.incrementOffset(fragment);
        GlobalSearchFragment.getResultsRecyclerView(fragment).getRecycledViewPool().clear();
        ((FeedViewModel) GlobalSearchFragment.getSearchViewModel(fragment)).search(fragment.buildSearchRequest());
    }

    private void logUpdateError(Exception e) {
        fragment.Log(e);
    }

    @Override
    public void onFirstItemHidden() {
        // The null check lets this callback run before the refresh layout exists. Disabling also
        // cancels any refresh spinner that is showing.
        if (GlobalSearchFragment.getSwipeRefreshLayout(fragment) != null) {
            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setActivated(false);
        }
    }

    @Override
    public void onFirstItemVisible() {
        // Until isLoaded is true, refresh stays disabled even at the top, so a pull cannot start
        // before the first results arrive.
        if (fragment.isLoaded() && GlobalSearchFragment.getSwipeRefreshLayout(fragment) != null) {

            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setEnabled(true);
            GlobalSearchFragment.getSwipeRefreshLayout(fragment).setActivated(true);
        }
    }

    @Override
    public boolean hasMorePages() {
        // Paging stops once the flag from getViewModel is false. This is a different accessor from
        // the getSearchViewModel used to run the search.
        return GlobalSearchFragment.getViewModel(fragment).isHasNextPage();
    }

    @Override
    public void onScrollActive() {
        // A failure while hiding the keyboard is only logged, so it never interrupts scrolling.
        try {
            AppUtils.hideKeyboard(fragment.getActivity());
        } catch (Exception e) {
            logUpdateError(e);
        }


    }

    @Override
    public void onScrollIdle() {

    }
}
