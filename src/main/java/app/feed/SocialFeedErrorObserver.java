/*
 * Every error first runs the same cleanup: the loading footer is removed and the scroll-to-top
 * button restored. Only then is a handler chosen, so both handlers see the list without its
 * loading row. A failure inside this method is only logged.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

/**
 * Ends the paging state on error, then sends HTTP 401 to the unauthorized handler and everything
 * else to the general handler.
 */
public class SocialFeedErrorObserver implements Observer<Throwable> {

    public final SocialFeedFragment fragment;

    public SocialFeedErrorObserver(SocialFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            // A missing adapter skips only the footer removal; the rest still runs.
            if (SocialFeedFragment.getFeedAdapter(fragment) !=null)
                SocialFeedFragment.getFeedAdapter(fragment).removeLoadingItem();
            // The scroll-to-top button is shown again even when the load failed.
            SocialFeedFragment.setScrollTopVisible(fragment, SocialFeedFragment.getScrollTopButton(fragment), true);
            // Only the rxjava2 adapter's HttpException is matched. Any other exception type goes
            // to handleError, whatever code it carries.
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) { // Unauthorized
                fragment.handleUnauthorized();
            } else {
                fragment.handleError(throwable);
            }
        } catch (Exception e) {
            SocialFeedFragment.logCommentError(fragment, e);
        }
    }
}
