package app.feed;

import androidx.lifecycle.Observer;

/**
 * Once the greeting over the dashboard is gone, a pending feature tour of the feed is shown.
 */
public class GreetingsObserver implements Observer<Boolean> {
    public final HomeFragment fragment;

    public GreetingsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean visible) {
        if (visible != null && !visible && fragment.overlayPending) {
            fragment.showOverlayTour();
        }
    }
}
