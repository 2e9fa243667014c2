/*
 * Supplies the fixed SQL that removes every MessageHistory row, for SharedSQLiteStatement to
 * compile once and reuse across calls.
 */
package app.chat.history;

public class DeleteAllMessageHistoryQuery extends androidx.room.SharedSQLiteStatement {
    public final MessageDao_Impl dao;

    public DeleteAllMessageHistoryQuery(MessageDao_Impl dao, androidx.room.RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "delete from MessageHistory";
    }
}
