/*
 * Maps loading-indicator states posted to a LiveData onto the home screen's circular spinner: one
 * state shows it, and its completed state hides it.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class CircularLoadStateObserver implements Observer<LoadingIndicatorState> {
    public final HomeFragment fragment;

    public CircularLoadStateObserver(HomeFragment HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // Null updates and every other state, such as the shimmer states, are ignored, so this
        // observer drives only the spinner.
        if (loadingState != null) {
            switch (loadingState){
                case CIRCULAR_LOADING:
                    HomeFragment.showCircularLoading(fragment);
                    break;
                case CIRCULAR_LOADING_COMPLETED:
                    HomeFragment.hideCircularLoading(fragment);
                    break;
                default:
                    break;
            }
        }
    }
}
