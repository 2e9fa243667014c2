/*
 * Shared statement that sets unreadCount to 0 on every Message row whose roomId equals its single
 * argument; the DAO's deleteMessage binds and runs it.
 */
package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ResetUnreadCountQuery extends SharedSQLiteStatement {
  public final MessageDao_Impl owner;

  public ResetUnreadCountQuery(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  @Override
  public String createQuery() {
    return "UPDATE Message SET unreadCount = 0 WHERE roomId=?";
  }
}
