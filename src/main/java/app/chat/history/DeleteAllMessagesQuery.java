package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The type Delete all messages query.
 */
public class DeleteAllMessagesQuery extends SharedSQLiteStatement {
    public final MessageDao messageDao;

    /**
     * Instantiates a new Delete all messages query.
     *
     * @param messageDao the message dao
     * @param database   the database
     */
    public DeleteAllMessagesQuery(MessageDao messageDao, RoomDatabase database) {
        super(database);
        this.messageDao = messageDao;
    }

    /**
     * Room compiles this once and reuses the statement, so the SQL must not vary between calls.
     */
    @Override
    public String createQuery() {
        // No WHERE clause: every stored message in every room is removed.
        return "delete from Message";
    }
}
