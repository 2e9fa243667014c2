/*
 * Reads the feed layout manager's last visible item position, logs it and stores it on the home
 * fragment. It is meant to run after a delayed post so the list has finished laying out. Any
 * failure goes to logLastVisibleError.
 */
package app.feed;

import com.cybenex.util.Utilities;

public class LastVisiblePositionRunnable implements Runnable {

    public final UnifiedFeedObserver observer;

    public LastVisiblePositionRunnable(UnifiedFeedObserver feedObserver) {
        this.observer = feedObserver;
    }

    @Override
    public void run() {
        try {
            Utilities.e("LastVisibleItemPosition", String.valueOf(observer.homeFragment.getFeedLayoutManager().findLastVisibleItemPosition()));
            observer.homeFragment.setLastVisiblePosition(observer.homeFragment.getFeedLayoutManager().findLastVisibleItemPosition());
        } catch (Exception e) {
            observer.homeFragment.logLastVisibleError(e);
        }
    }
}
