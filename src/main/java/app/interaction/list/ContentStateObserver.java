/*
 * Passes each LoadingState that the fragment observes on to InteractionListFragment.handleEventFor
 * for that fragment.
 */
package app.interaction.list;

import androidx.lifecycle.Observer;

import app.api.LoadingState;

public class ContentStateObserver implements Observer<LoadingState> {
    private final InteractionListFragment fragment;

    public ContentStateObserver(InteractionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState state) {
        // Any exception from the handler is caught and logged with logRetryFailure rather than
        // thrown back into the observer dispatch.
        try {
            InteractionListFragment.handleEventFor(fragment, state);
        } catch (Exception ex) {
            InteractionListFragment.logRetryFailure(fragment, ex);
        }
    }
}
