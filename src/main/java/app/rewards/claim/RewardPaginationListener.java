/*
 * Drives paging for the reward list from scroll events. When EndlessScrollListener asks for more
 * items, it advances the fragment's page counter and asks the view model for that page, whose
 * result reaches RewardListObserver. It also allows pull-to-refresh only while the first item is
 * in view.
 */
package app.rewards.claim;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.rewards.viewmodel.RewardListViewModel;

public class RewardPaginationListener extends EndlessScrollListener {
    public final ClaimRewardsFragment fragment;

    public RewardPaginationListener(ClaimRewardsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }

    @Override
    public boolean hasMorePages() {
        return ((RewardListViewModel) ClaimRewardsFragment.getViewModelOfState(fragment)).isHasMore();
    }

    @Override
    public void onLoadMore() {
        // The page counter moves only while the view model reports more data, so page 2 follows
        // page 1 and nothing is requested after the last page.
        if (hasMorePages()) {
            ClaimRewardsFragment.incrementPage(fragment);
            try {
                ((RewardListViewModel) ClaimRewardsFragment.getViewModelOfHeader(fragment)).loadReward(ClaimRewardsFragment.getPage(fragment));
            } catch (Exception e) {
                ClaimRewardsFragment.logPaginationError(fragment, e);
            }
        }
    }

    @Override
    public void onFirstItemVisible() {
        // Refresh is re-enabled at the top only after the fragment reports itself loaded.
        if (fragment.isLoaded() && ClaimRewardsFragment.getSwipeLayout(fragment) != null) {
            ClaimRewardsFragment.getSwipeLayout(fragment).setEnabled(true);
            ClaimRewardsFragment.getSwipeLayout(fragment).setActivated(true);
        }
    }

    @Override
    public void onFirstItemHidden() {
        // Scrolling away from the top also stops any running refresh indicator so it is not left
        // spinning.
        if (ClaimRewardsFragment.getSwipeLayout(fragment) != null) {
            ClaimRewardsFragment.getSwipeLayout(fragment).setEnabled(false);
            ClaimRewardsFragment.getSwipeLayout(fragment).setRefreshing(false);
            ClaimRewardsFragment.getSwipeLayout(fragment).setActivated(false);
        }
    }
}
