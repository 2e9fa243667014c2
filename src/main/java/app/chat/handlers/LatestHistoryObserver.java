/*
 * Single observer over a String result that sends at most one history request while the
 * presenter's has-more-history flag stays cleared. On success or error, if that flag is set, it
 * clears it and asks the presenter's socket to emit a history request for chatId. Success passes
 * the received string as the third argument, error passes an empty string, and both pass
 * fallbackValue last. Exceptions raised along the way are caught and passed to Utilities.Log.
 */
package app.chat.handlers;

import android.content.Context;

import com.cybenex.util.Utilities;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class LatestHistoryObserver implements SingleObserver<String> {
    public final ChatManager.LocalMessageStore store;
    public final Context context;
    public final String chatId;
    public final String fallbackValue;

    public LatestHistoryObserver(ChatManager.LocalMessageStore localMessageStore, Context context,
                                 String chatId, String fallbackValue) {
        this.store = localMessageStore;
        this.context = context;
        this.chatId = chatId;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Do Nothing
    }

    @Override
    public void onSuccess(String s) {
        try {
            Utilities.e("onSuccess", " " + s);
            if (ChatManager.isHasMoreHistory(this.store.presenter)) {
                // The flag is cleared before emitting, so a repeated callback on the same
                // presenter finds it false and sends no second request; if the emit throws, the
                // flag still stays false.
                ChatManager.setHasMoreHistory(this.store.presenter, false);
                Utilities.e("History", "Latest");
                ChatManager.getSocket(this.store.presenter).emitHistoryRequest(this.context, this.chatId, s, this.fallbackValue);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            Utilities.e("onError", " " + this.fallbackValue);
            if (ChatManager.isHasMoreHistory(this.store.presenter)) {
                ChatManager.setHasMoreHistory(this.store.presenter, false);
                Utilities.e("History", "Latest");
                // With no result string, an empty third argument is sent in its place.
                ChatManager.getSocket(this.store.presenter).emitHistoryRequest(this.context, this.chatId, "", this.fallbackValue);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
