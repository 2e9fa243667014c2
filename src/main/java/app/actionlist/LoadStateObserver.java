package app.actionlist;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

/**
 * {@code LoadStateObserver} observes the {@code LoadingState2}
 * and shows or hides the matching loading indicator.
 */
public class LoadStateObserver implements Observer<LoadingState2>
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
    public void onChanged(LoadingState2 loadingState) {
        // LiveData may deliver null; it is ignored.
        if (loadingState == null) {
            return;
        }

        // States not listed here are ignored.
        switch (loadingState) {
            case LOADING:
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
            // The circular states show a different loader than CircularLoadObserver does for the
            // same states.
            case CIRCULAR_LOADING:
                ActionListFragment.showCircularLoader(fragment);
                break;
            case CIRCULAR_LOADING_COMPLETED:
                ActionListFragment.hideCircularLoader(fragment);
                break;
            default:
                break;
        }
    }
}
