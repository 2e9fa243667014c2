package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

public class ContentStateObserver implements Observer<LoadingState2> {
    public final LikeFragment fragment;

    public ContentStateObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        try {
            LikeFragment.handleLoadState(fragment, loadingState);
        } catch (Exception e) {
            LikeFragment.logException(fragment, e);
        }
    }

}
