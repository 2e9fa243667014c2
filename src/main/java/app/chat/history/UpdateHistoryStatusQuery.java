/*
 * Shared statement that sets status (argument 1) on MessageHistory rows whose id equals argument
 * 2; updateMessageStatusByRoom binds a roomId there.
 */
package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateHistoryStatusQuery extends SharedSQLiteStatement {
  public final MessageDao_Impl owner;

  public UpdateHistoryStatusQuery(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  @Override
  public String createQuery() {
    return "UPDATE MessageHistory SET status = ?  WHERE id = ?";
  }
}
