package app.content.detail;

import app.api.LoadingState2;

public class FragmentStateObserver implements androidx.lifecycle.Observer<LoadingState2> {
    private final RecognitionDetailFragment fragment;

    public FragmentStateObserver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 state) {
        try {
            RecognitionDetailFragment.handleLoadState(fragment, state);
        } catch (Exception ex) {
            RecognitionDetailFragment.logErrorOnNav(fragment, ex);
        }
    }
}
