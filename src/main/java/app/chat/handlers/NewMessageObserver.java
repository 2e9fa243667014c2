/*
 * Completable observer for the chat-user add-or-update done on a new message. It logs the
 * throwable on error and a fixed confirmation on completion, ignoring the subscription handle.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class NewMessageObserver implements CompletableObserver {
    private final ChatListManager.ChatRepository chatRepository;

    public NewMessageObserver(ChatListManager.ChatRepository chatRepository) {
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
        Utilities.e("On NewMessage","Add or Updated ChatUser on NewMessage");
    }
}
