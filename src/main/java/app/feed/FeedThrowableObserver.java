/*
 * Passes each throwable posted to the observed LiveData to the birthday fragment's handleError,
 * then calls the fragment's isLoaded.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class FeedThrowableObserver implements Observer<Throwable> {

    public final BirthdayFragment birthdayFragment;

    public FeedThrowableObserver(BirthdayFragment fragment) {
        this.birthdayFragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        birthdayFragment.handleError(throwable);
        birthdayFragment.isLoaded();
    }
}
