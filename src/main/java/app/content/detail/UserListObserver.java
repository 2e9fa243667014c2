/*
 * Appends each page of liked users: it calls reloadPage, stops the refresh spinner and removes the
 * loading row, then adds the users. It puts the loading row back only while the view model reports
 * more pages, and finally notifies the adapter. Failures are logged through the fragment.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;

import java.util.List;

public class UserListObserver implements Observer<List<UserData>> {
    public final LikeFragment fragment;

    public UserListObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UserData> users) {
        try {
            LikeFragment.reloadPage(fragment);
            LikeFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            LikeFragment.getLikedUsersAdapter(fragment).removeLoadingItem();
            LikeFragment.getLikedUsers(fragment).addAll(users);
            if (LikeFragment.getLikeViewModel(fragment).hasMore())
                LikeFragment.getLikedUsersAdapter(fragment).addLoadingItem();
            LikeFragment.getLikedUsersAdapter(fragment).notifyDataSetChanged();
        } catch (Exception e) {
            LikeFragment.logError(fragment, e);
        }
    }
}
