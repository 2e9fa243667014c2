/*
 * Loads the next page of location search results when EndlessScrollListener reports the end of the
 * list. The other scroll callbacks are left empty.
 */
package app.survey.question;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class PagingScrollListener extends EndlessScrollListener {

    public final LocationSearchFragment fragment;

    public PagingScrollListener(LocationSearchFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public boolean hasMorePages() {
        // Whether another page exists is read from the detail presenter.
        return fragment.getPresenterForDetail().isHasNextPage();
    }

    @Override
    public void onLoadMore() {
        // The page counter is advanced first, so getSearchPage passes the new page number to
        // loadLocationsPage.
        fragment.nextSearchPage();
        fragment.getPresenterForSelection().loadLocationsPage(fragment.getSearchQuery(), fragment.getSearchPage(), fragment.runBuildQueryParams());
    }

    @Override
    public void onScrollActive() {
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onFirstItemVisible() {
    }

    @Override
    public void onFirstItemHidden() {
    }
}
