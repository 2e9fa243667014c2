/*
 * Endless-scroll hook for the recognition list: on load-more it asks the content list view model
 * for the next page, and whether more pages exist is decided by the paging view model.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class RecognitionScrollListener extends EndlessScrollListener {
    public final RecognitionFragment fragment;

    public RecognitionScrollListener(RecognitionFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // nextOffset must run before getOffset is read, so the request is for the next page rather
        // than the one already shown.
        RecognitionFragment.nextOffset(fragment);
        RecognitionFragment.getContentListViewModel(fragment).loadContents(RecognitionFragment.getOffset(fragment));
    }

    @Override
    public boolean hasMorePages() {
        return RecognitionFragment.getPagingViewModel(fragment).hasMorePages();
    }

    @Override
    public void onFirstItemVisible() {

    }

    @Override
    public void onFirstItemHidden() {

    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }
}
