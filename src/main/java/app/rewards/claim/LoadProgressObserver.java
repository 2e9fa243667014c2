package app.rewards.claim;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

public class LoadProgressObserver implements Observer<LoadingState2> {
    public final ClaimRewardsFragment fragment;

    public LoadProgressObserver(ClaimRewardsFragment claimRewardsFragment) {
        this.fragment = claimRewardsFragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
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
                        break;
                }
            } catch (Exception e) {
                ClaimRewardsFragment.logProgressError(fragment, e);
            }
        }
    }
}
