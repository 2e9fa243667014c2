/*
 * Maps load-state events from the home screen onto the fragment's indicators through
 * HomeFragment's static helpers. LOADING shows the main indicator only when a presenter exists, it
 * is not refreshing and nothing is loaded yet. LOADING_COMPLETED hides it, and the two survey
 * states show or hide the survey indicator. The observer keeps no state of its own.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

/**
 * Drives the main loading indicator from load-state events; null and other states are ignored.
 */
public class HomeLoadStateObserver implements Observer<LoadingIndicatorState> {
    public final HomeFragment fragment;

    public HomeLoadStateObserver(HomeFragment HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            switch (loadingState){
                case LOADING:
                    // The indicator is shown only on a first load, not during a pull-to-refresh or
                    // when data is already loaded.
                    if (HomeFragment.getPresenter(fragment) != null && !HomeFragment.getPresenter(fragment).isRefreshing() && !fragment.isLoaded())
                        HomeFragment.showLoadingIndicator(fragment);
                    break;
                // Hides the indicator even when LOADING never showed it.
                case LOADING_COMPLETED:
                    HomeFragment.hideLoadingIndicator(fragment);
                    break;
                case SURVEY_LOADING:
                    HomeFragment.showSurveyLoading(fragment);
                    break;
                case SURVEY_LOADING_COMPLETED:
                    HomeFragment.hideSurveyLoading(fragment);
                    break;
                default:
                    break;
            }
        }
    }
}
