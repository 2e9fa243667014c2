/*
 * Pages through the users of a LikeFragment: each load-more moves the fragment's page on and asks
 * the view model to load users for the content id and page, while hasMorePages defers to the feed
 * view model.
 */
package app.content.detail;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class ContentListScrollListener extends EndlessScrollListener {
    public final LikeFragment fragment;

    public ContentListScrollListener(LikeFragment fragment, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The page is moved on before getPage is read for the request.
        LikeFragment.getAndIncrementPage(fragment);
        LikeFragment.getErrorViewModel(fragment).loadUsers(LikeFragment.getContentId(fragment), LikeFragment.getPage(fragment));
    }

    @Override
    public boolean hasMorePages() {
        return LikeFragment.getFeedViewModel(fragment).hasMore();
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
