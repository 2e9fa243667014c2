package app.chat.history;

/**
 * Statement that removes history for one room. The dao field is held but never read here.
 */
public class DeleteMessageHistoryByRoomQuery extends b.x.k_2 {
    public final MessageDao2 dao;

    public DeleteMessageHistoryByRoomQuery(MessageDao2 dao, b.x.g_2 __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String KR() {
        // The single ? takes the room id. An unbound or null id matches no rows, because SQL
        // equality with NULL is never true.
        return "delete from MessageHistory where roomId=?";
    }
}
