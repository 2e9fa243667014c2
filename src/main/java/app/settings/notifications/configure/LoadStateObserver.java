/*
 * Turns loading-state values into fragment calls. LOADING calls accessOnLoading and
 * LOADING_COMPLETED calls accessOnLoadingCompleted.
 */
package app.settings.notifications.configure;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

/**
 * Observer for LoadingIndicatorState that handles loading states.
 */
public class LoadStateObserver implements Observer<LoadingIndicatorState> {
    public final NotificationSettingsFragment fragment;

    public LoadStateObserver(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // A null state is ignored, because switching on a null enum would throw
        // NullPointerException.
        if(loadingState!=null){
            switch (loadingState){
                case LOADING:
                    NotificationSettingsFragment.accessOnLoading(fragment);
                    break;
                case LOADING_COMPLETED:
                    NotificationSettingsFragment.accessOnLoadingCompleted(fragment);
                    break;
                // Any other state leaves the fragment unchanged.
                default:
                    break;
            }
        }
    }
}
