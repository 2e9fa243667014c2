/*
 * Rx Action whose run does nothing; the presenter passed in is stored, but run never reads it.
 */
package app.feed.presenter;

import io.reactivex.functions.Action;

public class EmptyCompletionAction implements Action {
    public final FeedItemPresenter presenter;

    @Override
    public void run() throws Exception {

    }

    public EmptyCompletionAction(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
