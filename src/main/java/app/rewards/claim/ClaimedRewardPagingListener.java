/*
 * Drives paging and pull-to-refresh for the claimed rewards list. When the scroll base class calls
 * onLoadMore and the list view model reports a next page, the fragment's page offset is advanced
 * and that page is requested. Swipe-to-refresh is enabled only while the first item is visible and
 * the fragment is loaded, and disabled as soon as the first item scrolls away.
 */
package app.rewards.claim;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.rewards.viewmodel.RewardClaimListViewModel;

public class ClaimedRewardPagingListener extends EndlessScrollListener {
    public final ClaimedRewardsFragment fragment;

    public ClaimedRewardPagingListener(ClaimedRewardsFragment fragment, LinearLayoutManager
            layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if(hasMorePages()) {
            // The offset is advanced before the fetch, so the request uses the new value. If the
            // fetch throws, the exception is printed and the offset is not rolled back.
            ClaimedRewardsFragment.incrementPageOffset(fragment);
            try {
                ((RewardClaimListViewModel) ClaimedRewardsFragment.getPresenter(fragment))
                        .fetchRewards(ClaimedRewardsFragment.getPageOffset(fragment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFirstItemVisible() {
        // Refresh is offered only after the first load has finished.
        if(fragment.isLoaded()) {
            if(ClaimedRewardsFragment.getSwipeLayout(fragment) != null) {
                ClaimedRewardsFragment.getSwipeLayout(fragment).setEnabled(true);
                ClaimedRewardsFragment.getSwipeLayout(fragment).setActivated(true);
            }
        }
    }

    @Override
    public void onFirstItemHidden() {
        if(ClaimedRewardsFragment.getSwipeLayout(fragment) != null) {
            ClaimedRewardsFragment.getSwipeLayout(fragment).setEnabled(false);
            // Also stops any running refresh indicator while the top of the list is out of view.
            ClaimedRewardsFragment.getSwipeLayout(fragment).setRefreshing(false);
            ClaimedRewardsFragment.getSwipeLayout(fragment).setActivated(false);
        }
    }

    @Override
    public boolean hasMorePages() {
        // Paging depends entirely on the view model's next-page flag.
        return ((RewardClaimListViewModel) ClaimedRewardsFragment.getActivePresenter(fragment))
                .isHasNextPage();
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }
}
