/*
 * Supplies Room's open helper with the schema for two tables, MessageHistory and Message, and with
 * the hooks it runs around lifecycle events. On a fresh file Room runs createAllTables and then
 * onCreate. After migrations it runs validateMigration, which builds the expected TableInfo for
 * each table and compares it with what SQLite reports. On each open it runs onOpen. onCreate and
 * onOpen both read state from the shared AppDatabase_Impl instance through its static accessors,
 * and they pass the SupportSQLiteDatabase to the RoomDatabase.Callback objects those accessors
 * return.
 */
package app.mention;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cybenex.room.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends Room's delegate rather than a callback, so RoomOpenHelper drives it and decides whether
 * creation, migration validation or a plain open applies.
 */
public class AppDatabaseCallback
        extends RoomOpenHelper.Delegate {

    /**
     * The database whose callback lists and connection this delegate reads and updates; it is set
     * once in the constructor and never reassigned in this class.
     */
    private AppDatabase_Impl database;


    /**
     * version goes to Room's delegate base class, where the open helper uses it as the schema
     * version; when it differs from the version stored in the file, Room runs migrations and then
     * validateMigration.
     */
    public AppDatabaseCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }


    /**
     * Room calls this only for a newly created database file, after createAllTables has built the
     * tables, so the callbacks see the complete schema.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A null list means no create callbacks are registered, and the loop is skipped entirely.
        if (AppDatabase_Impl.getCreateCallbacks(database) != null) {
            // The bound is read once, before the first pass, from getCreateCallbacksForSize, and
            // each element comes from getCreateCallbacksForItem cast to RoomDatabase.Callback; an
            // element of another type throws ClassCastException. Callbacks run in list order, so
            // with two entries index 0 runs before index 1.
            for (int i = 0, size = AppDatabase_Impl.getCreateCallbacksForSize(database).size(); i < size; i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.getCreateCallbacksForItem(database).get(i)).onCreate(db);
            }
        }
    }

    /**
     * Runs each time the database is opened, including right after it has been created or
     * migrated.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Hands the open connection to the implementation first, so initDatabase and every open
        // callback below run with it already attached.
        AppDatabase_Impl.setDatabase(database, db);

        // Runs before the open callbacks, so any setup it does on the connection is in place when
        // they receive db.
        AppDatabase_Impl.initDatabase(database, db);

        // Uses the same null guard and index loop as onCreate, but calls onOpen on each callback.
        if (AppDatabase_Impl.getOpenCallbacks(database) != null) {
            for (int i = 0, size = AppDatabase_Impl.getOpenCallbacksForSize(database).size(); i < size; i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.getOpenCallbacksForItem(database).get(i)).onOpen(db);
            }
        }
    }

    /**
     * Creates every table and index from nothing. The column lists here must match the expected
     * maps in validateMigration exactly, or validation throws.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // _id is declared INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid and fills
        // it in when an insert passes NULL. AUTOINCREMENT also stops ids from being reused after
        // deletes, and SQLite tracks them in sqlite_sequence to do so. Columns marked NOT NULL
        // reject a NULL insert; all other columns accept it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageHistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `status` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `type` TEXT, `roomType` TEXT, `roomName` TEXT, `message` TEXT, `sentDate` TEXT, `localMessageId` TEXT, `notification` INTEGER NOT NULL, `roomId` TEXT, `canSend` INTEGER NOT NULL, `roomImage` TEXT, `threadId` TEXT, `collapseGroupId` INTEGER NOT NULL, `message_title` TEXT, `rawMessage` TEXT, `rawCaption` TEXT, `mentionUsers` TEXT, `viewType` INTEGER NOT NULL, `uiTime` TEXT, `UIUserName` TEXT, `UIUserNameVisibility` INTEGER NOT NULL, `UIMessageImage` TEXT, `UICaption` TEXT, `UICaptionVisibility` INTEGER NOT NULL, `UIPlayIcon` INTEGER NOT NULL, `UIPlayIconVisibility` INTEGER NOT NULL, `UIMessageStatusIcon` INTEGER NOT NULL, `UIInternalShareIcon` INTEGER NOT NULL, `UIFilePath` TEXT, `progressVisibility` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `isAudioPlaying` INTEGER NOT NULL, `isVideo` INTEGER, `isUploading` INTEGER, `isUploadComplete` INTEGER, `isErrorOccured` INTEGER, `uploadedPercentage` INTEGER, `extension` TEXT, `attachment_title` TEXT, `thumbnail` TEXT, `attachmentUrl` TEXT, `caption` TEXT, `attachment_rawCaption` TEXT, `attachmentType` INTEGER, `attachment_mentioned_user` TEXT, `user_id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `title` TEXT, `bio` TEXT, `gender` TEXT, `employeeId` TEXT, `birthDate` TEXT, `zipCode` TEXT, `isOwner` INTEGER, `user_status` INTEGER, `isSelected` INTEGER, `isDisable` INTEGER, `pointsEarned` INTEGER, `pointsBalance` INTEGER, `pointsRedeemed` INTEGER, `preferredName` TEXT, `imageUrl` TEXT, `url` TEXT, `uniqueId` TEXT, `anniversaryYear` INTEGER, `flagged` INTEGER, `isAdmin` INTEGER, `url_preview_title` TEXT, `url_preview_description` TEXT, `url_preview_image` TEXT, `url_preview_url` TEXT, `domain` TEXT)");
        // Uniqueness binds only non-null values, because SQLite treats NULLs as distinct: several
        // rows may have a null id, but two rows with the same id text conflict.
        db.execSQL("CREATE UNIQUE INDEX `index_MessageHistory_id` ON `MessageHistory` (`id`)");
        // The same rule applies to localMessageId. These index statements have no IF NOT EXISTS,
        // so they succeed only where the index is absent. Dropping a table removes its indices,
        // which is why a drop followed by a create works.
        db.execSQL("CREATE UNIQUE INDEX `index_MessageHistory_localMessageId` ON `MessageHistory` (`localMessageId`)");
        // In Message the id primary key is explicitly NOT NULL. In MessageHistory, _id is not, and
        // validateMigration mirrors this difference (true here, false there).
        db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT, `roomName` TEXT, `unreadCount` INTEGER NOT NULL, `messageId` TEXT, `messageType` TEXT, `roomType` TEXT, `message` TEXT, `sentDate` TEXT, `image` TEXT, `isDeleted` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `message_firstName` TEXT, `message_lastName` TEXT, `otherUserId` INTEGER NOT NULL, `message_isSelected` INTEGER NOT NULL, `canSend` INTEGER NOT NULL, `user_id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `title` TEXT, `bio` TEXT, `gender` TEXT, `employeeId` TEXT, `birthDate` TEXT, `zipCode` TEXT, `isOwner` INTEGER, `user_status` INTEGER, `isSelected` INTEGER, `isDisable` INTEGER, `pointsEarned` INTEGER, `pointsBalance` INTEGER, `pointsRedeemed` INTEGER, `preferredName` TEXT, `imageUrl` TEXT, `url` TEXT, `uniqueId` TEXT, `anniversaryYear` INTEGER, `flagged` INTEGER, `isAdmin` INTEGER)");
        // Allows at most one Message row per non-null roomId; inserting a second row with an
        // existing roomId violates this constraint.
        db.execSQL("CREATE UNIQUE INDEX `index_Message_roomId` ON `Message` (`roomId`)");
        // Room's metadata table; on later opens the open helper reads the hash stored here to tell
        // whether the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE overwrites the same single row on each run
        // instead of adding another; the hash string is written exactly as given.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9c6ad4326724f89b37880c89212f2b03\")");
    }


    /**
     * Drops only the two entity tables. The metadata table is left in place and is rewritten by createAllTables
     * on recreate.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // SQLite also drops a table's indices when it drops the table, so no separate DROP INDEX
        // is needed; IF EXISTS lets this run on a file where either table is missing.
        db.execSQL("DROP TABLE IF EXISTS `MessageHistory`");
        // The drop order does not matter, because no foreign keys link the two tables, as the
        // empty foreign-key sets in validateMigration require.
        db.execSQL("DROP TABLE IF EXISTS `Message`");
    }


    /**
     * Returns normally only when both tables match their expected definitions; otherwise it throws
     * IllegalStateException, which propagates to the code opening the database. MessageHistory is
     * checked first, so when both tables differ, only its mismatch is reported.
     */
    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // The initial capacity equals the 78 columns put below. A column present in the file but
        // missing from this map, or the reverse, makes the comparison fail.
        HashMap<String, TableInfo.Column> _columnsMessageHistory = new HashMap<>(78);
        // The last argument marks the primary-key position: 1 for the key column, 0 elsewhere. The
        // boolean is the NOT NULL flag, matching the DDL in createAllTables.
        _columnsMessageHistory.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        // id is nullable TEXT and separate from the integer key _id; its NOT NULL flag is false to
        // match the DDL, where its only constraint is the unique index.
        _columnsMessageHistory.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        // Column equality covers the name, type affinity, NOT NULL flag and key position. Making
        // status nullable in the DDL without changing true to false here therefore throws.
        _columnsMessageHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMessageHistory.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsMessageHistory.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsMessageHistory.put("roomType", new TableInfo.Column("roomType", "TEXT", false, 0));
        _columnsMessageHistory.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0));
        _columnsMessageHistory.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsMessageHistory.put("sentDate", new TableInfo.Column("sentDate", "TEXT", false, 0));
        _columnsMessageHistory.put("localMessageId", new TableInfo.Column("localMessageId", "TEXT", false, 0));
        _columnsMessageHistory.put("notification", new TableInfo.Column("notification", "INTEGER", true, 0));
        _columnsMessageHistory.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsMessageHistory.put("canSend", new TableInfo.Column("canSend", "INTEGER", true, 0));
        _columnsMessageHistory.put("roomImage", new TableInfo.Column("roomImage", "TEXT", false, 0));
        _columnsMessageHistory.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0));
        _columnsMessageHistory.put("collapseGroupId", new TableInfo.Column("collapseGroupId", "INTEGER", true, 0));
        _columnsMessageHistory.put("message_title", new TableInfo.Column("message_title", "TEXT", false, 0));
        _columnsMessageHistory.put("rawMessage", new TableInfo.Column("rawMessage", "TEXT", false, 0));
        _columnsMessageHistory.put("rawCaption", new TableInfo.Column("rawCaption", "TEXT", false, 0));
        _columnsMessageHistory.put("mentionUsers", new TableInfo.Column("mentionUsers", "TEXT", false, 0));
        _columnsMessageHistory.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0));
        _columnsMessageHistory.put("uiTime", new TableInfo.Column("uiTime", "TEXT", false, 0));
        _columnsMessageHistory.put("UIUserName", new TableInfo.Column("UIUserName", "TEXT", false, 0));
        _columnsMessageHistory.put("UIUserNameVisibility", new TableInfo.Column("UIUserNameVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIMessageImage", new TableInfo.Column("UIMessageImage", "TEXT", false, 0));
        _columnsMessageHistory.put("UICaption", new TableInfo.Column("UICaption", "TEXT", false, 0));
        _columnsMessageHistory.put("UICaptionVisibility", new TableInfo.Column("UICaptionVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIPlayIcon", new TableInfo.Column("UIPlayIcon", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIPlayIconVisibility", new TableInfo.Column("UIPlayIconVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIMessageStatusIcon", new TableInfo.Column("UIMessageStatusIcon", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIInternalShareIcon", new TableInfo.Column("UIInternalShareIcon", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIFilePath", new TableInfo.Column("UIFilePath", "TEXT", false, 0));
        _columnsMessageHistory.put("progressVisibility", new TableInfo.Column("progressVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsMessageHistory.put("isAudioPlaying", new TableInfo.Column("isAudioPlaying", "INTEGER", true, 0));
        // From isVideo to the end of the map, every column is nullable, unlike the NOT NULL
        // INTEGER columns just above, and each flag here follows the DDL.
        _columnsMessageHistory.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", false, 0));
        _columnsMessageHistory.put("isUploading", new TableInfo.Column("isUploading", "INTEGER", false, 0));
        _columnsMessageHistory.put("isUploadComplete", new TableInfo.Column("isUploadComplete", "INTEGER", false, 0));
        _columnsMessageHistory.put("isErrorOccured", new TableInfo.Column("isErrorOccured", "INTEGER", false, 0));
        _columnsMessageHistory.put("uploadedPercentage", new TableInfo.Column("uploadedPercentage", "INTEGER", false, 0));
        _columnsMessageHistory.put("extension", new TableInfo.Column("extension", "TEXT", false, 0));
        _columnsMessageHistory.put("attachment_title", new TableInfo.Column("attachment_title", "TEXT", false, 0));
        _columnsMessageHistory.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsMessageHistory.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", false, 0));
        _columnsMessageHistory.put("caption", new TableInfo.Column("caption", "TEXT", false, 0));
        _columnsMessageHistory.put("attachment_rawCaption", new TableInfo.Column("attachment_rawCaption", "TEXT", false, 0));
        _columnsMessageHistory.put("attachmentType", new TableInfo.Column("attachmentType", "INTEGER", false, 0));
        _columnsMessageHistory.put("attachment_mentioned_user", new TableInfo.Column("attachment_mentioned_user", "TEXT", false, 0));
        // user_id through isAdmin are the same 25 columns, with identical types and nullability,
        // as user_id through isAdmin in Message; each group is listed separately, so a change must
        // be made in both.
        _columnsMessageHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0));
        _columnsMessageHistory.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsMessageHistory.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsMessageHistory.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsMessageHistory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsMessageHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessageHistory.put("bio", new TableInfo.Column("bio", "TEXT", false, 0));
        _columnsMessageHistory.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsMessageHistory.put("employeeId", new TableInfo.Column("employeeId", "TEXT", false, 0));
        _columnsMessageHistory.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0));
        _columnsMessageHistory.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0));
        _columnsMessageHistory.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", false, 0));
        _columnsMessageHistory.put("user_status", new TableInfo.Column("user_status", "INTEGER", false, 0));
        _columnsMessageHistory.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0));
        _columnsMessageHistory.put("isDisable", new TableInfo.Column("isDisable", "INTEGER", false, 0));
        _columnsMessageHistory.put("pointsEarned", new TableInfo.Column("pointsEarned", "INTEGER", false, 0));
        _columnsMessageHistory.put("pointsBalance", new TableInfo.Column("pointsBalance", "INTEGER", false, 0));
        _columnsMessageHistory.put("pointsRedeemed", new TableInfo.Column("pointsRedeemed", "INTEGER", false, 0));
        _columnsMessageHistory.put("preferredName", new TableInfo.Column("preferredName", "TEXT", false, 0));
        _columnsMessageHistory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsMessageHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsMessageHistory.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsMessageHistory.put("anniversaryYear", new TableInfo.Column("anniversaryYear", "INTEGER", false, 0));
        _columnsMessageHistory.put("flagged", new TableInfo.Column("flagged", "INTEGER", false, 0));
        _columnsMessageHistory.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0));
        // The url_preview columns and domain exist only in MessageHistory and have no counterpart
        // in the Message map.
        _columnsMessageHistory.put("url_preview_title", new TableInfo.Column("url_preview_title", "TEXT", false, 0));
        _columnsMessageHistory.put("url_preview_description", new TableInfo.Column("url_preview_description", "TEXT", false, 0));
        _columnsMessageHistory.put("url_preview_image", new TableInfo.Column("url_preview_image", "TEXT", false, 0));
        _columnsMessageHistory.put("url_preview_url", new TableInfo.Column("url_preview_url", "TEXT", false, 0));
        _columnsMessageHistory.put("domain", new TableInfo.Column("domain", "TEXT", false, 0));

        // This set is empty, so the table must have no foreign keys at all for the comparison to
        // pass.
        HashSet<TableInfo.ForeignKey> _foreignKeysMessageHistory = new HashSet<>(0);

        // Both unique indices from createAllTables must be present with the same name, uniqueness and columns.
        HashSet<TableInfo.Index> _indicesMessageHistory = new HashSet<>(2);
        // Index equality also covers the unique flag and the listed columns, so a non-unique index
        // with this name would not match.
        _indicesMessageHistory.add(new TableInfo.Index("index_MessageHistory_id", true, Arrays.asList("id")));
        _indicesMessageHistory.add(new TableInfo.Index("index_MessageHistory_localMessageId", true, Arrays.asList("localMessageId")));

        // Bundles the expected name, columns, foreign keys and indices into one value, so a single
        // equals call checks all four parts.
        TableInfo _infoMessageHistory = new TableInfo("MessageHistory", _columnsMessageHistory, _foreignKeysMessageHistory, _indicesMessageHistory);

        TableInfo _existingMessageHistory = TableInfo.read(db, "MessageHistory");

        // A difference in any of the four parts is enough to fail the check and throw.
        if (!_infoMessageHistory.equals(_existingMessageHistory)) {
            // The message prints both definitions, so the differing column or index can be found
            // by comparing Expected with Found.
            throw new IllegalStateException("Migration didn't properly handle MessageHistory(com.cybenex.chat.new_models.MessageHistory).\n"
                    + " Expected:\n" + _infoMessageHistory + "\n"
                    + " Found:\n" + _existingMessageHistory);
        }

        // Expected columns for Message, mirroring its create statement in createAllTables. Here id is both NOT
        // NULL and the primary key.
        HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<>(42);
        // Key position 1 makes id the only primary-key column, and the capacity of 42 above equals
        // the number of entries put here.
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessage.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsMessage.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0));
        // Besides id, the NOT NULL columns are unreadCount, isDeleted, notification, otherUserId,
        // message_isSelected and canSend; every other column accepts NULL.
        _columnsMessage.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0));
        _columnsMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0));
        _columnsMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
        _columnsMessage.put("roomType", new TableInfo.Column("roomType", "TEXT", false, 0));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsMessage.put("sentDate", new TableInfo.Column("sentDate", "TEXT", false, 0));
        _columnsMessage.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsMessage.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsMessage.put("notification", new TableInfo.Column("notification", "INTEGER", true, 0));
        _columnsMessage.put("message_firstName", new TableInfo.Column("message_firstName", "TEXT", false, 0));
        _columnsMessage.put("message_lastName", new TableInfo.Column("message_lastName", "TEXT", false, 0));
        _columnsMessage.put("otherUserId", new TableInfo.Column("otherUserId", "INTEGER", true, 0));
        _columnsMessage.put("message_isSelected", new TableInfo.Column("message_isSelected", "INTEGER", true, 0));
        _columnsMessage.put("canSend", new TableInfo.Column("canSend", "INTEGER", true, 0));
        _columnsMessage.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0));
        _columnsMessage.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsMessage.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsMessage.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsMessage.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessage.put("bio", new TableInfo.Column("bio", "TEXT", false, 0));
        _columnsMessage.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsMessage.put("employeeId", new TableInfo.Column("employeeId", "TEXT", false, 0));
        _columnsMessage.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0));
        _columnsMessage.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0));
        _columnsMessage.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", false, 0));
        _columnsMessage.put("user_status", new TableInfo.Column("user_status", "INTEGER", false, 0));
        _columnsMessage.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0));
        _columnsMessage.put("isDisable", new TableInfo.Column("isDisable", "INTEGER", false, 0));
        _columnsMessage.put("pointsEarned", new TableInfo.Column("pointsEarned", "INTEGER", false, 0));
        _columnsMessage.put("pointsBalance", new TableInfo.Column("pointsBalance", "INTEGER", false, 0));
        _columnsMessage.put("pointsRedeemed", new TableInfo.Column("pointsRedeemed", "INTEGER", false, 0));
        _columnsMessage.put("preferredName", new TableInfo.Column("preferredName", "TEXT", false, 0));
        _columnsMessage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsMessage.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsMessage.put("anniversaryYear", new TableInfo.Column("anniversaryYear", "INTEGER", false, 0));
        _columnsMessage.put("flagged", new TableInfo.Column("flagged", "INTEGER", false, 0));
        _columnsMessage.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0));

        // As with MessageHistory, the set is empty, so any foreign key on Message fails
        // validation.
        HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<>(0);

        HashSet<TableInfo.Index> _indicesMessage = new HashSet<>(1);
        // Must match the unique roomId index from createAllTables by name, uniqueness and column.
        _indicesMessage.add(new TableInfo.Index("index_Message_roomId", true, Arrays.asList("roomId")));

        TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);

        // Reached only after MessageHistory has passed, because a mismatch there throws first.
        TableInfo _existingMessage = TableInfo.read(db, "Message");

        // Produces the same expected-versus-found report as the MessageHistory check.
        if (!_infoMessage.equals(_existingMessage)) {
            throw new IllegalStateException("Migration didn't properly handle Message(com.cybenex.chat.new_models.Message).\n"
                    + " Expected:\n" + _infoMessage + "\n"
                    + " Found:\n" + _existingMessage);
        }
    }
}
