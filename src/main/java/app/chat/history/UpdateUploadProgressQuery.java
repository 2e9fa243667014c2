/*
 * Shared statement that sets uploadedPercentage (argument 1) on MessageHistory rows whose
 * localMessageId equals argument 2.
 */
package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateUploadProgressQuery extends SharedSQLiteStatement {
  public final MessageDao_Impl owner;

  public UpdateUploadProgressQuery(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  @Override
  public String createQuery() {
    return "UPDATE MessageHistory SET uploadedPercentage = ?  WHERE localMessageId = ?";
  }
}
