/*
 * LiveData observer that forwards each posted FeedAction to the presenter's static onActionEvent
 * handler. Any exception is logged, so a failing action never escapes onChanged.
 */
package app.feed.presenter;

import androidx.lifecycle.Observer;

import com.cybenex.util.Utilities;

public class FeedEventObserver implements Observer<FeedItemPresenter.FeedAction> {

    public final FeedItemPresenter presenter;

    public FeedEventObserver(FeedItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(FeedItemPresenter.FeedAction feedAction) {
        try {
            FeedItemPresenter.onActionEvent(presenter, feedAction);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
