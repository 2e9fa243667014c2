package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.helpers.AppUtils;

/**
 * Paging and pull-to-refresh control for the global search results list.
 */
public class FeedScrollListener extends EndlessScrollListener {
    private final GlobalSearchFragment fragment;

    public FeedScrollListener(GlobalSearchFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The offset is increased before building the request so the next page is fetched.
        fragment.incrementOffset();
        // Recycled views are cleared before more rows are added.
        fragment.getResultsRecyclerView().getRecycledViewPool().clear();
        fragment.getSearchViewModel().search(fragment.getSearchRequest());
    }

    private void logUpdateError(Exception e) {
        fragment.Log(e);
    }

    @Override
    public void onFirstItemHidden() {
        // Disabled while the first row is off screen, so a pull inside the list does not start a
        // refresh.
        if (fragment.getSwipeRefreshLayout() != null) {
            fragment.getSwipeRefreshLayout().setEnabled(false);
            fragment.getSwipeRefreshLayout().setRefreshing(false);
            fragment.getSwipeRefreshLayout().setActivated(false);
        }
    }

    @Override
    public void onFirstItemVisible() {
        // Enabled again only once the fragment reports that it has loaded.
        if (fragment.isLoaded() && fragment.getSwipeRefreshLayout() != null) {

            fragment.getSwipeRefreshLayout().setEnabled(true);
            fragment.getSwipeRefreshLayout().setActivated(true);
        }
    }

    @Override
    public boolean hasMorePages() {
        // Paging stops when the feed view model reports no next page.
        return fragment.getFeedViewModel().isHasNextPage();
    }

    @Override
    public void onScrollActive() {
        try {
            // Hides the keyboard while scrolling; a failure is only logged.
            AppUtils.hideKeyboard(fragment.getActivity());
        } catch (Exception e) {
            logUpdateError(e);
        }


    }

    @Override
    public void onScrollIdle() {

    }
}
