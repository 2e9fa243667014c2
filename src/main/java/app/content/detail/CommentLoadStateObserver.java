package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

/**
 * Observer for load state from CommentViewModel.
 */
class CommentLoadStateObserver implements Observer<LoadingState2> {
    private final CommentFragment fragment;

    CommentLoadStateObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 state) {
        // Exceptions from state handling are reported instead of crashing the observer callback.
        try {
            fragment.handleStateChange(state);
        } catch (Exception e) {
            fragment.reportLoadError(e);
        }
    }
}
