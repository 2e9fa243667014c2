/*
 * Merges each page of segment rows from the view model into the fragment's segmentItems and
 * redraws the segment adapter. It replaces the list on a first page or during pull-to-refresh, and
 * appends to it otherwise. A loading item is added at the end while the view model reports more
 * pages.
 */
package app.leaderboard;

import android.annotation.SuppressLint;

import androidx.lifecycle.Observer;

import app.profile.LeaderboardViewModel;

import com.cybenex.users.newmodels.SegmentLeaderboard;

public class SegmentLeaderboardObserver implements Observer<SegmentLeaderboard> {
    public final LeaderBoardFragment fragment;
    public SegmentLeaderboardObserver(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onChanged(SegmentLeaderboard segmentLeaderboards) {
        try {
            // A null or empty page leaves the list as it was; only a running refresh indicator is
            // stopped.
            if (segmentLeaderboards != null && segmentLeaderboards.getItems() != null && !segmentLeaderboards.getItems().isEmpty()) {
                if(fragment.segmentAdapter != null){
                    // The previous page's loading item is removed before the new rows are added,
                    // so it never ends up between two pages.
                    fragment.segmentAdapter.removeLoadingItem();
                }
                // An empty list means a first page, and a running spinner means a refresh, so the
                // old rows are dropped. Example: refreshing with 40 rows shown and 20 arriving
                // leaves 20 rows.
                if (fragment.segmentItems.isEmpty() || (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing())) {
                    if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                        fragment.swipeLayout.setRefreshing(false);
                    }
                    fragment.segmentItems.clear();
                    fragment.segmentItems.addAll(segmentLeaderboards.getItems());
                } else {
                    fragment.segmentItems.addAll(segmentLeaderboards.getItems());
                }
                if(fragment.segmentAdapter != null){
                    fragment.segmentAdapter.notifyDataSetChanged();
                }

                // hasMorePages is checked after the rows are in, so the new loading item follows
                // the last row.
                if (((LeaderboardViewModel)fragment.viewModel).hasMorePages()) {
                    fragment.segmentAdapter.addLoadingItem();
                }

            } else if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                fragment.swipeLayout.setRefreshing(false);
            }

        } catch (Exception ex) {
            // Failures go to the fragment's error handler, the same path the view model's errors
            // take.
            fragment.handleError(ex);
        }
    }
}
