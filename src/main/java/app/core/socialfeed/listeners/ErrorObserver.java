/*
 * Passes every Throwable from an observed LiveData straight to the activity's handleError. Nothing
 * is filtered, and a null value is passed on as it is.
 */
package app.core.socialfeed.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class ErrorObserver implements Observer<Throwable> {

    public final PostFeedActivityNew activity;

    public ErrorObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        activity.handleError(throwable);
    }
}
