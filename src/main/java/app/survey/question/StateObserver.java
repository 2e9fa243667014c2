/*
 * Forwards each loading-indicator state from LiveData to LocationSearchFragment.runApplyLoadState.
 */
package app.survey.question;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseContentFragment;

public class StateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {
    public final LocationSearchFragment fragment;

    public StateObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState newState) {
        try {
            fragment.runApplyLoadState(newState);
        } catch (Exception e) {
            // Failures are logged with the fragment class name and message instead of leaving the
            // observer callback.
            BaseContentFragment.Log(String.format("Class name : %1$s, %2$s", LocationSearchFragment.class.getName(), e.getMessage()));
        }
    }
}
