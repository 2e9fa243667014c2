/*
 * Completion observer for an RxJava Completable whose three callbacks all have empty bodies, so
 * both completion and errors of the observed work are dropped.
 */
package app.chat.handlers;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class SilentSubscriber implements CompletableObserver {
    public final ChatManager.LocalMessageStore store;

    public SilentSubscriber(ChatManager.LocalMessageStore localMessageStore) {
        this.store = localMessageStore;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * An error reaching here is discarded without being passed anywhere.
     */
    @Override
    public void onError(Throwable error) {
    }
}
