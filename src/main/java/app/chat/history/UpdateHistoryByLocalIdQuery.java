/*
 * Shared statement that finds MessageHistory rows by localMessageId (argument 4) and sets status,
 * id and sentDate from arguments 1 to 3; updateMessageStatus runs it.
 */
package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateHistoryByLocalIdQuery extends SharedSQLiteStatement {
  public final MessageDao_Impl owner;

  public UpdateHistoryByLocalIdQuery(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  @Override
  public String createQuery() {
    return "Update MessageHistory SET status=?,id=?,sentDate=? WHERE MessageHistory.localMessageId=?";
  }
}
