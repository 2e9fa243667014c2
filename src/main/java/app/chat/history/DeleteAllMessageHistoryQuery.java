package app.chat.history;

/**
 * Statement that wipes every MessageHistory row. The dao field is held but never read here.
 */
public class DeleteAllMessageHistoryQuery extends b.x.k_2 {
    public final MessageDao2 dao;

    public DeleteAllMessageHistoryQuery(MessageDao2 dao, b.x.g_2 __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String KR() {
        // No WHERE clause, so every row in the table is deleted, across all rooms.
        return "delete from MessageHistory";
    }
}
