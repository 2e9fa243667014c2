/*
 * Reacts to a load error on the user search screen by marking the load finished, stopping the
 * refresh spinner and passing the error to the fragment.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class NdErrorObserver implements Observer<Throwable> {
    public final UserSearchFragment fragment;

    public NdErrorObserver(UserSearchFragment UserSearchFragment) {
        this.fragment = UserSearchFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            UserSearchFragment.setLoadFinished(this.fragment, true);
            UserSearchFragment.getRefreshLayout(this.fragment).setRefreshing(false);
            // Pull-to-refresh stays enabled only when content has already loaded; with nothing
            // shown it is turned off.
            if (!this.fragment.isLoaded())
                UserSearchFragment.getRefreshLayout(this.fragment).setEnabled(false);
            this.fragment.handleError(throwable);
            // The load-more footer is removed only when an adapter exists and earlier content is
            // showing.
            if (UserSearchFragment.getLoadMoreAdapter(this.fragment) != null && this.fragment.isLoaded())
                UserSearchFragment.getLoadMoreAdapter(this.fragment).removeLoadingFooter();
        } catch (Exception error) {
            UserSearchFragment.logRefreshError(this.fragment, error);
        }
    }
}
