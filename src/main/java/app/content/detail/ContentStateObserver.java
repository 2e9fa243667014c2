package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingState;

public class ContentStateObserver implements Observer<LoadingState> {
    public final LikeFragment fragment;

    public ContentStateObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState loadingState) {
        try {
            LikeFragment.handleLoadState(fragment, loadingState);
        } catch (Exception e) {
            LikeFragment.logException(fragment, e);
        }
    }

}
