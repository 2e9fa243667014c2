/*
 * Drives the leaderboard list from scroll events and hands every state change to
 * LeaderBoardFragment. Reaching the end advances the fragment's page offset and reloads. Showing
 * or hiding the first row turns pull to refresh on or off. Scrolling also tracks whether the
 * current user's row, matched by cached user id, is on screen, so the fragment can show or hide
 * its self-user view.
 */
package app.leaderboard;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppSettings;
import app.base.ui.EndlessScrollListener;

/**
 * Custom scroll listener for leaderboard recycler view
 */
public class LeaderboardScrollListener extends EndlessScrollListener {

    private final LeaderBoardFragment fragment;

    public LeaderboardScrollListener(LeaderBoardFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Nothing happens once the view model reports no further pages; otherwise the offset is
        // advanced before the reload starts.
        if (hasMorePages()) {
            fragment.nextPageOffset();
            fragment.reloadLeaderboard();
        }
    }

    @Override
    public void onFirstItemHidden() {
        // isRefreshing() is treated as "refresh in progress": an active refresh is not cut off
        // when the first row scrolls away.
        if (fragment.getSwipeLayout() != null && !fragment.getSwipeLayout().isRefreshing()) {
            fragment.getSwipeLayout().setEnabled(false);
            fragment.getSwipeLayout().setRefreshing(false);
            fragment.getSwipeLayout().setActivated(false);
        }
    }

    @Override
    public void onFirstItemVisible() {
        // Pull to refresh comes back only when rows are loaded, so an empty list at the top leaves
        // it off.
        if (fragment.isLoaded() && fragment.getSwipeLayout() != null) {
            fragment.getSwipeLayout().setEnabled(true);
            fragment.getSwipeLayout().setActivated(true);
        }
    }

    @Override
    public boolean hasMorePages() {
        return fragment.getViewModel().hasMorePages();
    }

    @Override
    public void onPageScrolled(int firstVisibleItemPosition) {
        // Below the top, the visible rows are scanned for the current user; at the top, the else
        // branch can only hide the self-user view.
        if (firstVisibleItemPosition > 0) {

            try {
                // The loop runs to getChildCount() - 1, so the last attached child is not
                // examined.
                for (int i = 0; i < fragment.getLayoutManager().getChildCount() - 1; i++) {
                    View view = fragment.getLayoutManager().getChildAt(i);
                    if (view != null) {

                        // Exception for ArrayIndexOutOfBoundsException
                        if (
                                fragment.getRecyclerView().getChildAdapterPosition(view) <
                                        fragment.getUserItems().size()) {


                            // Fix for NPE
                            if (fragment.getUserItems().get(fragment.getRecyclerView().getChildAdapterPosition(view))
                                    .getUser() != null) {
                                // A match records the row's adapter position as selfPosition and
                                // marks both the self flag and the self-user view visible.
                                if (fragment.getUserItems().get(fragment.getRecyclerView().
                                        getChildAdapterPosition(view)).getUser().getId() == AppSettings.getCachedUserId(fragment.getActivity())) {
                                    fragment.setSelfVisible(true);
                                    fragment.setSelfPosition(fragment.getRecyclerView().getChildAdapterPosition(view));
                                    fragment.setSelfUserVisible(true);
                                }

                                // For a row that does not match, the self-user view is hidden only
                                // if the self flag has not been set, either here or by the
                                // fragment.
                                if (!fragment.isSelfVisible()) {
                                    fragment.setSelfUserVisible(false);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                fragment.logScrollError(ex);
            }

        } else {

            // Example: with selfPosition 40 and the last completely visible row at 12, the self
            // row lies off screen below, so the self-user view is hidden.
            if (fragment.isSelfVisible() && fragment.getLayoutManager().findLastCompletelyVisibleItemPosition() < fragment.getSelfPosition()) {
                fragment.setSelfUserVisible(false);
            }

        }
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }
}
