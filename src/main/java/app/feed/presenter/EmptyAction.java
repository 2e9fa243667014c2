/*
 * Rx Action whose run does nothing; it stores a presenter reference but never reads it.
 */
package app.feed.presenter;

import io.reactivex.functions.Action;

public class EmptyAction implements Action {
    public final FeedItemPresenter presenter;

    @Override
    public void run() throws Exception {

    }

    public EmptyAction(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
