/*
 * Shows the fragment's loader while the referral view model reports LOADING and hides it on
 * LOADING_COMPLETED.
 */
package app.about;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class ReferralStateObserver implements Observer<LoadingIndicatorState> {

    public final ReferralFragment fragment;

    public ReferralStateObserver(final ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // Null states and any other constant leave the loader as it is.
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING:
                    ReferralFragment.showLoading(fragment);
                    break;
                case LOADING_COMPLETED:
                    ReferralFragment.hideLoading(fragment);
                    break;
            }
        }
    }
}
