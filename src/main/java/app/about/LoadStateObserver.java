package app.about;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

public class LoadStateObserver implements Observer<LoadingState2> {
    private final TermsFragment fragment;

    public LoadStateObserver(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 state) {
        if (state != null) {
            switch (state) {
                case LOADING_COMPLETED:
                    fragment.hideLoader();
                    break;
                case LOADING:
                    fragment.showLoader();
                    break;
            }
        }
    }
}
