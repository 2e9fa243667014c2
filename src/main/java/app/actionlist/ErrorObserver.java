package app.actionlist;

import androidx.lifecycle.Observer;

/**
 * Passes every error from LiveData straight to the fragment, null included.
 */
public class ErrorObserver implements Observer<Throwable>
{

    public final ActionListFragment fragment;


    /**
     * Instantiates a new error observer.
     *
     * @param fragmentView the caller {@code ActionListFragment}
     */
    public ErrorObserver(ActionListFragment fragmentView) {
        fragment = fragmentView;
    }


    @Override
    public void onChanged(Throwable x) {
        fragment.handleError(x);
    }
}
