/*
 * Shared statement that rewrites firstName, lastName, user_id, message and sentDate on Message
 * rows whose roomId equals argument 6; insertMessageRecord binds it.
 */
package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateMessageDetailsQuery extends SharedSQLiteStatement {
  public final MessageDao_Impl owner;

  public UpdateMessageDetailsQuery(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  @Override
  public String createQuery() {
    return "Update Message SET firstName=?,lastName=?,user_id=?,message=?,sentDate=? WHERE roomId=?";
  }
}
