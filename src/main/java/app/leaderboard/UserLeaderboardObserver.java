/*
 * Turns each page of users from the view model into rows of the fragment's userItems. On a first
 * page or a refresh, the top three users share one header row of type 1, and the rest become type
 * 2 rows. Later pages are appended as type 2 rows only. While adding rows it records the cached
 * user's entry and index for the pinned bar. It then redraws the list, updates the bar and adds a
 * loading footer while more pages remain.
 */
package app.leaderboard;

import android.annotation.SuppressLint;

import androidx.lifecycle.Observer;

import app.profile.LeaderboardViewModel;
import app.util.AppSettings;

import com.cybenex.users.newmodels.LeaderBoardUserModel;
import com.cybenex.users.newmodels.UserLeaderboard;
import com.cybenex.users.newmodels.UserLeaderboardItem;

public class UserLeaderboardObserver implements Observer<UserLeaderboard> {
    public final LeaderBoardFragment fragment;
    public UserLeaderboardObserver(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onChanged(UserLeaderboard userLeaderboard) {
        try {
            // A null or empty page leaves the list and the footer as they were; only a running
            // refresh indicator is stopped.
            if (userLeaderboard != null && userLeaderboard.getItems() != null && !userLeaderboard.getItems().isEmpty()) {
                fragment.setUpdatedSubtitle(userLeaderboard.getLastUpdatedOn());
                // The footer from the previous page is removed before rows are added, so it never
                // sits between two pages.
                fragment.userAdapter.removeLoadingFooter();
                // A running spinner means pull-to-refresh, so the old rows are dropped and the
                // branch below treats this page as a first page.
                if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                    fragment.userItems.clear();
                }

                if (fragment.userItems.isEmpty()) {
                    if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                        fragment.swipeLayout.setRefreshing(false);
                    }
                    fragment.userItems.clear();
                    // first page: the top three users share a single header item
                    UserLeaderboardItem headerItem = new UserLeaderboardItem();
                    headerItem.setType(1);
                    // Example: a page of 2 users gives a header holding both and no type 2 rows; a
                    // page of 10 gives a header with users 0 to 2 and seven rows for users 3 to 9.
                    if (userLeaderboard.getItems().size() >= 3) {
                        headerItem.setUsers(userLeaderboard.getItems().subList(0, 3));
                    } else {
                        headerItem.setUsers(userLeaderboard.getItems().subList(0, userLeaderboard.getItems().size()));
                    }
                    fragment.userItems.add(headerItem);

                    if (userLeaderboard.getItems().size() > 3) {
                        for (int k = 3; k < userLeaderboard.getItems().size(); k++) {
                            UserLeaderboardItem item = new UserLeaderboardItem();
                            item.setType(2);
                            item.setUser(userLeaderboard.getItems().get(k));
                            fragment.userItems.add(item);
                            final int j = k;
                            // Only users from index 3 onward are checked, so a cached user who
                            // appears in the header is never recorded. selfRank counts within this
                            // page: the sixth user of the page gives 5.
                            if (userLeaderboard.getItems().get(j).getId() == AppSettings.getCachedUserId(fragment.getActivity())) {
                                fragment.selfUser = userLeaderboard.getItems().get(j);
                                fragment.selfRank = j;
                            }
                        }
                    }

                } else {
                    // Later pages have no header, so every user becomes a type 2 row and is
                    // checked against the cached id. selfRank again counts from 0 within this
                    // page.
                    for (int j = 0; j < userLeaderboard.getItems().size(); j++) {
                        UserLeaderboardItem item = new UserLeaderboardItem();
                        item.setType(2);
                        item.setUser(userLeaderboard.getItems().get(j));
                        fragment.userItems.add(item);
                        final int finalJ = j;
                        if (userLeaderboard.getItems().get(finalJ).getId() == AppSettings.getCachedUserId(fragment.getActivity())) {
                            fragment.selfUser = userLeaderboard.getItems().get(finalJ);
                            fragment.selfRank = finalJ;
                        }
                    }
                }
                if(fragment.userAdapter != null){
                    fragment.userAdapter.notifyDataSetChanged();
                }
                // Runs after the rows are in place and the adapter has been notified, so the
                // posted visibility check works on the new list.
                fragment.updateSelfUserView();

                if (((LeaderboardViewModel)fragment.viewModel).hasMorePages()) {
                    fragment.userAdapter.addLoadingFooter();
                }
            } else if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                fragment.swipeLayout.setRefreshing(false);
            }

        } catch (Exception ex) {
            // Failures are only logged, and any rows already added stay in the list.
            fragment.Log(ex);
        }
    }
}
