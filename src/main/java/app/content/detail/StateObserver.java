/*
 * Forwards loading-indicator states to CommentFragment.handleLoadState and reports any exception
 * through the fragment's reportLikeError helper instead of throwing it.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class StateObserver implements Observer<LoadingIndicatorState> {
    public final CommentFragment fragment;

    public StateObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        try {
            CommentFragment.handleLoadState(fragment, state);
        } catch (Exception e) {
            CommentFragment.reportLikeError(fragment, e);

        }
    }

}
