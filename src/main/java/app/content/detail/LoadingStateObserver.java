package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

public class LoadingStateObserver implements Observer<LoadingState2> {

    public final RecognizedUsersFragment fragment;

    public LoadingStateObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        // Null and other states leave the loading indicator as it is.
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING:
                    RecognizedUsersFragment.showLoading(fragment);
                    break;
                case LOADING_COMPLETED:
                    RecognizedUsersFragment.hideLoading(fragment);
                    break;
                default:
                    break;
            }
        }
    }
}
