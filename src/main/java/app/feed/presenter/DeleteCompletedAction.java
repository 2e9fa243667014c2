/*
 * Completion callback for a delete stream: it posts COMPLETED_DELETE_FEED to the presenter's
 * action LiveData, and postValue allows it to run off the main thread.
 */
package app.feed.presenter;

import io.reactivex.functions.Action;

public class DeleteCompletedAction implements Action {
    public final FeedItemPresenter presenter;

    @Override
    public void run() throws Exception {
        presenter.actionLiveData.postValue(FeedItemPresenter.FeedAction.COMPLETED_DELETE_FEED);
    }

    public DeleteCompletedAction(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
