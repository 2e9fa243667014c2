/*
 * Runs one prepared query when called and returns column 0 of the first row as a String, which
 * fits a Callable behind an Rx Single. No row and a NULL value both raise EmptyResultSetException
 * with the SQL; the cursor closes on every path, and the query is released only in finalize.
 */
package app.chat.history;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class SingleStringQueryA implements Callable<String> {
    public final MessageDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public SingleStringQueryA(MessageDao_Impl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public String call() throws Exception {
        String _result = null;
        Cursor _cursor = MessageDao_Impl.getDatabase(dao).query(query);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            }
            if (_result != null) {
                return _result;
            }
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + query.getSql());
        } finally {
            _cursor.close();
        }
    }
}
