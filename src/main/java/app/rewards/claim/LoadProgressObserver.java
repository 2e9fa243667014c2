/*
 * Shows or hides the fragment's progress bar as loading-state values arrive from LiveData, making
 * the bar visible while loading and removing it from the layout once loading completes.
 */
package app.rewards.claim;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class LoadProgressObserver implements Observer<LoadingIndicatorState> {
    public final ClaimRewardsFragment fragment;

    public LoadProgressObserver(ClaimRewardsFragment claimRewardsFragment) {
        this.fragment = claimRewardsFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // A null state is ignored, each branch checks the bar for null before using it, and any
        // exception is logged through the fragment.
        if (loadingState != null) {
            try {
                switch (loadingState) {
                    case LOADING:
                        if (fragment.progressBar != null) {
                            fragment.progressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    case LOADING_COMPLETED:
                        if (fragment.progressBar != null) {
                            fragment.progressBar.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        // Any other state leaves the bar's visibility as it is.
                        break;
                }
            } catch (Exception e) {
                ClaimRewardsFragment.logProgressError(fragment, e);
            }
        }
    }
}
