/*
 * Hands each LoadingIndicatorState to InteractionListFragment.handleStateFor for the fragment and
 * logs any exception it throws with logLoadFailure.
 */
package app.interaction.list;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class FragmentLoadingObserver implements Observer<LoadingIndicatorState> {
    private final InteractionListFragment fragment;

    public FragmentLoadingObserver(InteractionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState progressState) {
        try {
            // FragmentStateObserver calls the same handler; the two observers differ only in the
            // log method used on failure.
            InteractionListFragment.handleStateFor(fragment, progressState);
        } catch (Exception ex) {
            InteractionListFragment.logLoadFailure(fragment, ex);
        }
    }
}
