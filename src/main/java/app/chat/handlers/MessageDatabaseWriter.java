/*
 * RxJava Action that, when run, rewrites stored messages: for each id in messageId's list it gets
 * the DAO from the AppDatabase instance and calls updateRoomMessage with type "text", the new msg
 * text, the id, true and status.
 */
package app.chat.handlers;

import app.chat.history.MessageHistoryDao;
import app.util.AppSettings;

import com.cybenex.chat.new_models.MessageId;
import com.cybenex.room.AppDatabase;

import io.reactivex.functions.Action;

public class MessageDatabaseWriter implements Action {
    public final ChatManager.LocalMessageStore store;
    public final MessageId messageId;
    public final String msg;
    public final int status;

    public MessageDatabaseWriter(ChatManager.LocalMessageStore localMessageStore, MessageId messageId,
                                 String msg, int status) {
        this.store = localMessageStore;
        this.messageId = messageId;
        this.msg = msg;
        this.status = status;
    }

    @Override
    public void run() throws Exception {
        // A null messageId, a null list or an empty list skips the database lookup entirely, and
        // the action finishes without changes.
        if (this.messageId != null && this.messageId.getMessageIds() != null && !this.messageId.getMessageIds().isEmpty()) {
            MessageHistoryDao model = AppDatabase.getInstance(AppSettings.context).getChatListDao();
            for (int i = 0; i < this.messageId.getMessageIds().size(); i++) {
                // One update call per id; for example three ids give three calls, all with the
                // same text and status.
                model.updateRoomMessage("text", this.msg, this.messageId.getMessageIds().get(i), true, status);
            }
        }
    }
}
