/*
 * Runs a delayed search, but only once the last query time plus the delay, less 500 ms, has
 * passed. It then sends the current query to the search fragment of the visible tab and stores it
 * as that tab's query, which SearchPageChangeListener restores.
 */
package app.feed;

import androidx.fragment.app.Fragment;

public class TabRefreshTask implements Runnable {
    public final SearchFragment searchFragment;

    public TabRefreshTask(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        // Example: with the last query at 10,000 ms and a 1,000 ms delay, the search runs only
        // after 10,500 ms. A run posted before a newer query is skipped.
        if (System.currentTimeMillis() > SearchFragment.getLastQueryTime(this.searchFragment) + SearchFragment.getDelay(this.searchFragment) - 500L) {
            try {
                Fragment fragment = SearchFragment.getPagerAdapter(this.searchFragment).getItem(SearchFragment.getViewPager(this.searchFragment).getCurrentItem());

                if (fragment instanceof GlobalSearchFragment) {
                    SearchFragment.setPendingQuery(this.searchFragment, SearchFragment.getQuery(this.searchFragment));
                    SearchFragment.getAllResultsFragment(this.searchFragment).search(SearchFragment.getQuery(this.searchFragment));
                } else if (fragment instanceof UserSearchFragment) {
                    SearchFragment.setSubmittedQuery(this.searchFragment, SearchFragment.getQuery(this.searchFragment));
                    SearchFragment.getUsersFragment(this.searchFragment).search(SearchFragment.getQuery(this.searchFragment));
                }
            } catch (Exception e) {
                SearchFragment.logError(this.searchFragment, e);
            }
        }

    }
}
