/*
 * Shared statement that updates MessageHistory rows by id (argument 6), setting type, isDeleted,
 * message, rawMessage and viewType; updateRoomMessage binds the same content to message and
 * rawMessage.
 */
package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateHistoryContentQuery extends SharedSQLiteStatement {
  public final MessageDao_Impl owner;

  public UpdateHistoryContentQuery(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  @Override
  public String createQuery() {
    return "Update MessageHistory SET type=?, isDeleted = ?,message=?, rawMessage=?  , viewType=? where MessageHistory.id = ?";
  }
}
