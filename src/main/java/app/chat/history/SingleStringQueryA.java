package app.chat.history;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Runs a query that returns one string column and yields the first row's value.
 */
public class SingleStringQueryA implements Callable<String> {
    public final MessageDao2 dao;
    public final b.x.j_2 query;

    public SingleStringQueryA(MessageDao2 dao, b.x.j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // The query is released only when this object is garbage collected, so the statement stays
        // held for as long as the callable is reachable.
        query.release();
    }

    @Override
    public String call() throws Exception {
        String _result = null;
        Cursor _cursor = MessageDao2.getDatabase(dao).query(query);
        try {
            // Only the first row and first column are read, and any other rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            }
            // A NULL value in the first row is treated the same as an empty result.
            if (_result != null) {
                return _result;
            }
            // Both no rows and a NULL first value throw, with the SQL text in the message, so
            // callers never receive null.
            throw new b.x.b_2("Query returned empty result set: " + query.Zd());
        } finally {
            _cursor.close();
        }
    }
}
