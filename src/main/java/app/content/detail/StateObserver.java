package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

public class StateObserver implements Observer<LoadingState2> {
    public final CommentFragment fragment;

    public StateObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 state) {
        try {
            CommentFragment.handleLoadState(fragment, state);
        } catch (Exception e) {
            CommentFragment.reportLikeError(fragment, e);

        }
    }

}
