/*
 * Endless-scroll hooks for the channel list. It loads the next page when the list nears its end,
 * and it turns pull-to-refresh off or on depending on whether the first item is on screen.
 */
package app.socialfeed.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

import com.cybenex.socialfeed.activities.SocialChannelPickActivity;

public class SocialChannelPickScrollListener extends EndlessScrollListener {
    public final SocialChannelPickActivity owner;

    public SocialChannelPickScrollListener(SocialChannelPickActivity owner, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        try {
            // hasMorePages reads the paging view model, so no request goes out after the last
            // page. The loading row is shown before the search so it is visible while the request
            // runs.
            if (hasMorePages()) {
                SocialChannelPickActivity.showLoadingMore(owner);
                try {
                    SocialChannelPickActivity.getSearchViewModel(owner)
                            .search(SocialChannelPickActivity.getSearchParams(owner));
                } catch (Exception e) {
                    // A failed request is logged here, while errors from hasMorePages or
                    // showLoadingMore reach the outer catch.
                    SocialChannelPickActivity.logLoadMoreError(owner, e);
                }
            }
        } catch (Exception e) {
            SocialChannelPickActivity.logScrollError(owner, e);
        }
    }

    @Override
    public void onScrollActive() {
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onFirstItemHidden() {
        try {
            if (SocialChannelPickActivity.getRefreshLayout(owner) != null) {
                // Disables pull-to-refresh and stops any running spinner while the list is
                // scrolled away from the top, so a pull in mid-list cannot start a refresh.
                SocialChannelPickActivity.getRefreshLayout(owner).setEnabled(false);
                SocialChannelPickActivity.getRefreshLayout(owner).setRefreshing(false);
                SocialChannelPickActivity.getRefreshLayout(owner).setActivated(false);
            }
        } catch (Exception e) {
            SocialChannelPickActivity.logRefreshHideError(owner, e);
        }
    }

    @Override
    public void onFirstItemVisible() {
        try {
            // Turned back on only after the first load, so a pull at the top before any data
            // arrives does nothing.
            if (owner.isLoaded() && SocialChannelPickActivity.getRefreshLayout(owner) != null) {
                SocialChannelPickActivity.getRefreshLayout(owner).setEnabled(true);
                SocialChannelPickActivity.getRefreshLayout(owner).setActivated(true);
            }
        } catch (Exception e) {
            SocialChannelPickActivity.logRefreshShowError(owner, e);
        }
    }

    @Override
    public boolean hasMorePages() {
        // true while the paging view model reports that more results remain on the server.
        return SocialChannelPickActivity.getPagingViewModel(owner).isHasMoreResults();
    }
}
