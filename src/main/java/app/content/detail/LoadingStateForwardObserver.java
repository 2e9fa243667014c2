package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

public class LoadingStateForwardObserver implements Observer<LoadingState2> {

    public final ContentListFragment fragment;

    public LoadingStateForwardObserver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        try {
            // The state is passed through unchanged, null included.
            ContentListFragment.handleLoadState(fragment, loadingState);
        } catch (Exception e) {
            ContentListFragment.logLoadStateError(fragment, e);
        }
    }
}
