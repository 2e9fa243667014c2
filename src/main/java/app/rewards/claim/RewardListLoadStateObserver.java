/*
 * Observer that turns ClaimRewardsFragment's loading states into UI calls through that fragment's
 * static helpers. On LOADING it starts a load only when the fragment has no data and no
 * pull-to-refresh is running. It chooses the swipe or non-swipe variant by whether the swipe
 * layout exists. On LOADING_COMPLETED it calls refreshData. Null states are ignored, and any
 * exception goes to logLoadStateError instead of propagating.
 */
package app.rewards.claim;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class RewardListLoadStateObserver implements Observer<LoadingIndicatorState> {
    public final ClaimRewardsFragment fragment;

    public RewardListLoadStateObserver(ClaimRewardsFragment claimRewardsFragment) {
        this.fragment = claimRewardsFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            try {
                switch (loadingState) {
                    case LOADING:
                        if (ClaimRewardsFragment.getSwipeLayout(fragment) != null) {
                            if (!ClaimRewardsFragment.getSwipeLayout(fragment).isRefreshing() && !fragment.isLoaded()) {
                                ClaimRewardsFragment.loadRewardsWithSwipe(fragment);
                            }
                        } else if (!fragment.isLoaded()) {
                            ClaimRewardsFragment.loadRewardsWithoutSwipe(fragment);
                        }
                        break;
                    case LOADING_COMPLETED:
                        ClaimRewardsFragment.refreshData(fragment);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ClaimRewardsFragment.logLoadStateError(fragment, e);
            }
        }
    }
}
