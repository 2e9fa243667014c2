/*
 * Shows the notifications fragment's progress bar while the state is LOADING and hides it on
 * LOADING_COMPLETED. Null states and other values leave it unchanged, and a missing progress bar
 * is skipped. Exceptions while changing visibility go to the fragment's Log method instead of
 * escaping the observer.
 */
package app.feed;

import android.view.View;

import app.api.LoadingIndicatorState;

/**
 * LoadingState observer-class that modifies user-interface based on loading states of fragment.
 */
public class ProgressStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {
    public final NotificationsFragment fragment;

    public ProgressStateObserver(NotificationsFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            try {
                switch (loadingState) {
                    case LOADING_COMPLETED:
                        if (fragment.progressBar != null)
                            fragment.progressBar.setVisibility(View.GONE);
                        break;
                    case LOADING:
                        if (fragment.progressBar != null)
                            fragment.progressBar.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                fragment.Log(e);
            }
        }
    }
}
