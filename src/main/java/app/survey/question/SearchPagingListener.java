/*
 * Paging listener for the department search results. Reaching the end bumps the fragment's search
 * page index and asks the error view model to load that page for the current query. hasMorePages
 * asks the result view model. The first-item callbacks are empty, so this listener never touches
 * pull-to-refresh.
 */
package app.survey.question;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class SearchPagingListener extends EndlessScrollListener {
    private final DepartmentSearchFragment fragment;

    public SearchPagingListener(DepartmentSearchFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {

        fragment.nextSearchPageIndex();
        this.fragment.getErrorViewModel().loadDepartments(this.fragment.getSearchQuery(), this.fragment.getSearchPageIndex());

    }

    @Override
    public boolean hasMorePages() {
        return this.fragment.getResultViewModel().isHasNextPage();
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }

    @Override
    public void onFirstItemHidden() {

    }

    @Override
    public void onFirstItemVisible() {

    }
}
