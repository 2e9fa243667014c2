/*
 * Reacts to an error from the reward list: disables pull-to-refresh, lets the fragment show the
 * error, and removes the load-more footer.
 */
package app.rewards.claim;

import androidx.lifecycle.Observer;

public class ErrorRecoveryObserver implements Observer<Throwable> {
    public final ClaimRewardsFragment fragment;

    public ErrorRecoveryObserver(ClaimRewardsFragment claimRewardsFragment) {
        this.fragment = claimRewardsFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            ClaimRewardsFragment.getSwipeLayout(fragment).setEnabled(false);
            ClaimRewardsFragment.getSwipeLayout(fragment).setActivated(false);
            fragment.handleError(throwable);
            // The footer is touched only when an adapter exists and the fragment reports itself
            // loaded; any exception in these steps is logged, not thrown.
            if(ClaimRewardsFragment.getRewardsAdapter(fragment) != null && fragment.isLoaded()) {
                ClaimRewardsFragment.getRewardsAdapter(fragment).hideLoadMore();
            }
        } catch (Exception e) {
            ClaimRewardsFragment.logRecoveryError(fragment, e);
        }
    }
}
