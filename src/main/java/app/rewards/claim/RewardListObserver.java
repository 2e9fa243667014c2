/*
 * Receives each page of rewards from the list view model and merges it into the fragment's shared
 * list and adapter. A refresh or page 0 replaces the list, while later pages are appended. The
 * load-more footer is hidden during the update and shown again only while the view model reports
 * more pages.
 */
package app.rewards.claim;

import com.cybenex.rewards.new_models.Reward;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import app.rewards.viewmodel.RewardListViewModel;

public class RewardListObserver implements Observer<ArrayList<Reward>> {
    public final ClaimRewardsFragment fragment;

    public RewardListObserver(ClaimRewardsFragment claimRewardsFragment) {
        this.fragment = claimRewardsFragment;
    }

    @Override
    public void onChanged(ArrayList<Reward> rewards) {
        try {
            // A null or empty page changes nothing, so the swipe indicator and footer stay as they
            // were.
            if (rewards != null && !rewards.isEmpty()) {
                // Replace the list on a refresh or for the first page; otherwise append
                if (ClaimRewardsFragment.getSwipeLayout(fragment).isRefreshing() || ClaimRewardsFragment.getPage(fragment) == 0) {
                    ClaimRewardsFragment.getRewards(fragment).clear();
                    // Stopping the refresh indicator here ends a pull-to-refresh once its data has
                    // arrived.
                    ClaimRewardsFragment.getSwipeLayout(fragment).setRefreshing(false);
                }
                ClaimRewardsFragment.getSwipeLayout(fragment).setEnabled(true);
                ClaimRewardsFragment.getSwipeLayout(fragment).setActivated(true);
                ClaimRewardsFragment.getRewardsAdapter(fragment).hideLoadMore();
                // Items are added before notifyDataSetChanged so the adapter draws the combined
                // list: 10 new items after 20 existing ones give 30 rows.
                ClaimRewardsFragment.getRewards(fragment).addAll(rewards);
                ClaimRewardsFragment.getRewardsAdapter(fragment).notifyDataSetChanged();
                if (((RewardListViewModel) ClaimRewardsFragment.getViewModelOfClaims(fragment)).isHasMore()) {
                    ClaimRewardsFragment.getRewardsAdapter(fragment).showLoadMore();
                }
            }
        } catch (Exception e) {
            ClaimRewardsFragment.logRewardListError(fragment, e);
        }
    }
}
