/*
 * Subscription hook for a delete stream: on subscribe it posts START_DELETE_FEED to the
 * presenter's action LiveData and ignores the Disposable it receives.
 */
package app.feed.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DeleteStartConsumer implements Consumer<Disposable> {
    public final FeedItemPresenter presenter;

    @Override
    public void accept(Disposable disposable) throws Exception {
        // postValue rather than setValue, because the subscribe callback may run on a worker
        // thread.
        presenter.actionLiveData.postValue(FeedItemPresenter.FeedAction.START_DELETE_FEED);
    }

    public DeleteStartConsumer(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
