/*
 * Drives paging and pull-to-refresh for the main department list. Reaching the end requests the
 * next page, and hasMorePages defers to the load view model. Pull-to-refresh is turned off when
 * the first item scrolls away. It is turned back on when the first item returns, if the search
 * query is empty or shorter than two characters.
 */
package app.survey.question;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class ListPagingListener extends EndlessScrollListener {
    private final DepartmentSearchFragment fragment;

    public ListPagingListener(DepartmentSearchFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {

        // The index is advanced first, so the request asks for the following page rather than
        // repeating the current one.
        fragment.nextPageIndex();
        fragment.getViewModel().searchDepartments(fragment.getPageIndex());

    }

    @Override
    public boolean hasMorePages() {
        boolean hasMorePages = fragment.getLoadViewModel().isHasMoreResults();
        return hasMorePages;
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }

    @Override
    public void onFirstItemHidden() {

        fragment.getSwipeRefreshLayout().setEnabled(false);
    }

    @Override
    public void onFirstItemVisible() {

        if (fragment.getSwipeRefreshLayout() != null) {
            if (TextUtils.isEmpty(fragment.getSearchQuery()) || fragment.getSearchQuery().length() < 2) {
                fragment.getSwipeRefreshLayout().setEnabled(true);
            }
        }

    }
}
