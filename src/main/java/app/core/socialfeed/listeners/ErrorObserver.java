package app.core.socialfeed.listeners;

import b.o.z;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

/**
 * Passes every emitted error to the activity unchanged.
 */
public class ErrorObserver implements z<Throwable> {

    public final PostFeedActivityNew activity;

    public ErrorObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        activity.handleError(throwable);
    }
}
