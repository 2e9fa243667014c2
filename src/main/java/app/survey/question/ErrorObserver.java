/*
 * Handles a failed location search in LocationSearchFragment: it stops the pull-to-refresh
 * spinner, drops first-page results, passes the error to handleError and hides the load-more
 * footer.
 */
package app.survey.question;

public class ErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final LocationSearchFragment fragment;

    public ErrorObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        try {
            fragment.getSwipeRefresh().setRefreshing(false);
            // On page 0 the list would otherwise still show the previous query's results, so they
            // are cleared.
            if (fragment.getSearchPage() == 0 && fragment.getSearchResults() != null && !fragment.getSearchResults().isEmpty()) {
                fragment.getSearchResults().clear();
                fragment.getSearchAdapter().notifyDataSetChanged();
            }
            fragment.handleError(error);
            if (fragment.getSearchAdapter() != null && fragment.getSearchResults() != null && !fragment.getSearchResults().isEmpty())
                fragment.getSearchAdapter().hideLoadingMore();
        } catch (Exception ex) {
            // Any exception here goes to logCrash instead of leaving the LiveData callback.
            fragment.logCrash(ex);
        }

    }

}
