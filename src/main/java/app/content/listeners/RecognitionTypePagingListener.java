/*
 * Endless-scroll listener for the content list on RecognitionTypeActivity. Paging is driven by the
 * activity's page counter and keyword. Whether more pages exist comes from the content paging view
 * model, while the loads themselves go through the content list view model.
 */
package app.content.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

import com.cybenex.content.activities.RecognitionTypeActivity;

public class RecognitionTypePagingListener extends EndlessScrollListener {

    private final RecognitionTypeActivity activity;

    public RecognitionTypePagingListener(RecognitionTypeActivity activity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the load, so the request asks for the next page; after
        // page 0 has loaded, the load asks for page 1.
        RecognitionTypeActivity.incrementPage(activity);
        RecognitionTypeActivity.getContentListViewModel(activity).loadContentList(RecognitionTypeActivity.getPage(activity), RecognitionTypeActivity.getKeyword(activity));

    }

    /**
     * Pull-to-refresh is enabled only while the first item is visible, as in the types paging
     * listener.
     */
    @Override
    public void onFirstItemVisible() {
        RecognitionTypeActivity.getRefreshLayout(activity).setEnabled(true);
    }

    @Override
    public void onFirstItemHidden() {
        RecognitionTypeActivity.getRefreshLayout(activity).setEnabled(false);
    }

    /**
     * Scroll state changes need no handling for this list.
     */
    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }

    @Override
    public boolean hasMorePages() {
        // This answer comes from a different view model than the one onLoadMore loads through.
        return RecognitionTypeActivity.getContentPagingViewModel(activity).hasContentListMore();
    }
}
