/*
 * Merges each page of the unified home feed into the fragment's feed list and adapter. A refresh
 * or the first page replaces entries from the feed start index onward, while later pages only
 * append. The loading footer comes back while the view model reports more. On the first page the
 * list also scrolls to the top and the last visible position is recorded a second later.
 */
package app.feed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.dashboard.viewmodel.HomeFeedViewModel;
import app.util.AppSettings;

import com.cybenex.dashboard.newmodels.UnifiedFeed;

import java.util.ArrayList;

public class UnifiedFeedObserver implements Observer<ArrayList<UnifiedFeed>> {

    public final HomeFragment homeFragment;

    public UnifiedFeedObserver(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<UnifiedFeed> unifiedFeeds) {
        try {
            // An empty page changes no list state but still runs a pending refresh.
            if (unifiedFeeds == null || unifiedFeeds.isEmpty()) {
                if (homeFragment.hasPendingRefresh()) {
                    homeFragment.applyPendingRefresh();
                }
                return;
            }

            if (homeFragment.getSwipeLayout() != null) {
                homeFragment.getSwipeLayout().setEnabled(true);
                homeFragment.getSwipeLayout().setActivated(true);
            }

            if (homeFragment.getContentAdapter().hasError()) {
                homeFragment.getContentAdapter().clearError();
            }

            homeFragment.setFeeds(homeFragment.getFeeds());
            // Entries before getFeedStartIndex survive a reload. For example, with start index 2
            // and 10 entries, indices 2 to 9 are removed before the new page is added.
            if (homeFragment.getSwipeLayout().isRefreshing() || homeFragment.getPageOffset() == 0) {
                homeFragment.getFeeds().subList(homeFragment.getFeedStartIndex(), homeFragment.getFeeds().size()).clear();
            }

            // The footer is removed before appending so it never sits between old and new entries.
            homeFragment.getContentAdapter().removeLoadingFooter();
            homeFragment.getFeeds().addAll(unifiedFeeds);

            if (homeFragment.getDashboardViewModel().hasMoreFeedsFlag()) {
                homeFragment.getContentAdapter().addLoadingFooter();
            }

            homeFragment.getContentAdapter().notifyDataSetChanged();
            homeFragment.animateFabVisibility(homeFragment.fbAdd, false);
            homeFragment.animateFabHide(homeFragment.fbScrollTop, false);

            if (homeFragment.getPageOffset() == 0) {
                homeFragment.clearFeedFlags();
                homeFragment.getFeedLayoutManager().scrollToPosition(0);
                homeFragment.animateFabHide(homeFragment.fbScrollTop, true);
                // A first page also resets the stored feed update time to 0.
                AppSettings.saveLong(homeFragment.getContext(), "feedupdatetimeinmilliseconds", 0L);
                // The one-second delay gives the list time to lay out after scrolling to position
                // 0 before the last visible position is read.
                new Handler(Looper.getMainLooper()).postDelayed(new LastVisiblePositionRunnable(this), 1000L);
            }

            if (homeFragment.getSwipeLayout() != null) {
                homeFragment.getSwipeLayout().setRefreshing(false);
            }

            if (homeFragment.hasPendingRefresh()) {
                homeFragment.applyPendingRefresh();
            }
        } catch (Exception e) {
            homeFragment.logRefreshError(e);
        }
    }
}
