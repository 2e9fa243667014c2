/*
 * Completable observer for FeedReceiver's update work: completion redraws the search results
 * adapter of the receiver's fragment, an error is logged through that fragment, and the
 * subscription handle is not kept.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class FeedLoadSubscriber implements CompletableObserver {
    public final FeedReceiver receiver;

    public FeedLoadSubscriber(FeedReceiver feedReceiver) {
        this.receiver = feedReceiver;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        /*reload view*/
        GlobalSearchFragment.getResultsAdapter(receiver.fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        GlobalSearchFragment.logAsyncError(receiver.fragment, e);
    }
}
