/*
 * Shows or hides the recognized-users fragment's loading indicator according to the emitted
 * loading state.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class LoadingStateObserver implements Observer<LoadingIndicatorState> {

    public final RecognizedUsersFragment fragment;

    public LoadingStateObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // Switching on a null enum would throw, so a null state is skipped.
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING:
                    RecognizedUsersFragment.showLoading(fragment);
                    break;
                case LOADING_COMPLETED:
                    RecognizedUsersFragment.hideLoading(fragment);
                    break;
                // Any other state leaves the indicator as it is.
                default:
                    break;
            }
        }
    }
}
