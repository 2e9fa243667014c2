/*
 * Defers one call to the activity's callRefreshViewAlt until something runs this Runnable. It does
 * no other work.
 */
package app.core.socialfeed.listeners;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class RefreshViewRunnable implements Runnable {

    public final PostFeedActivityNew activity;

    public RefreshViewRunnable(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PostFeedActivityNew.callRefreshViewAlt(activity);
    }
}
