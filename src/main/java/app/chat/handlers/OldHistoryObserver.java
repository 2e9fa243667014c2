/*
 * Single observer over a String result that requests older history only when the result differs
 * from the presenter's stored room id. On success the received string, and on error fallbackValue,
 * is compared case-insensitively with ChatManager.getRoomId. If they differ, the value is saved
 * with setRoomId and a history request is emitted for chatId with an empty third argument and that
 * value last. Exceptions are caught and passed to Utilities.Log.
 */
package app.chat.handlers;

import android.content.Context;

import com.cybenex.util.Utilities;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class OldHistoryObserver implements SingleObserver<String> {
    public final String chatId;
    public final String fallbackValue;
    public final ChatManager.LocalMessageStore store;
    public final Context context;

    public OldHistoryObserver(ChatManager.LocalMessageStore localMessageStore, Context context,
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
            Utilities.e("onSuccess", ChatManager.getRoomId(this.store.presenter) + " " + s);
            // If getRoomId returns null, the call here throws, the catch passes it on, and no
            // request is sent.
            if (!ChatManager.getRoomId(this.store.presenter).equalsIgnoreCase(s)) {
                // The room id is stored before emitting, so a repeated callback with a matching
                // value, such as "abc" after "ABC", compares equal and sends nothing.
                ChatManager.setRoomId(this.store.presenter, s);
                Utilities.e("History", "Old");
                ChatManager.getSocket(this.store.presenter).emitHistoryRequest(this.context, this.chatId, "", s);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            Utilities.e("onError", ChatManager.getRoomId(this.store.presenter) + " " + this.fallbackValue);
            if (!ChatManager.getRoomId(this.store.presenter).equalsIgnoreCase(this.fallbackValue)) {
                ChatManager.setRoomId(this.store.presenter, this.fallbackValue);
                Utilities.e("History", "Old");
                ChatManager.getSocket(this.store.presenter).emitHistoryRequest(this.context, this.chatId, "", this.fallbackValue);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
