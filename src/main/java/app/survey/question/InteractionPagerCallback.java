/*
 * Drives paged loading and pull-to-refresh for LocationSearchFragment from its list's scroll
 * events, reading and writing the fragment's fields directly. Reaching the end advances the page
 * counter and starts the next load. Refresh turns off when the first item scrolls away and back on
 * when it returns, unless a search query is in effect.
 */
package app.survey.question;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class InteractionPagerCallback extends EndlessScrollListener {

    private final LocationSearchFragment fragment;

    public InteractionPagerCallback(LocationSearchFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the load so runLoadLocationPage asks for the next page
        // rather than the current one again.
        fragment.pageNumber++;
        fragment.runLoadLocationPage();
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScrollActive() {
    }

    @Override
    public void onFirstItemHidden() {
        fragment.mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onFirstItemVisible() {
        // pull-to-refresh only while no search query of two or more characters is active
        if (fragment.mSwipeRefreshLayout != null && (TextUtils.isEmpty(fragment.searchQuery) || fragment.searchQuery.length() < 2))
            fragment.mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public boolean hasMorePages() {
        // The presenter owns the more-results flag; this callback keeps no page count of its own.
        return fragment.getPresenterForLoad().isHasMoreResults();
    }
}
