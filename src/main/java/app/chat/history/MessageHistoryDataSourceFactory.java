/*
 * Gives the paging library a new MessageHistoryDataSource on each create call, all reusing one
 * query and the dao's database, read outside a transaction and invalidated by changes to
 * MessageHistory.
 */
package app.chat.history;

import com.cybenex.chat.new_models.MessageHistory;

public class MessageHistoryDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, MessageHistory> {
    public final MessageDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public MessageHistoryDataSourceFactory(MessageDao_Impl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao =  dao;
        this.query = query;

    }


    @Override
    public androidx.room.paging.LimitOffsetDataSource<MessageHistory> create() {
        return new MessageHistoryDataSource(this, MessageDao_Impl.getDatabase(dao), query, false, "MessageHistory");
    }
}
