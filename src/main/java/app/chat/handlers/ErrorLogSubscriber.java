/*
 * Completion observer for an RxJava Completable that ignores subscription and completion and
 * passes any error to Utilities.Log.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ErrorLogSubscriber implements CompletableObserver {
    public final ChatManager.LocalMessageStore store;

    public ErrorLogSubscriber(ChatManager.LocalMessageStore localMessageStore) {
        this.store = localMessageStore;
    }

    /**
     * The Disposable is dropped, so the observed work cannot be cancelled through this observer.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        Utilities.Log(error);
    }
}
