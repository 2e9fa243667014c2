/*
 * Receives each parsed feed page from loadFeeds on the main thread and writes into
 * HomeFeedViewModel. Non-empty item lists go to feedsLiveData. On a page at offset 0, the first
 * item decides filterText and menuIndex. The ranks checked here are the ones parseFeedResponse
 * assigns, so both must change together.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Publishes feed pages and, for the first page, sets the filter text and menu index from the first
 * item.
 */
public class HomeFeedObserver implements Observer<BaseModel<ArrayList<UnifiedFeed>>> {
    private final HomeFeedViewModel viewModel;


    public HomeFeedObserver(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The Disposable is not stored, so this observer never cancels the subscription itself.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<UnifiedFeed>> result) {

        // Load feeds
        if (result != null) {
            if (result.getData() != null && !result.getData().isEmpty()) {
                // Each post replaces the LiveData value, so feedsLiveData holds only the latest
                // page's list. An empty page posts nothing and leaves the previous list in place.
                viewModel.feedsLiveData.postValue(result.getData());
            }
            // The filter is only set when the offset is 0, so later pages never change it. Ranks
            // follow processFeed: 8 social, 0 content, 9 survey. Any other rank sets nothing.
            if (result.getPagination() != null && result.getData() != null && !result.getData().isEmpty() && result.getPagination().getOffset() == 0) {
                // Example: a first page whose first item has rank 0 and content id 42 sets
                // menuIndex to 42 and filterText to that content's published date. A later page at
                // offset 20 changes neither.
                if (result.getData().get(0) != null) {
                    if (result.getData().get(0).getRank()==8) {
                        viewModel.setFilterText(result.getData().get(0).getSocialFeedData().getRawPostedOn());
                        viewModel.setMenuIndex(result.getData().get(0).getSocialFeedData().getId());
                    } else if (result.getData().get(0).getRank()==0) {
                        viewModel.setFilterText(result.getData().get(0).getContent().getPublishedDate());
                        viewModel.setMenuIndex(result.getData().get(0).getContent().getId());
                    } else if (result.getData().get(0).getRank()==9) {
                        viewModel.setFilterText(result.getData().get(0).getInteraction().getFormattedPublishedOn());
                        viewModel.setMenuIndex(result.getData().get(0).getInteraction().getId());
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors are only logged, so the feed stays as it was.
        viewModel.logError(e);
    }

    @Override
    public void onComplete() {

    }
}
