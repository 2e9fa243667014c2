/*
 * Does the same as SingleStringQueryA: on each call it runs the held query and returns column 0 of
 * the first row, ignoring any later rows. An empty cursor or a NULL first value ends in
 * EmptyResultSetException, the finally block closes the cursor either way, and releasing the query
 * waits for finalize.
 */
package app.chat.history;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class SingleStringQueryB implements Callable<String> {
    public final MessageDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public SingleStringQueryB(MessageDao_Impl dao, androidx.room.RoomSQLiteQuery query) {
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
            // The message includes the query's SQL, returned by getSql, to show which lookup
            // found nothing.
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + query.getSql());
        } finally {
            _cursor.close();
        }
    }
}
