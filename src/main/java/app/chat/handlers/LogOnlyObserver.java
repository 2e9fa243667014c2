/*
 * Completable observer whose only effect is logging an error through the utility logger; the
 * subscription handle is dropped and success does nothing, so callers get no completion signal
 * through it.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class LogOnlyObserver implements CompletableObserver {
    private final ChatListManager.ChatRepository chatRepository;

    public LogOnlyObserver(ChatListManager.ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
