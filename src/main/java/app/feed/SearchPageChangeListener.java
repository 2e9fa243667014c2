/*
 * Keeps the search box in step with the selected tab of the search pager. On each page change it
 * records the tab and switches the hint to the global or user search text. It also restores the
 * query last searched on that tab: the pending query for tab 0 and the submitted query for any
 * other tab.
 */
package app.feed;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import app.resources2.StringResources;

public class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SearchFragment searchFragment;

    public SearchPageChangeListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.searchFragment.selectedTab = position;

        // The query listener is detached while the text is replaced and reattached afterwards, so
        // restoring a tab's query never reaches the fragment as a typed change.
        SearchFragment.getSearchView(searchFragment).setOnQueryTextListener(null);

        if (position == 0) {

            SearchFragment.getSearchView(searchFragment).setQueryHint(this.searchFragment.getString(StringResources.hint_global_search_new));

            // A null or empty saved query becomes "", which clears the box.
            String pendingQuery = !TextUtils.isEmpty(SearchFragment.getPendingQuery(this.searchFragment)) ? SearchFragment.getPendingQuery(this.searchFragment) : "";

            SearchFragment.getSearchView(searchFragment).setQuery(pendingQuery, false);

        } else {
            SearchFragment.getSearchView(searchFragment).setQueryHint(this.searchFragment.getString(StringResources.hint_user_search_new));


            String submittedQuery = !TextUtils.isEmpty(SearchFragment.getSubmittedQuery(this.searchFragment)) ? SearchFragment.getSubmittedQuery(this.searchFragment) : "";

            SearchFragment.getSearchView(searchFragment).setQuery(submittedQuery, false);

        }

        SearchFragment.getSearchView(searchFragment).setOnQueryTextListener(this.searchFragment);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
