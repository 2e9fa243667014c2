/*
 * Forwards each LoadingIndicatorState to the fragment's handleStateFor, the same handler that
 * FragmentLoadingObserver uses.
 */
package app.interaction.list;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class FragmentStateObserver implements Observer<LoadingIndicatorState> {
    private final InteractionListFragment fragment;

    public FragmentStateObserver(InteractionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState network) {
        // Exceptions from the handler are caught and logged through logStreamFailure, which marks
        // failures as coming from this observer.
        try {
            InteractionListFragment.handleStateFor(fragment, network);
        } catch (Exception ex) {
            InteractionListFragment.logStreamFailure(fragment, ex);
        }
    }
}
