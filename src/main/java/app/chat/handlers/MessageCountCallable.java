/*
 * Callable returning the total message count, read on each call from the message DAO of the
 * database instance obtained for the held context. The database access runs on whichever thread
 * invokes call().
 */
package app.chat.handlers;

import android.content.Context;

import com.cybenex.room.AppDatabase;

import java.util.concurrent.Callable;

public class MessageCountCallable implements Callable<Integer> {
    private final ChatListManager.ChatRepository chatRepository;
    private final Context context;

    public MessageCountCallable(ChatListManager.ChatRepository chatRepository, Context context) {
        this.chatRepository = chatRepository;
        this.context = context;
    }

    @Override
    public Integer call() throws Exception {
        return AppDatabase.getInstance(context).getMessageDao().getMessageTotal();
    }
}
