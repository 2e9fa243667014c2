package app.feed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;
import com.cybenex.util.Utilities;

import java.util.List;

/**
 * Appends each non-empty page of user search results to the list; an empty page leaves the list
 * and footer untouched.
 */
public class UserListObserver2 implements Observer<List<UserData>> {
    public final UserSearchFragment fragment;

    public UserListObserver2(UserSearchFragment UserSearchFragment) {
        this.fragment = UserSearchFragment;
    }

    @Override
    public void onChanged(List<UserData> userData) {
        try {
            if (!userData.isEmpty()) {
                UserSearchFragment.resetPaging(this.fragment);
                this.fragment.hideError();
                UserSearchFragment.getSearchAdapter(this.fragment).removeLoadingFooter();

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
            }
        } catch (Exception error) {
            // Any failure while updating the list is logged instead of thrown.
            UserSearchFragment.logUserDataError(this.fragment, error);
        }
    }
}
