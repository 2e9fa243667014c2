/*
 * Completion callback for the interaction broadcast's background work. When the action finishes,
 * it redraws every row of the home feed's content adapter on the main thread, where
 * InteractionReceiver delivers it.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class HomeFeedRefreshObserver implements CompletableObserver {
    public final InteractionReceiver receiver;

    public HomeFeedRefreshObserver(InteractionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        HomeFragment.getContentAdapter(this.receiver.homeFragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
    }
}
