/*
 * Turns a failed user-list load into the fragment's error state. It marks loading finished, stops
 * the pull-to-refresh spinner, clears first-page results, hands the throwable to handleError and
 * finally drops the paging footer. All fragment state is reached through static accessors on
 * UserSearchFragment. Any exception in this sequence is logged through logLoadError instead of
 * escaping the observer.
 */
package app.feed;

import androidx.lifecycle.Observer;

/**
 * Handles a user list load error and ends the loading state.
 */
public class UserSearchErrorObserver implements Observer<Throwable> {
    public final UserSearchFragment fragment;

    public UserSearchErrorObserver(UserSearchFragment UserSearchFragment) {
        this.fragment = UserSearchFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            UserSearchFragment.setLoadFinished(this.fragment, true);
            UserSearchFragment.getRefreshLayout(this.fragment).setRefreshing(false);

            // A failed first page drops stale results so old users are not shown beside the error.
            if (UserSearchFragment.getCurrentPage(this.fragment) == 0 && UserSearchFragment.getUsers(this.fragment) != null
                    && !UserSearchFragment.getUsers(this.fragment).isEmpty()) {
                UserSearchFragment.getUsers(this.fragment).clear();
                UserSearchFragment.getAdapter(this.fragment).notifyDataSetChanged();
            }

            // Runs after the clearing above, so on a first-page failure the list is already empty
            // when handleError is called.
            this.fragment.handleError(throwable);

            // The footer is removed only if the list still has items.
            if (UserSearchFragment.getAdapter(this.fragment) != null && UserSearchFragment.getUsers(this.fragment) != null && !UserSearchFragment.getUsers(this.fragment).isEmpty())
                UserSearchFragment.getAdapter(this.fragment).removeLoadingFooter();

        } catch (Exception error) {
            UserSearchFragment.logLoadError(this.fragment, error);
        }
    }
}
