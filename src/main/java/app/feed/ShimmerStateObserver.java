/*
 * Shows or hides the home screen's shimmer placeholder as loading-indicator states arrive. LOADING
 * starts the shimmer, LOADING_COMPLETED stops and hides it, and other states are ignored.
 */
package app.feed;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class ShimmerStateObserver implements Observer<LoadingIndicatorState> {
    public final HomeFragment fragment;

    public ShimmerStateObserver(HomeFragment HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            switch (loadingState){
                case LOADING:
                    // The shimmer appears only for a first load, not during pull-to-refresh and
                    // not once data is present, so placeholders never cover existing content.
                    if (HomeFragment.getPresenter(fragment) != null && !HomeFragment.getPresenter(fragment).isRefreshing() && !HomeFragment.isDataLoaded(fragment) && HomeFragment.getShimmerLayout(fragment) != null) {
                        HomeFragment.getShimmerLayout(fragment).setVisibility(View.VISIBLE);
                        HomeFragment.getShimmerLayout(fragment).startShimmer();
                    }
                    break;
                case LOADING_COMPLETED:
                    if (HomeFragment.getShimmerLayout(fragment) != null) {
                        // Stopping before hiding ends the animation instead of leaving it running
                        // on a view that is gone.
                        HomeFragment.getShimmerLayout(fragment).stopShimmer();
                        HomeFragment.getShimmerLayout(fragment).setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
