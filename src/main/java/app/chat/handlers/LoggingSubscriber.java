/*
 * Completion observer for an RxJava Completable: subscription and completion are ignored, and any
 * error goes to Utilities.Log.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class LoggingSubscriber implements CompletableObserver {
    public final ChatManager.LocalMessageStore store;

    public LoggingSubscriber(ChatManager.LocalMessageStore localMessageStore) {
        this.store = localMessageStore;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /**
     * Nothing runs on success, so only failures produce any call.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        Utilities.Log(error);
    }
}
