/*
 * Completion observer for an RxJava Completable: on completion it calls Utilities.e with fixed tag
 * and text, and on error it passes the throwable to Utilities.Log.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class CountResetSubscriber implements CompletableObserver {
    public final ChatManager.LocalMessageStore store;

    public CountResetSubscriber(ChatManager.LocalMessageStore localMessageStore) {
        this.store = localMessageStore;
    }

    @Override
    public void onComplete() {
        Utilities.e("setMessageCountAsZero", "SetCountAsZero");
    }

    @Override
    public void onError(Throwable error) {
        Utilities.Log(error);
    }

    /**
     * The Disposable is not kept, so this observer has no way to cancel the work it watches.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        // Do Nothing
    }
}
