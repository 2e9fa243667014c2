/*
 * Reacts to a load error for the department search results. It stops the refresh spinner and
 * empties a non-empty result list when the search is on page 0. It then passes the error to
 * handleError, and drops the loading footer if results still remain. Exceptions along the way go
 * to logFailure.
 */
package app.survey.question;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class DepartmentLoadErrorObserver implements Observer<Throwable> {
    private final DepartmentSearchFragment fragment;

    public DepartmentLoadErrorObserver(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Throwable throwable) {
        try {

            fragment.getSwipeRefreshLayout().setRefreshing(false);
            if (fragment.getSearchPageIndex() == 0) {
                if (fragment.getSearchResults() != null && !fragment.getSearchResults().isEmpty()) {
                    fragment.getSearchResults().clear();
                    fragment.getSearchAdapter().notifyDataSetChanged();
                }
            }
            fragment.handleError(throwable);

            if (fragment.getSearchAdapter() != null && fragment.getSearchResults() != null && !fragment.getSearchResults().isEmpty())
                fragment.getSearchAdapter().removeLoadingFooter();

        } catch (Exception e) {
            fragment.logFailure(e);
        }
    }
}
