package app.chat.history;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.cybenex.chat.new_models.Message;

/**
 * The type Message data source factory.
 */
public class MessageDataSourceFactory extends DataSource.Factory<Integer, Message> {
    public final MessageDao messageDao;
    /**
     * The Room query.
     */
    public final RoomSQLiteQuery roomQuery;

    /**
     * Instantiates a new Message data source factory.
     *
     * @param messageDao the message dao
     * @param query      the query
     */
    public MessageDataSourceFactory(MessageDao messageDao, RoomSQLiteQuery query) {
        super();
        this.messageDao = messageDao;
        this.roomQuery = query;
    }

    /**
     * A fresh loader is built on each call, because paging asks for a new source after the Message
     * table is invalidated.
     */
    @Override
    public LimitOffsetDataSource<Message> create() {
        // Naming the Message table lets Room invalidate this source whenever that table changes;
        // the shared query has no arguments.
        return new MessageRowLoader(this, MessageDao.getDatabase(this.messageDao), this.roomQuery, false, "Message");
    }
}
