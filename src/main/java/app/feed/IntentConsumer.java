/*
 * Completion side of a comment-update chain: the fragment's view model reloads contents from the
 * fragment's current offset field.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * On the main thread after a comment update: the recognitions are loaded again at the current
 * offset.
 */
public class IntentConsumer implements CompletableObserver {
    public final IntentReceiver receiver;

    public IntentConsumer(IntentReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The disposable is not kept, so the reload cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        try {
            receiver.fragment.viewModel.loadContents(receiver.fragment.offset);
        } catch (Exception e) {
            receiver.fragment.Log(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        receiver.fragment.Log(e);
    }
}
