/*
 * Connects the endless-scroll base class to CommentFragment's paging. The base class asks
 * hasMorePages, which reads the fragment's scroll view model, and calls onLoadMore, which advances
 * the fragment's page counter and asks the paging view model for that page. The first-item and
 * idle/active callbacks are left empty, so scrolling does nothing beyond paging.
 */
package app.content.detail;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

/**
 * EndlessScrollListener for comment paging in CommentFragment.
 */
class CommentPagingScrollListener extends EndlessScrollListener {
    /**
     * All paging state, including the page counter, post id and both view models, is read from
     * this fragment at call time.
     */
    private final CommentFragment fragment;

    CommentPagingScrollListener(CommentFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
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

    /**
     * The page is advanced before the request, so the first load-more asks for page 1 after the
     * initial page 0.
     */
    @Override
    public void onLoadMore() {
        // When comments cannot be viewed the page counter is left unchanged.
        if (fragment.getCanViewComments()) {
            // This must run before getPage on the next line, or the page already loaded would be
            // requested again.
            fragment.nextPage();
            fragment.getPagingViewModel().loadComments(
                fragment.getPostId(),
                fragment.getPage()
            );
        }
    }

    @Override
    public boolean hasMorePages() {
        // Once the scroll view model reports no more comments, the base class stops calling
        // onLoadMore.
        return fragment.getScrollViewModel().hasMoreComments();
    }
}
