/*
 * LiveData observer that hands each emitted Throwable straight to
 * LocationDetailFragment.handleError, with no filtering and no catch.
 */
package app.locations.ui;

import androidx.lifecycle.Observer;

/**
 * Hands load errors of the location detail to the fragment's error handling.
 */
public class ErrorObserver implements Observer<Throwable> {

    private final LocationDetailFragment fragment;

    public ErrorObserver(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
