/*
 * Applies a loaded page of users to the user search list. Paging is reset and the loading footer
 * removed. The list is cleared on a refresh or on page 0, then the page is stored and appended. A
 * footer is added when the view model reports more users.
 */
package app.feed;

import android.view.View;

import com.cybenex.base.model.UserData;
import com.cybenex.users.activities.UserListActivity;

import java.util.List;

public class UserListObserver implements androidx.lifecycle.Observer<List<UserData>> {

    public final UserSearchFragment fragment;

    public UserListObserver(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UserData> users) {
        try {
            UserSearchFragment.resetPaging(fragment);
            UserSearchFragment.getAdapter(fragment).removeLoadingFooter();
            if (UserSearchFragment.getSwipeLayout(fragment).isRefreshing() || UserSearchFragment.getCurrentPage(fragment) == 0 ) {
                UserSearchFragment.getSwipeLayout(fragment).setRefreshing(false);
                if(UserSearchFragment.getUsers(fragment) != null) UserSearchFragment.getUsers(fragment).clear();
            }
            UserSearchFragment.storeResults(fragment, users);
            // Swipe refresh is enabled in every mode except search-only.
            if (UserSearchFragment.getMode(fragment) != UserListActivity.Action.SEARCH_ONLY)
                UserSearchFragment.getSwipeLayout(fragment).setEnabled(true);

            // A null page throws here and is logged, leaving the steps before this line already
            // applied.
            UserSearchFragment.getUsers(fragment).addAll(users);
            if (UserSearchFragment.getViewModel(fragment).isHasMoreUsers()) {
                UserSearchFragment.getAdapter(fragment).addLoadingFooter();
            }
            UserSearchFragment.getAdapter(fragment).notifyDataSetChanged();
            // The empty view is made visible after every page, whatever its size.
            UserSearchFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            UserSearchFragment.logError(fragment, e);
        }

    }

}
