package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The type Update message text query.
 */
public class UpdateMessageTextQuery extends SharedSQLiteStatement {
    public final MessageDao messageDao;

    /**
     * Instantiates a new Update message text query.
     *
     * @param messageDao the message dao
     * @param database   the database
     */
    public UpdateMessageTextQuery(MessageDao messageDao, RoomDatabase database) {
        super(database);
        this.messageDao = messageDao;
    }

    /**
     * The message text is bound at index 1 and the message id at index 2; swapping them silently
     * updates nothing.
     */
    @Override
    public String createQuery() {
        // Only the text changes; every other column of the matching rows is left as it was.
        return "UPDATE Message SET message = ?  WHERE messageId = ?";
    }
}
