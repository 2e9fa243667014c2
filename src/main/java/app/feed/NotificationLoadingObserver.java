/*
 * Maps load-state events onto the notifications swipe layout's refresh spinner. Completion always
 * stops it. Loading starts it only when it is not already spinning and the fragment has not loaded
 * yet. Any other state falls through the switch and does nothing.
 */
package app.feed;

import app.api.LoadingIndicatorState;

/**
 * Observer class that observes and reports loading state changes to the fragment.
 */
public class NotificationLoadingObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {
    public final NotificationsFragment fragment;

    public NotificationLoadingObserver(NotificationsFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING_COMPLETED:
                    // The null check covers events that arrive before the layout exists.
                    if (fragment.swipeLayout != null) fragment.swipeLayout.setRefreshing(false);
                    break;
                case LOADING:
                    // Starts a refresh only if the swipe layout exists, the check on it fails, and
                    // the fragment has not loaded yet. This avoids duplicate loads.
                    if (fragment.swipeLayout != null && !fragment.swipeLayout.isRefreshing()
                            && !fragment.isLoaded())
                        fragment.swipeLayout.setRefreshing(true);
                    break;
            }
        }
    }
}
