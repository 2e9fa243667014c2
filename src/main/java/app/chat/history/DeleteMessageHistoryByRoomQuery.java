/*
 * Supplies reusable SQL that deletes one room's MessageHistory rows; the caller binds the room id
 * to its single placeholder before each run.
 */
package app.chat.history;

public class DeleteMessageHistoryByRoomQuery extends androidx.room.SharedSQLiteStatement {
    public final MessageDao_Impl dao;

    public DeleteMessageHistoryByRoomQuery(MessageDao_Impl dao, androidx.room.RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "delete from MessageHistory where roomId=?";
    }
}
