/*
 * Feeds each emitted page of UserData into the search screen's list, with page state and views
 * reached through UserSearchFragment's static accessors. Every emission first calls resetPaging
 * and removes the loading footer. A non-empty page then hides the error, clears the list when
 * getPage is 0, stores and appends the users, notifies the adapter, and adds the footer back when
 * more pages exist. An empty page with getPage at 0 clears the list and raises the no-match error
 * unless the retry view is visible.
 */
package app.feed;

import android.view.View;

import androidx.lifecycle.Observer;

import app.error.ErrorType;
import app.error.UserSearchException;
import app.resources2.StringResources;

import com.cybenex.base.model.UserData;
import com.cybenex.util.Utilities;

import java.util.List;

/**
 * Shows each page of user search results: a query's first page replaces the list (an empty one
 * with the no-match state), later pages are appended; an empty later page only ends the paging.
 */
public class UserSearchResultsObserver implements Observer<List<UserData>> {
    public final UserSearchFragment fragment;

    public UserSearchResultsObserver(UserSearchFragment UserSearchFragment) {
        this.fragment = UserSearchFragment;
    }

    @Override
    public void onChanged(List<UserData> userData) {
        try {
            UserSearchFragment.resetPaging(this.fragment);
            UserSearchFragment.getSearchAdapter(this.fragment).removeLoadingFooter();
            // A null list throws here and lands in the catch below, so nothing after resetPaging
            // and the footer removal runs.
            if (!userData.isEmpty()) {
                this.fragment.hideError();

                if (UserSearchFragment.getPage(this.fragment) == 0)
                    UserSearchFragment.getSearchResults(this.fragment).clear();
                UserSearchFragment.storeUsers(this.fragment, userData);

                UserSearchFragment.getSearchResults(this.fragment).addAll(userData);
                Utilities.e("ABC", "isSearchNextPageAvailable : " + UserSearchFragment.getUserListViewModel(this.fragment).isHasMorePages());
                UserSearchFragment.getSearchAdapter(this.fragment).notifyDataSetChanged();
                // The footer is added back only when more pages remain, after the data change is
                // posted.
                if (UserSearchFragment.getPagingViewModel(this.fragment).isHasMorePages())
                    UserSearchFragment.getSearchAdapter(this.fragment).addLoadingFooter();
                UserSearchFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
            } else if (UserSearchFragment.getPage(this.fragment) == 0) {
                // A new query that finds nobody drops the previous query's rows for the no-match state;
                // a failed query's empty list leaves the connection error (with its retry) shown.
                UserSearchFragment.getSearchResults(this.fragment).clear();
                UserSearchFragment.getSearchAdapter(this.fragment).notifyDataSetChanged();
                // A null tvTryAgain counts as not shown, so the no-match error is raised in that
                // case.
                if (this.fragment.tvTryAgain == null || !this.fragment.tvTryAgain.isShown())
                    this.fragment.handleError(new UserSearchException(this.fragment.getString(StringResources.no_user_matched), ErrorType.ERROR_VIEW));
            }
        } catch (Exception error) {
            // Any failure while updating the list is logged instead of thrown.
            UserSearchFragment.logUserDataError(this.fragment, error);
        }
    }
}
