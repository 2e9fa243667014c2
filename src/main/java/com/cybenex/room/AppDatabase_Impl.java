/*
 * Concrete Room database for AppDatabase: it builds the open helper, names the tables the
 * invalidation tracker watches, and hands out DAOs created on first use. It also exposes static
 * hooks so AppDatabaseCallback, built in createOpenHelper, can reach the callback list, store the
 * opened database and start invalidation tracking. The helper returned by createOpenHelper is what
 * clearAllTables and the DAOs write through.
 */
package com.cybenex.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mention.AppDatabaseCallback;
import app.chat.history.MessageDao;
import app.chat.history.MessageDao_Impl;
import app.chat.history.MessageHistoryDao;
import app.chat.history.MessageStore;

import java.util.List;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the double-checked locking in the getters publishes a fully built DAO to other
   * threads.
   */
  public volatile MessageStore _messageDao;

  public volatile MessageHistoryDao _chatListDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares these identity hashes with the one stored in the database file to detect a
    // schema that does not match this build.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new AppDatabaseCallback(this, 76), "9c6ad4326724f89b37880c89212f2b03", "d3f546ec3144cf6eb03cffce7709fdf6");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    // The configured factory creates the real helper. When the database is built through
    // AppDatabase.getInstance, that factory is SQLCipher's SupportFactory.
    return configuration.sqliteOpenHelperFactory.create(_builder.build());
  }

  /**
   * Deletes every row of both tables in one transaction, then checkpoints the WAL and vacuums so the
   * space is given back.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, so a bulk delete cannot
    // block the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MessageHistory`");
      _db.execSQL("DELETE FROM `Message`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction always closes. If a DELETE throws,
      // setTransactionSuccessful is never reached and both deletes roll back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers of either table are notified when its rows change.
    return new InvalidationTracker(this, "MessageHistory","Message");
  }

  @Override
  public MessageHistoryDao getChatListDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two threads from each creating one.
    if (_chatListDao != null) {
      return _chatListDao;
    } else {
      synchronized(this) {
        if(_chatListDao == null) {
          // The history DAO is a MessageDao_Impl bound to this database.
          _chatListDao = new MessageDao_Impl(this);
        }
        return _chatListDao;
      }
    }
  }
  @Override
  public MessageStore getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          // The message store is a MessageDao bound to this database.
          _messageDao = new MessageDao(this);
        }
        return _messageDao;
      }
    }
  }

  // Accessors for the open callback, which lives outside this class
  public static List getCreateCallbacks(AppDatabase_Impl instance) {
    return instance.mCallbacks;
  }

  public static List getCreateCallbacksForSize(AppDatabase_Impl instance) {
    return instance.mCallbacks;
  }

  public static List getCreateCallbacksForItem(AppDatabase_Impl instance) {
    return instance.mCallbacks;
  }

  public static List getOpenCallbacks(AppDatabase_Impl instance) {
    return instance.mCallbacks;
  }

  public static List getOpenCallbacksForSize(AppDatabase_Impl instance) {
    return instance.mCallbacks;
  }

  public static List getOpenCallbacksForItem(AppDatabase_Impl instance) {
    return instance.mCallbacks;
  }

  /**
   * Stores the opened database in RoomDatabase's mDatabase field and returns it unchanged.
   */
  public static SupportSQLiteDatabase setDatabase(AppDatabase_Impl instance, SupportSQLiteDatabase database) {
    instance.mDatabase = database;
    return database;
  }

  /**
   * Starts invalidation tracking on the newly opened database.
   */
  public static void initDatabase(AppDatabase_Impl instance, SupportSQLiteDatabase database) {
    instance.internalInitInvalidationTracker(database);
  }
}
