/*
 * Completion observer that redraws the whole content list of the receiver's fragment once the
 * observed work finishes, or passes the error to the fragment's load-failure reporter; onSubscribe
 * keeps nothing, so the work cannot be cancelled from here.
 */
package app.feed;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class AdapterRefreshObserver implements CompletableObserver {
    public final IntentReceiver receiver;
    public AdapterRefreshObserver(IntentReceiver intentReceiver) {
        this.receiver = intentReceiver;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        RecognitionFragment.getContentAdapter(this.receiver.fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable throwable) {
        RecognitionFragment.reportLoadFailure(this.receiver.fragment, throwable);
    }
}
