package app.interaction.list;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

public class FragmentLoadingObserver implements Observer<LoadingState2> {
    private final InteractionListFragment fragment;

    public FragmentLoadingObserver(InteractionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 progressState) {
        try {
            // Exceptions while handling state are caught and logged so the LiveData dispatch can
            // go on.
            InteractionListFragment.handleStateFor(fragment, progressState);
        } catch (Exception ex) {
            InteractionListFragment.logLoadFailure(fragment, ex);
        }
    }
}
