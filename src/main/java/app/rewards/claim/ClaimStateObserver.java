/*
 * Responds to loading indicator changes on the claimed reward details screen. LOADING applies
 * theme colors and refreshes the reward data. LOADING_COMPLETED applies the status bar theme. Any
 * other state leaves the screen unchanged.
 */
package app.rewards.claim;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class ClaimStateObserver implements Observer<LoadingIndicatorState> {
    public final ClaimedRewardDetailsFragment fragment;

    public ClaimStateObserver(ClaimedRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // The null check is needed because a switch on a null enum throws NullPointerException.
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING:
                    ClaimedRewardDetailsFragment.applyThemeColors(this.fragment);
                    ClaimedRewardDetailsFragment.refreshRewardData(this.fragment);
                    return;
                case LOADING_COMPLETED:
                    ClaimedRewardDetailsFragment.applyStatusBarTheme(this.fragment);
                    return;
                default:
            }
        }
    }
}
