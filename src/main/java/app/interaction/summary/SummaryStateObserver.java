/*
 * Forwards each loading state it receives to SummaryFragment.handleState and logs any exception
 * from that handling, so the exception does not leave the observer.
 */
package app.interaction.summary;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class SummaryStateObserver implements Observer<LoadingIndicatorState> {

    public final SummaryFragment fragment;

    public SummaryStateObserver(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            fragment.handleState(loadingState);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
