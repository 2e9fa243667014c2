package app.actionlist;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

/**
 * {@code CircularLoadObserver} observes a {@code LoadingState2}
 * held by a {@code ActionListFragment} and updates the view accordingly.
 */
public class CircularLoadObserver implements Observer<LoadingState2>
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
    public void onChanged(LoadingState2 loadingState) {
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
