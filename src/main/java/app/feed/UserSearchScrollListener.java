/*
 * Scroll listener for user search results: top-of-list events are ignored, load-more requests a
 * search page through the search view model, page availability comes from a second search view
 * model accessor, and scrolling hides the keyboard.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.helpers.AppUtils;

public class UserSearchScrollListener extends EndlessScrollListener {
    public final UserSearchFragment fragment;

    public UserSearchScrollListener(UserSearchFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onFirstItemHidden() {

    }

    @Override
    public void onFirstItemVisible() {

    }

    @Override
    public void onLoadMore() {
        /*get more users*/
        UserSearchFragment.resetPage(fragment);
        // resetPage runs before getOffset is read, so the request carries the offset as it stands
        // after that call, along with the search text, page size and group ids.
        UserSearchFragment.getSearchViewModel(fragment).searchUsers(UserSearchFragment.getSearchText(fragment), UserSearchFragment.getOffset(fragment), UserSearchFragment.getPageSize(fragment), UserSearchFragment.getGroupIds(fragment));
    }

    @Override
    public boolean hasMorePages() {
        return UserSearchFragment.getSearchViewModelAlt(fragment).isHasMorePages();
    }

    @Override
    public void onScrollActive() {
        /*hide keyboard*/
        try {
            AppUtils.hideKeyboard(fragment.getActivity());
        } catch (Exception e) {
            UserSearchFragment.logSearchError(fragment, e);
        }
    }

    @Override
    public void onScrollIdle() {

    }
}
