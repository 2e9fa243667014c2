/*
 * Forwards each Throwable from the observed LiveData to the activity's handleError, unchanged.
 */
package app.wish.ui;

import androidx.lifecycle.Observer;

import com.cybenex.content.wish.ActivityWish;

public class ErrorObserver implements Observer<Throwable> {
    public final ActivityWish wish;

    public ErrorObserver(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onChanged(Throwable throwable) {
        wish.handleError(throwable);
    }
}
