package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The type Delete messages by room query.
 */
public class DeleteMessagesByRoomQuery extends SharedSQLiteStatement {
    public final MessageDao messageDao;

    /**
     * Instantiates a new Delete messages by room query.
     *
     * @param messageDao the message dao
     * @param database   the database
     */
    public DeleteMessagesByRoomQuery(MessageDao messageDao, RoomDatabase database) {
        super(database);
        this.messageDao = messageDao;
    }

    /**
     * The single placeholder is bound by the caller as the room id before each execution.
     */
    @Override
    public String createQuery() {
        // A null binding matches no row here, since SQL equality with null is never true.
        return "delete from Message where roomId= ?";
    }
}
