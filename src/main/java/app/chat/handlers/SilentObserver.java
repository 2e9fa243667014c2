/*
 * Completable observer with empty callbacks: errors, completion and the subscription handle are
 * all swallowed, so a failure in the observed work leaves no log here.
 */
package app.chat.handlers;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class SilentObserver implements CompletableObserver {
    private final ChatListManager.ChatRepository chatRepository;

    public SilentObserver(ChatListManager.ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
