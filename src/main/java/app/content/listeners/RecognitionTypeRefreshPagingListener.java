/*
 * Endless-scroll listener for recognition types on RecognitionTypeActivity. It keeps its own types
 * page counter and loads through the type view model. Whether more pages exist comes from the type
 * paging view model. Pull-to-refresh is enabled only while the first item is visible.
 */
package app.content.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

import com.cybenex.content.activities.RecognitionTypeActivity;

public class RecognitionTypeRefreshPagingListener extends EndlessScrollListener {

    private final RecognitionTypeActivity activity;

    public RecognitionTypeRefreshPagingListener(RecognitionTypeActivity activity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The types page moves forward before the request, so each load asks for the page after
        // the last one fetched, independently of the content page counter.
        RecognitionTypeActivity.incrementTypesPage(activity);
        RecognitionTypeActivity.getTypeViewModel(activity).loadRecognitionTypes(RecognitionTypeActivity.getTypesPage(activity));
    }

    @Override
    public void onFirstItemVisible() {
        RecognitionTypeActivity.getRefreshLayout(activity).setEnabled(true);
    }

    @Override
    public void onFirstItemHidden() {
        RecognitionTypeActivity.getRefreshLayout(activity).setEnabled(false);
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }

    @Override
    public boolean hasMorePages() {
        // The answer comes from the type paging view model, separate from the view model that runs
        // the load.
        return RecognitionTypeActivity.getTypePagingViewModel(activity).hasRecognitionTypesMore();
    }
}
