package app.chat.history;

import com.cybenex.chat.new_models.MessageHistory;

/**
 * Creates a new MessageHistoryDataSource for each paging generation, all sharing the same compiled
 * query.
 */
public class MessageHistoryDataSourceFactory extends b.t.j_2.a_2<Integer, MessageHistory> {
    public final MessageDao2 dao;
    public final b.x.j_2 query;

    public MessageHistoryDataSourceFactory(MessageDao2 dao, b.x.j_2 query) {
        this.dao =  dao;
        this.query = query;

    }


    @Override
    public b.x.b.b_2<MessageHistory> create() {
        // Watches only the MessageHistory table. The false means the query is not wrapped in a
        // transaction, and writes to MessageHistory invalidate the current source.
        return new MessageHistoryDataSource(this, MessageDao2.getDatabase(dao), query, false, "MessageHistory");
    }
}
