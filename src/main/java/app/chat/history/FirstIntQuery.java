/*
 * Reads the first column of the first row of a stored query as an Integer. call() opens a cursor
 * on the DAO's database and closes it in finally. The query stays held until finalize() releases
 * it.
 */
package app.chat.history;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class FirstIntQuery implements Callable<Integer> {
  public final RoomSQLiteQuery query;

  public final MessageDao_Impl messageDao;

  public FirstIntQuery(MessageDao_Impl messageDao, RoomSQLiteQuery query) {
    this.messageDao = messageDao;
    this.query = query;
  }

  // Returns the pooled query once this callable is collected.
  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Integer call() throws Exception {
    final Cursor _cursor = MessageDao_Impl.getDatabase(messageDao).query(query);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      // A first row whose column 0 is NULL counts as no row: both cases throw
      // EmptyResultSetException with the SQL text.
      if(_result == null) {
        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
