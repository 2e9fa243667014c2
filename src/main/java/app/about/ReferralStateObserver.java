package app.about;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

public class ReferralStateObserver implements Observer<LoadingState2> {

    public final ReferralFragment fragment;

    public ReferralStateObserver(final ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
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
