/*
 * Observer that hands each emitted error straight to the home fragment's handleError.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class ErrorObserver implements Observer<Throwable> {
    public final HomeFragment homeFragment;
    public ErrorObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        this.homeFragment.handleError(throwable);
    }
}
