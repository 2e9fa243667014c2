/*
 * Subscription hook that shows the view's progress indicator as soon as a stream is subscribed;
 * the Disposable itself is ignored.
 */
package app.feed.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FeedRefreshConsumer implements Consumer<Disposable> {
    public final FeedItemPresenter presenter;

    @Override
    public void accept(Disposable disposable) throws Exception {
        FeedItemPresenter.getView(presenter).showProgress();
    }

    public FeedRefreshConsumer(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
