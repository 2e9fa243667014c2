/*
 * Reads and writes two Room tables, Message (room-level rows with an unread count) and
 * MessageHistory (individual messages), behind the message history DAO interface. Each read binds
 * its arguments into a pooled RoomSQLiteQuery and hands it to a callable wrapped in an RxJava
 * Single or Maybe, or to a paging factory, so no SQL runs until the caller subscribes or pages.
 * Fixed-shape writes reuse one SharedSQLiteStatement per SQL string: acquire, bind, run in a
 * transaction, release. Writes that take arrays compile a fresh statement on each call, because
 * their placeholder count depends on the array length.
 */
package app.chat.history;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public final class MessageDao_Impl implements MessageHistoryDao {
  public final RoomDatabase database;
  /**
   * The insert adapters and shared statements are built once in the constructor and reused on
   * every call. Each statement object holds one fixed SQL string.
   */
  public final EntityInsertionAdapter messageHistoryInsertAdapter;
  public final EntityInsertionAdapter messageInsertAdapter;
  public final SharedSQLiteStatement updateHistoryStatusQuery;
  public final SharedSQLiteStatement updateHistoryByLocalIdQuery;
  public final SharedSQLiteStatement updateMessageDetailsQuery;
  public final SharedSQLiteStatement updateHistoryContentQuery;
  public final SharedSQLiteStatement updateUploadProgressQuery;
  public final SharedSQLiteStatement resetUnreadCountQuery;
  public final SharedSQLiteStatement updateMessageSelectionQuery;
  public final SharedSQLiteStatement deleteAllQuery;
  public final SharedSQLiteStatement deleteByRoomIdQuery;

  /**
   * Every adapter and statement gets the same database to compile against. Passing this gives each
   * one a back reference to the DAO.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    database = __db;
    messageHistoryInsertAdapter = new MessageHistoryInsertionAdapter(__db);
    messageInsertAdapter = new MessageInsertAdapter(this, __db);
    updateHistoryStatusQuery = new UpdateHistoryStatusQuery(this, __db);
    updateHistoryByLocalIdQuery = new UpdateHistoryByLocalIdQuery(this, __db);
    updateMessageDetailsQuery = new UpdateMessageDetailsQuery(this, __db);
    updateHistoryContentQuery = new UpdateHistoryContentQuery(this, __db);
    updateUploadProgressQuery = new UpdateUploadProgressQuery(this, __db);
    resetUnreadCountQuery = new ResetUnreadCountQuery(this, __db);
    updateMessageSelectionQuery = new UpdateMessageSelectionQuery(this, __db);
    deleteAllQuery = new DeleteAllMessageHistoryQuery(this, __db);
    deleteByRoomIdQuery = new DeleteMessageHistoryByRoomQuery(this, __db);
  }

  /**
   * Returns the database this DAO was built with, for code that holds only a DAO reference.
   */
  public static RoomDatabase getDatabase(MessageDao_Impl dao) {
    return dao.database;
  }

  @Override
  public Single<Message> fetchMessageByLocalId(String roomId) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * From Message where roomId= ?", 1);
    // Room binds arguments from index 1. A null roomId is bound as SQL NULL, and roomId = NULL is
    // never true in SQL, so such a call matches no rows; the same holds for every nullable
    // argument below.
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    // The query runs only when the Single is subscribed, through the callable built from this DAO
    // and the bound query.
    return Single.fromCallable(new UserMessageQuery(this, query));
  }

  @Override
  public Single<Message> fetchMessage(String roomId) {
    // This is the same SQL as fetchMessageByLocalId; only the callable that runs it differs.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * From Message where roomId= ?", 1);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    return Single.fromCallable(new MessageQuery(this, query));
  }

  @Override
  public Single<String> fetchMessageText(String roomId) {
    // Selects only the sentDate column of the newest history row in the room (DESC LIMIT 1), so
    // the returned String is a date value, not message text.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sentDate From MessageHistory where roomId= ?  ORDER BY sentDate  DESC LIMIT 1",
            1);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    return Single.fromCallable(new SingleStringQueryA(this, query));
  }

  @Override
  public Single<Integer> countMessagesInRoom(String roomId) {
    // COUNT always yields exactly one row, so a room with no messages gives 0 rather than an empty
    // result.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) From Message where roomId= ?", 1);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    return Single.fromCallable(new FirstIntQuery(this, query));
  }

  @Override
  public DataSource.Factory<Integer, MessageHistory> getPagedMessageHistory(String roomId) {
    // Rows come newest first. The returned factory keeps this bound query and builds the paged
    // data sources over it.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageHistory where MessageHistory.roomId= ? ORDER BY sentDate DESC", 1);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    return new MessageHistoryDataSourceFactory(this, query);
  }

  @Override
  public void deleteAll() {
    SupportSQLiteStatement stmt = deleteAllQuery.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back. Releasing in finally returns the shared statement for reuse even after a failure.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllQuery.release(stmt);
    }
  }

  @Override
  public Maybe<List<MessageHistory>> loadRoomMessages(String roomId, String uId) {
    // Picks status-0 rows of the room whose user_id differs from uId, oldest first. A null uId
    // makes user_id != NULL unknown for every row, so nothing is returned.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageHistory where (roomId= ? AND status=0 AND user_id != ?) ORDER BY sentDate ASC",
            2);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    if (uId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, uId);
    }
    // Maybe.fromCallable completes empty instead of emitting when the callable returns null.
    return Maybe.fromCallable(new MessageHistoryLoader(this, query));
  }

  @Override
  public void insertMessages(List<MessageHistory> nestedResponse) {
    database.beginTransaction();
    try {
      // The whole list is inserted in one transaction: every row commits together or, if any
      // insert throws, none does.
      messageHistoryInsertAdapter.insert(nestedResponse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void saveMessage(Message message) {
    database.beginTransaction();
    try {
      // The Message adapter uses INSERT OR REPLACE, so saving a Message whose key already exists
      // overwrites that row.
      messageInsertAdapter.insert(message);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Maybe<List<MessageHistory>> loadMessagesSince(String roomId, String uId) {
    // Unlike loadRoomMessages, this keeps only rows of individual rooms whose user_id equals uId.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageHistory where (roomId= ? AND status=0 AND roomType ='individual' AND user_id=?) ORDER BY sentDate ASC",
            2);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    if (uId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, uId);
    }
    return Maybe.fromCallable(new SentIndividualHistoryLoader(this, query));
  }

  @Override
  public void deleteMessage(String roomId) {
    // The shared statement is ResetUnreadCountQuery. It sets unreadCount to 0 on the room's
    // Message rows, and no row is removed.
    SupportSQLiteStatement stmt = resetUnreadCountQuery.acquire();
    database.beginTransaction();
    try {
      if (roomId == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, roomId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      resetUnreadCountQuery.release(stmt);
    }
  }

  @Override
  public Single<String> getMessageIdByLocalId(String roomId) {
    // Returns the oldest sentDate in the room (ASC LIMIT 1), the mirror of fetchMessageText.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sentDate From MessageHistory where roomId= ?  ORDER BY sentDate  ASC LIMIT 1", 1);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    return Single.fromCallable(new SingleStringQueryB(this, query));
  }

  @Override
  public void deleteByRoomId(String roomId) {
    SupportSQLiteStatement stmt = deleteByRoomIdQuery.acquire();
    database.beginTransaction();
    try {
      // roomId is the statement's only argument.
      if (roomId == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, roomId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByRoomIdQuery.release(stmt);
    }
  }

  @Override
  public void insertMessageHistory(MessageHistory message) {
    database.beginTransaction();
    try {
      messageHistoryInsertAdapter.insert(message);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateMessageStatusByRoom(int status, String roomId) {
    // UpdateHistoryStatusQuery matches WHERE id = ?, so the roomId argument is compared with
    // MessageHistory.id. The int status is widened to long for bindLong.
    SupportSQLiteStatement stmt = updateHistoryStatusQuery.acquire();
    database.beginTransaction();
    long statusValue = status;
    try {
      stmt.bindLong(1, statusValue);
      if (roomId == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, roomId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateHistoryStatusQuery.release(stmt);
    }
  }

  @Override
  public void updateMessageStatus(int status, String id, String sentDate, String localMessageId) {
    // Finds the row by localMessageId (argument 4) and writes status, id and sentDate into it,
    // bound in the SQL's order 1 to 3.
    SupportSQLiteStatement stmt = updateHistoryByLocalIdQuery.acquire();
    database.beginTransaction();
    long statusValue = status;
    try {
      stmt.bindLong(1, statusValue);
      if (id == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, id);
      }
      if (sentDate == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, sentDate);
      }
      if (localMessageId == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, localMessageId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateHistoryByLocalIdQuery.release(stmt);
    }
  }

  @Override
  public Maybe<List<MessageHistory>> loadFilteredRoomMessages(String roomId, String uId, String[] types) {
    // The SQL is built on each call because the NOT IN list needs one placeholder per type. For
    // two types the text has NOT IN(?,?) and acquire reserves 2 + 2 = 4 arguments. types must be
    // non-null, since its length is read first.
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT * FROM MessageHistory where roomId= ");
    builder.append("?");
    builder.append(" AND status=2 AND user_id=");
    builder.append("?");
    builder.append(" AND type NOT IN(");
    int length = types.length;
    StringUtil.appendPlaceholders(builder, length);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") AND isUploadComplete=1 ORDER BY sentDate ASC").toString(), length + 2);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    if (uId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, uId);
    }
    // the type placeholders follow roomId and user_id
    int index = 3;
    for (String type : types) {
      if (type == null) {
        query.bindNull(index);
      } else {
        query.bindString(index, type);
      }
      index++;
    }
    return Maybe.fromCallable(new MessageHistoryQuery(this, query));
  }

  @Override
  public void insertMessageRecord(String roomId, String message, String sentDate, String firstName, String lastName, int userId) {
    // Binds in the SQL's SET order: firstName, lastName, userId into user_id, message, sentDate,
    // then roomId for the WHERE. Only existing Message rows of that room change; no row is
    // inserted.
    SupportSQLiteStatement stmt = updateMessageDetailsQuery.acquire();
    database.beginTransaction();
    try {
      if (firstName == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, firstName);
      }
      if (lastName == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, lastName);
      }
      stmt.bindLong(3, userId);
      if (message == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, message);
      }
      if (sentDate == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, sentDate);
      }
      if (roomId == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, roomId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateMessageDetailsQuery.release(stmt);
    }
  }

  @Override
  public void updateRoomMessage(String type, String content, String msgId, boolean isDeleted, int viewType) {
    SupportSQLiteStatement stmt = updateHistoryContentQuery.acquire();
    database.beginTransaction();
    int deletedValue = 1;
    try {
      if (type == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, type);
      }
      // isDeleted is stored as 1 or 0, and deletedValue supplies the 1.
      stmt.bindLong(2, !isDeleted ? 0 : deletedValue);
      // content is written to both message and rawMessage
      if (content == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, content);
      }
      if (content == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, content);
      }
      // viewType is argument 5. msgId, argument 6, is matched against MessageHistory.id.
      stmt.bindLong(5, viewType);
      if (msgId == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, msgId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateHistoryContentQuery.release(stmt);
    }
  }

  @Override
  public void setMessageDeleted(String roomId, boolean isSelected) {
    SupportSQLiteStatement stmt = updateMessageSelectionQuery.acquire();
    database.beginTransaction();
    // The boolean becomes 1 or 0 in message_isSelected on the room's Message rows; nothing is
    // deleted.
    long selectedValue = isSelected ? 1 : 0;
    try {
      stmt.bindLong(1, selectedValue);
      if (roomId == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, roomId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateMessageSelectionQuery.release(stmt);
    }
  }

  @Override
  public Maybe<List<MessageHistory>> loadMessageHistory(String roomId, String uId, String[] types) {
    // Same shape as loadFilteredRoomMessages, but it keeps types IN the list and has no upload
    // filter. With three types, acquire reserves 5 arguments and the types fill indices 3 to 5.
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT * FROM MessageHistory where roomId= ");
    builder.append("?");
    builder.append(" AND status=2 AND user_id=");
    builder.append("?");
    builder.append(" AND type IN (");
    int length = types.length;
    StringUtil.appendPlaceholders(builder, length);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")  ORDER BY sentDate ASC").toString(), length + 2);
    if (roomId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, roomId);
    }
    if (uId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, uId);
    }
    int index = 3;
    for (String type : types) {
      if (type == null) {
        query.bindNull(index);
      } else {
        query.bindString(index, type);
      }
      index++;
    }
    return Maybe.fromCallable(new UnsentHistoryLoader(this, query));
  }

  @Override
  public Maybe<List<MessageHistory>> loadUnsentMessages(String uId, String[] types) {
    // uId is argument 1 here, so the type placeholders start at 2. With three types, acquire
    // reserves 4 arguments.
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT * FROM MessageHistory where status=2 AND user_id=");
    builder.append("?");
    builder.append(" AND type IN (");
    int length = types.length;
    StringUtil.appendPlaceholders(builder, length);
    // loadMessageHistory's query without the room.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")  ORDER BY sentDate ASC").toString(), length + 1);
    if (uId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, uId);
    }
    int index = 2;
    for (String type : types) {
      if (type == null) {
        query.bindNull(index);
      } else {
        query.bindString(index, type);
      }
      index++;
    }
    return Maybe.fromCallable(new UnsentHistoryLoader(this, query));
  }

  @Override
  public void updateMessageStatuses(int status, String[] ids) {
    // A statement is compiled on each call because the IN list length varies. status is argument 1
    // and the ids follow. For three ids the SQL ends id in (?,?,?), with the ids bound at 2, 3 and
    // 4.
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("UPDATE MessageHistory SET status = ");
    builder.append("?");
    builder.append("  WHERE id in (");
    StringUtil.appendPlaceholders(builder, ids.length);
    String sql = builder.append(")").toString();
    SupportSQLiteStatement stmt = database.compileStatement(sql);
    stmt.bindLong(1, status);
    int index = 2;
    for (String id : ids) {
      if (id == null) {
        stmt.bindNull(index);
      } else {
        stmt.bindString(index, id);
      }
      index++;
    }
    // Binding happens before the transaction starts; only the execute runs inside it.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByIds(Long[] ids) {
    StringBuilder builder = StringUtil.newStringBuilder();
    // Rows are matched on the numeric _id column, and each id is bound with bindLong. A null
    // element is bound as NULL and matches no row.
    builder.append("DELETE FROM  MessageHistory  where MessageHistory._id in ( ");
    StringUtil.appendPlaceholders(builder, ids.length);
    String sql = builder.append(")").toString();
    SupportSQLiteStatement stmt = database.compileStatement(sql);
    int index = 1;
    for (Long id : ids) {
      if (id == null) {
        stmt.bindNull(index);
      } else {
        stmt.bindLong(index, id);
      }
      index++;
    }
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
