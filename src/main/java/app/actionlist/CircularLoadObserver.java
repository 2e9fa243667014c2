package app.actionlist;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

/**
 * {@code CircularLoadObserver} observes a {@code LoadingIndicatorState}
 * held by a {@code ActionListFragment} and updates the view accordingly.
 */
public class CircularLoadObserver implements Observer<LoadingIndicatorState>
{

    public final ActionListFragment fragment;


    /**
     * Instantiates a new circular load observer.
     *
     * @param client the caller {@code ActionListFragment}
     */
    public CircularLoadObserver(ActionListFragment client) {
        fragment = client;
    }


    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState == null) {
            return;
        }

        // Only the circular states are handled here; all other states are ignored.
        switch (loadingState) {
            case CIRCULAR_LOADING:
                ActionListFragment.showSecondaryLoader(fragment);
                break;
            case CIRCULAR_LOADING_COMPLETED:
                ActionListFragment.hideSecondaryLoader(fragment);
                break;
            default:
                break;
        }
    }
}
