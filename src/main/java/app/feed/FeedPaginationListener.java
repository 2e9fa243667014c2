/*
 * Runs paging for the birthday fragment's list. Each load-more raises the fragment's offset and
 * asks the view model for that page, and paging stops once the view model reports no more.
 * Pull-to-refresh is enabled only while the first item is visible.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dashboard.viewmodel.ContentListViewModel;
import app.base.ui.EndlessScrollListener;

public class FeedPaginationListener extends EndlessScrollListener {

    public final BirthdayFragment birthdayFragment;

    public FeedPaginationListener(BirthdayFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.birthdayFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The offset is raised before the fetch, so the first load-more from offset 0 requests
        // offset 1.
        birthdayFragment.offset++;

        birthdayFragment.viewModel.fetchContentList(birthdayFragment.offset);
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }

    @Override
    public void onFirstItemHidden() {
        birthdayFragment.swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onFirstItemVisible() {
        birthdayFragment.swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public boolean hasMorePages() {
        return birthdayFragment.viewModel.isHasMore();
    }
}
