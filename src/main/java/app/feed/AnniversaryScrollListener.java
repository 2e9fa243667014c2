/*
 * Connects endless scrolling of the anniversary list to its fragment: reaching the end requests
 * the next page, and the first row's visibility switches pull-to-refresh on or off.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class AnniversaryScrollListener extends EndlessScrollListener {
    public final AnniversaryFragment fragment;

    public AnniversaryScrollListener(AnniversaryFragment AnniversaryFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = AnniversaryFragment;
    }

    @Override
    public void onLoadMore() {
        // The offset is advanced before loading, so each call asks for the page after the one
        // already shown.
        AnniversaryFragment.getAndIncrementOffset(this.fragment);
        AnniversaryFragment.getPresenter(this.fragment).loadContent(AnniversaryFragment.getOffset(this.fragment));
    }

    @Override
    public void onFirstItemHidden() {
        // Refresh is disabled while the first row is hidden, so pulling down mid-list scrolls
        // instead of refreshing.
        AnniversaryFragment.getRefreshLayout(this.fragment).setEnabled(false);
    }

    @Override
    public void onFirstItemVisible() {
        AnniversaryFragment.getRefreshLayout(this.fragment).setEnabled(true);
    }

    @Override
    public boolean hasMorePages() {
        return AnniversaryFragment.getPresenterAlt(this.fragment).hasMoreContent();
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }
}
