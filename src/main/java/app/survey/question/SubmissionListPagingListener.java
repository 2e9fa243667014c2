/*
 * Endless-scroll listener for the submission list: the base class reports scroll position and asks
 * whether more pages exist, and this class maps those callbacks onto the fragment's swipe layout
 * and view model paging.
 */
package app.survey.question;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

/**
 * Loads pages one after another by increasing the fragment's page count.
 */
public class SubmissionListPagingListener extends EndlessScrollListener {

    private final SubmissionListFragment fragment;

    public SubmissionListPagingListener(SubmissionListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * Scroll idle and active states need no action for this list.
     */
    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }

    /**
     * Pull-to-refresh is disabled while the list is scrolled away from the top, so it only starts
     * from the first item.
     */
    @Override
    public void onFirstItemHidden() {
        if (fragment.swipeLayout != null) {
            fragment.swipeLayout.setEnabled(false);
        }
    }

    @Override
    public void onFirstItemVisible() {
        try {
            if (fragment.swipeLayout != null) {
                fragment.swipeLayout.setEnabled(true);
            }
        } catch (Exception e) {
            fragment.Log(e);
        }
    }

    @Override
    public boolean hasMorePages() {
        // Paging stops once the view model reports no more results; this listener never changes
        // that flag.
        return fragment.viewModel.isHasMoreResults();
    }

    /**
     * The page count is raised before the request, because buildPagingParams sends it as the
     * offset.
     */
    @Override
    public void onLoadMore() {
        // Example: with a page count of 2, the count becomes 3 and the params built next carry 3.
        fragment.viewModel.setPageCount(fragment.viewModel.getPageCount() + 1);
        fragment.viewModel.loadSubmissions(fragment.buildPagingParams());
    }
}
