/*
 * Completable observer that, on completion, tells the home feed adapter to redraw the row whose
 * index is in positionHolder[0]. Subscription and errors are ignored.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ScrollToPositionObserver implements CompletableObserver {
    private final ItemUpdateReceiver updateReceiver;
    private final int[] positionHolder;

    public ScrollToPositionObserver(ItemUpdateReceiver updateReceiver, int[] positionHolder) {
        this.updateReceiver = updateReceiver;
        this.positionHolder = positionHolder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // The index is read only at completion, so it reflects what the upstream work wrote into
        // the shared array before finishing.
        updateReceiver.homeFragment.getFeedAdapter().notifyItemChanged(positionHolder[0]);
    }

    @Override
    public void onError(Throwable e) {

    }
}
