/*
 * Handles a failed home feed load in three steps. First, an HTTP 401 inside an ErrorEvent triggers
 * handleUnauthorized. Next, if nothing has loaded yet, the FABs are hidden, swipe refresh is
 * disabled and the adapter shows the error. Last, either the spinner or the loading footer is
 * cleared.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.error.ErrorEvent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

public class FeedErrorObserver implements Observer<Throwable> {

    public final HomeFragment homeFragment;

    public FeedErrorObserver(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            if (throwable instanceof ErrorEvent) {
                ErrorEvent errorEvent = (ErrorEvent) throwable;
                if (errorEvent.getCause() instanceof HttpException) {
                    // Only a 401 from an HttpException cause gets special handling. Other codes
                    // and causes still go through the shared cleanup below.
                    if (((HttpException) errorEvent.getCause()).code() == 401) {
                        homeFragment.handleUnauthorized();
                    }
                }
            }

            // On a first-load failure the error takes the place of the list. The inner catch stops
            // a failure here from skipping the spinner and footer cleanup that follows.
            if (!homeFragment.isLoaded()) {
                try {
                    homeFragment.animateFabVisibility(homeFragment.fbAdd, false);
                    homeFragment.animateFabHide(homeFragment.fbScrollTop, true);
                    homeFragment.setFeeds(homeFragment.getFeeds());
                    if (homeFragment.getSwipeLayout() != null) {
                        homeFragment.getSwipeLayout().setEnabled(false);
                        homeFragment.getSwipeLayout().setActivated(false);
                    }

                    // hasError prevents a second error row when errors arrive again.
                    if (homeFragment.getContentAdapter() != null && !homeFragment.getContentAdapter().hasError()) {
                        homeFragment.getContentAdapter().showError(throwable);
                    }
                } catch (Exception e) {
                    homeFragment.logLoadError(e);
                }
            }

            // Only one of the two is cleared: a failed pull-to-refresh stops the spinner, and
            // otherwise a failed page load removes its footer.
            if (homeFragment.getSwipeLayout() != null && homeFragment.getSwipeLayout().isRefreshing()) {
                homeFragment.getSwipeLayout().setRefreshing(false);
            } else if (homeFragment.getContentAdapter() != null && homeFragment.getContentAdapter().hasLoadingFooter()) {
                homeFragment.getContentAdapter().removeLoadingFooter();
            }
        } catch (Exception e) {
            homeFragment.logUnexpectedError(e);
        }
    }
}
