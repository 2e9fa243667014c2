/*
 * Shared statement that writes argument 1 into message_isSelected on Message rows of the room
 * given as argument 2; setMessageDeleted passes 1 or 0.
 */
package app.chat.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateMessageSelectionQuery extends SharedSQLiteStatement {
  public final MessageDao_Impl owner;

  public UpdateMessageSelectionQuery(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  @Override
  public String createQuery() {
    return "UPDATE Message SET message_isSelected = ? WHERE roomId=?";
  }
}
