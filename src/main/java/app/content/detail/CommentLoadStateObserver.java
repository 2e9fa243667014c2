/*
 * Passes each load state from the comment view model to the fragment's handleStateChange; any
 * exception thrown there is caught and reported through reportLoadError.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

/**
 * Observer for load state from CommentViewModel.
 */
class CommentLoadStateObserver implements Observer<LoadingIndicatorState> {
    private final CommentFragment fragment;

    CommentLoadStateObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        try {
            fragment.handleStateChange(state);
        } catch (Exception e) {
            fragment.reportLoadError(e);
        }
    }
}
