/*
 * On a feed load error, stops and disables the swipe-to-refresh control. When the first page (page
 * 0) failed, it also calls setScrollTopVisible with true. The error is then passed to the
 * fragment's handleError, and any exception along the way is only printed.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

public class FeedErrorObserver implements Observer<Throwable> {
    public final YourPostsFragment fragment;

    public FeedErrorObserver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            YourPostsFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            YourPostsFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
            YourPostsFragment.getSwipeRefreshLayout(fragment).setActivated(false);
            if (YourPostsFragment.getPage(fragment) == 0) {
                YourPostsFragment.setScrollTopVisible(fragment, YourPostsFragment.getScrollTopButton(fragment), true);
            }
            fragment.handleError(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
