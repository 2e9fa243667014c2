package app.rewards.claim;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

/**
 * Maps claim loading states to theme and data refresh calls. A null state and any other state are
 * ignored.
 */
public class ClaimStateObserver implements Observer<LoadingState2> {
    public final ClaimedRewardDetailsFragment fragment;

    public ClaimStateObserver(ClaimedRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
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
