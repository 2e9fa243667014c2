/*
 * Completion observer for an RxJava Completable: on completion it calls Utilities.e with a fixed
 * tag and text, and on error it passes the throwable to Utilities.Log.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class MessageAddedSubscriber implements CompletableObserver {
    public final ChatManager.LocalMessageStore store;

    public MessageAddedSubscriber(ChatManager.LocalMessageStore localMessageStore) {
        this.store = localMessageStore;
    }

    /**
     * The Disposable is not stored, so the observed work cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        // Do Nothing
    }

    @Override
    public void onComplete() {
        Utilities.e("addChatMessage", "Added message to database");
    }

    @Override
    public void onError(Throwable error) {
        Utilities.Log(error);
    }
}
