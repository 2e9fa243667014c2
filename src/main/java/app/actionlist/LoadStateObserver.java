/*
 * Translates each LoadingIndicatorState pushed through LiveData into one static call on
 * ActionListFragment. The general loading states refresh the view or header, and the survey and
 * circular states show or hide their matching loader.
 */
package app.actionlist;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

/**
 * {@code LoadStateObserver} observes the {@code LoadingIndicatorState}
 * and shows or hides the matching loading indicator.
 */
public class LoadStateObserver implements Observer<LoadingIndicatorState>
{

    public final ActionListFragment fragment;


    /**
     * Instantiates a new load state observer.
     *
     * @param fragmentView the caller {@code ActionListFragment}
     */
    public LoadStateObserver(ActionListFragment fragmentView) {
        fragment = fragmentView;
    }


    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // LiveData can deliver null, which is ignored here.
        if (loadingState == null) {
            return;
        }

        switch (loadingState) {
            case LOADING:
                // LOADING refreshes the view, while LOADING_COMPLETED refreshes only the header.
                ActionListFragment.refreshView(fragment);
                break;
            case LOADING_COMPLETED:
                ActionListFragment.refreshHeader(fragment);
                break;
            case SURVEY_LOADING:
                ActionListFragment.showSurveyLoader(fragment);
                break;
            case SURVEY_LOADING_COMPLETED:
                ActionListFragment.hideSurveyLoader(fragment);
                break;
            case CIRCULAR_LOADING:
                ActionListFragment.showCircularLoader(fragment);
                break;
            case CIRCULAR_LOADING_COMPLETED:
                ActionListFragment.hideCircularLoader(fragment);
                break;
            // Any state not listed above causes no change.
            default:
                break;
        }
    }
}
