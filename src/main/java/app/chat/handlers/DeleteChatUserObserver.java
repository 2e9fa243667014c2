/*
 * Completable observer for a chat-user deletion that only logs. An error goes to the utility
 * logger, and completion logs the stored chat user id under a deletion tag. The subscription
 * handle is ignored, so this observer cannot cancel the work.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class DeleteChatUserObserver implements CompletableObserver {
    private final ChatListManager.ChatRepository chatRepository;
    private final String chatUserId;

    public DeleteChatUserObserver(ChatListManager.ChatRepository chatRepository, String chatUserId) {
        this.chatRepository = chatRepository;
        this.chatUserId = chatUserId;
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
        Utilities.e("Delete ChatUser",this.chatUserId);
    }
}
