/*
 * Completable observer that reports failures through the utility logger while ignoring both the
 * subscription handle and successful completion, so a failed Completable is logged.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ErrorLogObserver implements CompletableObserver {
    private final ChatListManager.ChatRepository chatRepository;

    public ErrorLogObserver(ChatListManager.ChatRepository chatRepository) {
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
