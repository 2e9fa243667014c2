/*
 * Scroll listener for the paged user list that gates pull-to-refresh by search text and list mode,
 * loads the next page through the user list view model, and hides the keyboard when scrolling
 * starts.
 */
package app.feed;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.helpers.AppUtils;

import com.cybenex.users.activities.UserListActivity;

public class UserListScrollListener extends EndlessScrollListener {
    public final UserSearchFragment fragment;

    public UserListScrollListener(UserSearchFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onFirstItemHidden() {
        UserSearchFragment.getRefreshLayout(fragment).setEnabled(false);
    }

    /**
     * Refresh is allowed at the top only when the trimmed search text has fewer than 2 characters
     * and the mode is not SEARCH_ONLY; e.g. " a " trims to length 1 and qualifies.
     */
    @Override
    public void onFirstItemVisible() {
        /*if user not in search mode, enable refresh action*/
        if (TextUtils.isEmpty(UserSearchFragment.getSearchText(fragment).trim())
                || UserSearchFragment.getSearchText(fragment).trim().length() < 2) {
            /*allow pull to refresh if user list in regular mode only*/
            if (UserSearchFragment.getListMode(fragment) != UserListActivity.Action.SEARCH_ONLY) {
                UserSearchFragment.getRefreshLayout(fragment).setEnabled(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        /*get more users*/
        UserSearchFragment.incrementPage(fragment);
        // incrementPage runs before getCurrentPage is read, so the request uses the page value
        // after the change.
        UserSearchFragment.getUserListViewModel(fragment).loadUsers(UserSearchFragment.getCurrentPage(fragment), UserSearchFragment.getPageSize(fragment), UserSearchFragment.getGroupIds(fragment));
    }

    @Override
    public boolean hasMorePages() {
        return UserSearchFragment.getUserListViewModelAlt(fragment).isHasMoreUsers();
    }

    @Override
    public void onScrollActive() {
        /*hide keyboard*/
        try {
            // Keyboard hiding failures are logged rather than breaking the scroll.
            AppUtils.hideKeyboard(fragment.getActivity());
        } catch (Exception e) {
            UserSearchFragment.logUserListError(fragment, e);
        }
    }

    @Override
    public void onScrollIdle() {

    }
}
