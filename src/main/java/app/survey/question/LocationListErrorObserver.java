/*
 * Observer for location list failures: it stops the swipe refresh, lets the fragment handle the
 * error, then marks the adapter's load as failed; the fragment's views are reached through static
 * accessors on LocationSearchFragment.
 */
package app.survey.question;

public class LocationListErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final LocationSearchFragment fragment;

    public LocationListErrorObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            // The refresh spinner is stopped first so it always ends, even if handling the error
            // throws.
            LocationSearchFragment.getSwipeRefresh(fragment).setRefreshing(false);
            fragment.handleError(throwable);

            // The adapter's load error is shown only once the fragment reports it has loaded.
            if (LocationSearchFragment.getLocationAdapter(fragment) != null && fragment.isLoaded()) {
                LocationSearchFragment.getLocationAdapter(fragment).onLoadError();
            }
        } catch (Exception e) {
            // Any exception from these steps is logged through the fragment and not rethrown, and
            // the steps after the throw are skipped.
            LocationSearchFragment.logIssue(fragment, e);
        }
    }
}
