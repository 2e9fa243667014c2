package app.mention;

import b.x.c.b_2;
import b.x.g_2;
import b.x.i_2;

import com.cybenex.room.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema delegate for AppDatabase_Impl: it creates and drops the two tables, runs registered
 * callbacks, and checks after a migration that the live schema matches the expected one.
 */
public class AppDatabaseCallback
        extends i_2.a_2 {

    private AppDatabase_Impl database;


    /**
     * The version passed to the superclass is the schema version that this table layout describes.
     */
    public AppDatabaseCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }


    /**
     * Runs each registered callback once the tables have been created. Nothing runs when no
     * callback collection is set.
     */
    @Override
    public void c(b.A.a.b_2 dbp) {
        // The null check and the loop bound use different getters on the database. They must refer
        // to the same list, or the index could run past the end.
        if (AppDatabase_Impl.getCallbacks(database) != null) {
            for (int i = 0, size = AppDatabase_Impl.getCallbackList(database).size(); i < size; i++) {
                ((g_2.b_2) AppDatabase_Impl.getCallbackItems(database).get(i)).c(dbp);
            }
        }
    }

    /**
     * Runs every time the database is opened. The connection is stored first, so initDatabase and
     * the callbacks see it.
     */
    @Override
    public void d(b.A.a.b_2 dbp) {
        // This must come before initDatabase; reversing the order would initialise without the
        // live connection.
        AppDatabase_Impl.setDatabase(database, dbp);

        AppDatabase_Impl.initDatabase(database, dbp);

        // Callbacks are notified only after initialisation, so they observe a ready database.
        if (AppDatabase_Impl.getCallbackEntries(database) != null) {
            for (int i = 0, size = AppDatabase_Impl.getCallbackValues(database).size(); i < size; i++) {
                ((g_2.b_2) AppDatabase_Impl.getCallbackSet(database).get(i)).d(dbp);
            }
        }
    }

    /**
     * Creates every table and index from nothing. The column lists here must match the expected
     * maps in h exactly, or validation throws.
     */
    @Override
    public void f(b.A.a.b_2 dbp) {
        // Every column of MessageHistory except _id may be NULL unless it is marked NOT NULL. The
        // primitive-backed flags and counters are NOT NULL; boxed or text fields are nullable.
        dbp.execSQL("CREATE TABLE IF NOT EXISTS `MessageHistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `status` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `type` TEXT, `roomType` TEXT, `roomName` TEXT, `message` TEXT, `sentDate` TEXT, `localMessageId` TEXT, `notification` INTEGER NOT NULL, `roomId` TEXT, `canSend` INTEGER NOT NULL, `roomImage` TEXT, `threadId` TEXT, `collapseGroupId` INTEGER NOT NULL, `message_title` TEXT, `rawMessage` TEXT, `rawCaption` TEXT, `mentionUsers` TEXT, `viewType` INTEGER NOT NULL, `uiTime` TEXT, `UIUserName` TEXT, `UIUserNameVisibility` INTEGER NOT NULL, `UIMessageImage` TEXT, `UICaption` TEXT, `UICaptionVisibility` INTEGER NOT NULL, `UIPlayIcon` INTEGER NOT NULL, `UIPlayIconVisibility` INTEGER NOT NULL, `UIMessageStatusIcon` INTEGER NOT NULL, `UIInternalShareIcon` INTEGER NOT NULL, `UIFilePath` TEXT, `progressVisibility` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `isAudioPlaying` INTEGER NOT NULL, `isVideo` INTEGER, `isUploading` INTEGER, `isUploadComplete` INTEGER, `isErrorOccured` INTEGER, `uploadedPercentage` INTEGER, `extension` TEXT, `attachment_title` TEXT, `thumbnail` TEXT, `attachmentUrl` TEXT, `caption` TEXT, `attachment_rawCaption` TEXT, `attachmentType` INTEGER, `attachment_mentioned_user` TEXT, `user_id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `title` TEXT, `bio` TEXT, `gender` TEXT, `employeeId` TEXT, `birthDate` TEXT, `zipCode` TEXT, `isOwner` INTEGER, `user_status` INTEGER, `isSelected` INTEGER, `isDisable` INTEGER, `pointsEarned` INTEGER, `pointsBalance` INTEGER, `pointsRedeemed` INTEGER, `preferredName` TEXT, `imageUrl` TEXT, `url` TEXT, `uniqueId` TEXT, `anniversaryYear` INTEGER, `flagged` INTEGER, `isAdmin` INTEGER, `url_preview_title` TEXT, `url_preview_description` TEXT, `url_preview_image` TEXT, `url_preview_url` TEXT, `domain` TEXT)");
        // A unique index, so two rows with the same non-null id cannot coexist. SQLite allows
        // several NULLs in a unique index.
        dbp.execSQL("CREATE UNIQUE INDEX `index_MessageHistory_id` ON `MessageHistory` (`id`)");
        // Also unique, which means a second insert with the same localMessageId fails or replaces,
        // depending on the conflict strategy of the insert.
        dbp.execSQL("CREATE UNIQUE INDEX `index_MessageHistory_localMessageId` ON `MessageHistory` (`localMessageId`)");
        // In Message the id primary key is explicitly NOT NULL. In MessageHistory, _id is not, and
        // h mirrors this difference (true here, false there).
        dbp.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT, `roomName` TEXT, `unreadCount` INTEGER NOT NULL, `messageId` TEXT, `messageType` TEXT, `roomType` TEXT, `message` TEXT, `sentDate` TEXT, `image` TEXT, `isDeleted` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `message_firstName` TEXT, `message_lastName` TEXT, `otherUserId` INTEGER NOT NULL, `message_isSelected` INTEGER NOT NULL, `canSend` INTEGER NOT NULL, `user_id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `title` TEXT, `bio` TEXT, `gender` TEXT, `employeeId` TEXT, `birthDate` TEXT, `zipCode` TEXT, `isOwner` INTEGER, `user_status` INTEGER, `isSelected` INTEGER, `isDisable` INTEGER, `pointsEarned` INTEGER, `pointsBalance` INTEGER, `pointsRedeemed` INTEGER, `preferredName` TEXT, `imageUrl` TEXT, `url` TEXT, `uniqueId` TEXT, `anniversaryYear` INTEGER, `flagged` INTEGER, `isAdmin` INTEGER)");
        // A unique roomId limits Message to one row per room.
        dbp.execSQL("CREATE UNIQUE INDEX `index_Message_roomId` ON `Message` (`roomId`)");
        // Metadata table holding the identity hash of this schema, checked when the database is
        // opened.
        dbp.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id and the hash value must change together with the schema. A mismatched
        // hash is rejected when the database is opened.
        dbp.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9c6ad4326724f89b37880c89212f2b03\")");
    }


    /**
     * Drops only the two entity tables. The metadata table is left in place and is rewritten by f
     * on recreate.
     */
    @Override
    public void g(b.A.a.b_2 dpb) {
        dpb.execSQL("DROP TABLE IF EXISTS `MessageHistory`");
        dpb.execSQL("DROP TABLE IF EXISTS `Message`");
    }


    /**
     * Validates the schema after a migration: builds the expected table info and compares it with
     * what the database reports, throwing on any difference.
     */
    @Override
    public void h(b.A.a.b_2 dpb) {
        // The initial capacity only sizes the map. The entries themselves define the expected
        // columns, and their order does not matter.
        HashMap<String, b_2.a_2> _columnsMessageHistory = new HashMap<>(78);
        // The last argument marks the primary-key position: 1 for the key column, 0 elsewhere. The
        // boolean is the NOT NULL flag, matching the DDL in f.
        _columnsMessageHistory.put("_id", new b_2.a_2("_id", "INTEGER", false, 1));
        _columnsMessageHistory.put("id", new b_2.a_2("id", "TEXT", false, 0));
        _columnsMessageHistory.put("status", new b_2.a_2("status", "INTEGER", true, 0));
        _columnsMessageHistory.put("isDeleted", new b_2.a_2("isDeleted", "INTEGER", true, 0));
        _columnsMessageHistory.put("type", new b_2.a_2("type", "TEXT", false, 0));
        _columnsMessageHistory.put("roomType", new b_2.a_2("roomType", "TEXT", false, 0));
        _columnsMessageHistory.put("roomName", new b_2.a_2("roomName", "TEXT", false, 0));
        _columnsMessageHistory.put("message", new b_2.a_2("message", "TEXT", false, 0));
        _columnsMessageHistory.put("sentDate", new b_2.a_2("sentDate", "TEXT", false, 0));
        _columnsMessageHistory.put("localMessageId", new b_2.a_2("localMessageId", "TEXT", false, 0));
        _columnsMessageHistory.put("notification", new b_2.a_2("notification", "INTEGER", true, 0));
        _columnsMessageHistory.put("roomId", new b_2.a_2("roomId", "TEXT", false, 0));
        _columnsMessageHistory.put("canSend", new b_2.a_2("canSend", "INTEGER", true, 0));
        _columnsMessageHistory.put("roomImage", new b_2.a_2("roomImage", "TEXT", false, 0));
        _columnsMessageHistory.put("threadId", new b_2.a_2("threadId", "TEXT", false, 0));
        _columnsMessageHistory.put("collapseGroupId", new b_2.a_2("collapseGroupId", "INTEGER", true, 0));
        _columnsMessageHistory.put("message_title", new b_2.a_2("message_title", "TEXT", false, 0));
        _columnsMessageHistory.put("rawMessage", new b_2.a_2("rawMessage", "TEXT", false, 0));
        _columnsMessageHistory.put("rawCaption", new b_2.a_2("rawCaption", "TEXT", false, 0));
        _columnsMessageHistory.put("mentionUsers", new b_2.a_2("mentionUsers", "TEXT", false, 0));
        _columnsMessageHistory.put("viewType", new b_2.a_2("viewType", "INTEGER", true, 0));
        _columnsMessageHistory.put("uiTime", new b_2.a_2("uiTime", "TEXT", false, 0));
        _columnsMessageHistory.put("UIUserName", new b_2.a_2("UIUserName", "TEXT", false, 0));
        _columnsMessageHistory.put("UIUserNameVisibility", new b_2.a_2("UIUserNameVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIMessageImage", new b_2.a_2("UIMessageImage", "TEXT", false, 0));
        _columnsMessageHistory.put("UICaption", new b_2.a_2("UICaption", "TEXT", false, 0));
        _columnsMessageHistory.put("UICaptionVisibility", new b_2.a_2("UICaptionVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIPlayIcon", new b_2.a_2("UIPlayIcon", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIPlayIconVisibility", new b_2.a_2("UIPlayIconVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIMessageStatusIcon", new b_2.a_2("UIMessageStatusIcon", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIInternalShareIcon", new b_2.a_2("UIInternalShareIcon", "INTEGER", true, 0));
        _columnsMessageHistory.put("UIFilePath", new b_2.a_2("UIFilePath", "TEXT", false, 0));
        _columnsMessageHistory.put("progressVisibility", new b_2.a_2("progressVisibility", "INTEGER", true, 0));
        _columnsMessageHistory.put("progress", new b_2.a_2("progress", "INTEGER", true, 0));
        _columnsMessageHistory.put("isAudioPlaying", new b_2.a_2("isAudioPlaying", "INTEGER", true, 0));
        _columnsMessageHistory.put("isVideo", new b_2.a_2("isVideo", "INTEGER", false, 0));
        _columnsMessageHistory.put("isUploading", new b_2.a_2("isUploading", "INTEGER", false, 0));
        _columnsMessageHistory.put("isUploadComplete", new b_2.a_2("isUploadComplete", "INTEGER", false, 0));
        _columnsMessageHistory.put("isErrorOccured", new b_2.a_2("isErrorOccured", "INTEGER", false, 0));
        _columnsMessageHistory.put("uploadedPercentage", new b_2.a_2("uploadedPercentage", "INTEGER", false, 0));
        _columnsMessageHistory.put("extension", new b_2.a_2("extension", "TEXT", false, 0));
        _columnsMessageHistory.put("attachment_title", new b_2.a_2("attachment_title", "TEXT", false, 0));
        _columnsMessageHistory.put("thumbnail", new b_2.a_2("thumbnail", "TEXT", false, 0));
        _columnsMessageHistory.put("attachmentUrl", new b_2.a_2("attachmentUrl", "TEXT", false, 0));
        _columnsMessageHistory.put("caption", new b_2.a_2("caption", "TEXT", false, 0));
        _columnsMessageHistory.put("attachment_rawCaption", new b_2.a_2("attachment_rawCaption", "TEXT", false, 0));
        _columnsMessageHistory.put("attachmentType", new b_2.a_2("attachmentType", "INTEGER", false, 0));
        _columnsMessageHistory.put("attachment_mentioned_user", new b_2.a_2("attachment_mentioned_user", "TEXT", false, 0));
        _columnsMessageHistory.put("user_id", new b_2.a_2("user_id", "INTEGER", false, 0));
        _columnsMessageHistory.put("firstName", new b_2.a_2("firstName", "TEXT", false, 0));
        _columnsMessageHistory.put("lastName", new b_2.a_2("lastName", "TEXT", false, 0));
        _columnsMessageHistory.put("email", new b_2.a_2("email", "TEXT", false, 0));
        _columnsMessageHistory.put("phone", new b_2.a_2("phone", "TEXT", false, 0));
        _columnsMessageHistory.put("title", new b_2.a_2("title", "TEXT", false, 0));
        _columnsMessageHistory.put("bio", new b_2.a_2("bio", "TEXT", false, 0));
        _columnsMessageHistory.put("gender", new b_2.a_2("gender", "TEXT", false, 0));
        _columnsMessageHistory.put("employeeId", new b_2.a_2("employeeId", "TEXT", false, 0));
        _columnsMessageHistory.put("birthDate", new b_2.a_2("birthDate", "TEXT", false, 0));
        _columnsMessageHistory.put("zipCode", new b_2.a_2("zipCode", "TEXT", false, 0));
        _columnsMessageHistory.put("isOwner", new b_2.a_2("isOwner", "INTEGER", false, 0));
        _columnsMessageHistory.put("user_status", new b_2.a_2("user_status", "INTEGER", false, 0));
        _columnsMessageHistory.put("isSelected", new b_2.a_2("isSelected", "INTEGER", false, 0));
        _columnsMessageHistory.put("isDisable", new b_2.a_2("isDisable", "INTEGER", false, 0));
        _columnsMessageHistory.put("pointsEarned", new b_2.a_2("pointsEarned", "INTEGER", false, 0));
        _columnsMessageHistory.put("pointsBalance", new b_2.a_2("pointsBalance", "INTEGER", false, 0));
        _columnsMessageHistory.put("pointsRedeemed", new b_2.a_2("pointsRedeemed", "INTEGER", false, 0));
        _columnsMessageHistory.put("preferredName", new b_2.a_2("preferredName", "TEXT", false, 0));
        _columnsMessageHistory.put("imageUrl", new b_2.a_2("imageUrl", "TEXT", false, 0));
        _columnsMessageHistory.put("url", new b_2.a_2("url", "TEXT", false, 0));
        _columnsMessageHistory.put("uniqueId", new b_2.a_2("uniqueId", "TEXT", false, 0));
        _columnsMessageHistory.put("anniversaryYear", new b_2.a_2("anniversaryYear", "INTEGER", false, 0));
        _columnsMessageHistory.put("flagged", new b_2.a_2("flagged", "INTEGER", false, 0));
        _columnsMessageHistory.put("isAdmin", new b_2.a_2("isAdmin", "INTEGER", false, 0));
        _columnsMessageHistory.put("url_preview_title", new b_2.a_2("url_preview_title", "TEXT", false, 0));
        _columnsMessageHistory.put("url_preview_description", new b_2.a_2("url_preview_description", "TEXT", false, 0));
        _columnsMessageHistory.put("url_preview_image", new b_2.a_2("url_preview_image", "TEXT", false, 0));
        _columnsMessageHistory.put("url_preview_url", new b_2.a_2("url_preview_url", "TEXT", false, 0));
        _columnsMessageHistory.put("domain", new b_2.a_2("domain", "TEXT", false, 0));

        // No foreign keys are expected, so an existing foreign key on the table also fails the
        // comparison.
        HashSet<b_2.b_3> _foreignKeysMessageHistory = new HashSet<>(0);

        // Both unique indices from f must be present with the same name, uniqueness and columns.
        HashSet<b_2.d_2> _indicesMessageHistory = new HashSet<>(2);
        _indicesMessageHistory.add(new b_2.d_2("index_MessageHistory_id", true, Arrays.asList("id")));
        _indicesMessageHistory.add(new b_2.d_2("index_MessageHistory_localMessageId", true, Arrays.asList("localMessageId")));

        b_2 _infoMessageHistory = new b_2("MessageHistory", _columnsMessageHistory, _foreignKeysMessageHistory, _indicesMessageHistory);

        // Reads the actual structure of MessageHistory from the open connection for comparison.
        b_2 _existingMessageHistory = b_2.a(dpb, "MessageHistory");

        // Any mismatch in columns, types, nullability, keys or indices aborts with both
        // descriptions in the message, instead of running against a wrong schema.
        if (!_infoMessageHistory.equals(_existingMessageHistory)) {
            throw new IllegalStateException("Migration didn't properly handle MessageHistory(com.cybenex.chat.new_models.MessageHistory).\n"
                    + " Expected:\n" + _infoMessageHistory + "\n"
                    + " Found:\n" + _existingMessageHistory);
        }

        // Expected columns for Message, mirroring its create statement in f. Here id is both NOT
        // NULL and the primary key.
        HashMap<String, b_2.a_2> _columnsMessage = new HashMap<>(42);
        _columnsMessage.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsMessage.put("roomId", new b_2.a_2("roomId", "TEXT", false, 0));
        _columnsMessage.put("roomName", new b_2.a_2("roomName", "TEXT", false, 0));
        _columnsMessage.put("unreadCount", new b_2.a_2("unreadCount", "INTEGER", true, 0));
        _columnsMessage.put("messageId", new b_2.a_2("messageId", "TEXT", false, 0));
        _columnsMessage.put("messageType", new b_2.a_2("messageType", "TEXT", false, 0));
        _columnsMessage.put("roomType", new b_2.a_2("roomType", "TEXT", false, 0));
        _columnsMessage.put("message", new b_2.a_2("message", "TEXT", false, 0));
        _columnsMessage.put("sentDate", new b_2.a_2("sentDate", "TEXT", false, 0));
        _columnsMessage.put("image", new b_2.a_2("image", "TEXT", false, 0));
        _columnsMessage.put("isDeleted", new b_2.a_2("isDeleted", "INTEGER", true, 0));
        _columnsMessage.put("notification", new b_2.a_2("notification", "INTEGER", true, 0));
        _columnsMessage.put("message_firstName", new b_2.a_2("message_firstName", "TEXT", false, 0));
        _columnsMessage.put("message_lastName", new b_2.a_2("message_lastName", "TEXT", false, 0));
        _columnsMessage.put("otherUserId", new b_2.a_2("otherUserId", "INTEGER", true, 0));
        _columnsMessage.put("message_isSelected", new b_2.a_2("message_isSelected", "INTEGER", true, 0));
        _columnsMessage.put("canSend", new b_2.a_2("canSend", "INTEGER", true, 0));
        _columnsMessage.put("user_id", new b_2.a_2("user_id", "INTEGER", false, 0));
        _columnsMessage.put("firstName", new b_2.a_2("firstName", "TEXT", false, 0));
        _columnsMessage.put("lastName", new b_2.a_2("lastName", "TEXT", false, 0));
        _columnsMessage.put("email", new b_2.a_2("email", "TEXT", false, 0));
        _columnsMessage.put("phone", new b_2.a_2("phone", "TEXT", false, 0));
        _columnsMessage.put("title", new b_2.a_2("title", "TEXT", false, 0));
        _columnsMessage.put("bio", new b_2.a_2("bio", "TEXT", false, 0));
        _columnsMessage.put("gender", new b_2.a_2("gender", "TEXT", false, 0));
        _columnsMessage.put("employeeId", new b_2.a_2("employeeId", "TEXT", false, 0));
        _columnsMessage.put("birthDate", new b_2.a_2("birthDate", "TEXT", false, 0));
        _columnsMessage.put("zipCode", new b_2.a_2("zipCode", "TEXT", false, 0));
        _columnsMessage.put("isOwner", new b_2.a_2("isOwner", "INTEGER", false, 0));
        _columnsMessage.put("user_status", new b_2.a_2("user_status", "INTEGER", false, 0));
        _columnsMessage.put("isSelected", new b_2.a_2("isSelected", "INTEGER", false, 0));
        _columnsMessage.put("isDisable", new b_2.a_2("isDisable", "INTEGER", false, 0));
        _columnsMessage.put("pointsEarned", new b_2.a_2("pointsEarned", "INTEGER", false, 0));
        _columnsMessage.put("pointsBalance", new b_2.a_2("pointsBalance", "INTEGER", false, 0));
        _columnsMessage.put("pointsRedeemed", new b_2.a_2("pointsRedeemed", "INTEGER", false, 0));
        _columnsMessage.put("preferredName", new b_2.a_2("preferredName", "TEXT", false, 0));
        _columnsMessage.put("imageUrl", new b_2.a_2("imageUrl", "TEXT", false, 0));
        _columnsMessage.put("url", new b_2.a_2("url", "TEXT", false, 0));
        _columnsMessage.put("uniqueId", new b_2.a_2("uniqueId", "TEXT", false, 0));
        _columnsMessage.put("anniversaryYear", new b_2.a_2("anniversaryYear", "INTEGER", false, 0));
        _columnsMessage.put("flagged", new b_2.a_2("flagged", "INTEGER", false, 0));
        _columnsMessage.put("isAdmin", new b_2.a_2("isAdmin", "INTEGER", false, 0));

        HashSet<b_2.b_3> _foreignKeysMessage = new HashSet<>(0);

        // Only the unique roomId index is expected on Message.
        HashSet<b_2.d_2> _indicesMessage = new HashSet<>(1);
        _indicesMessage.add(new b_2.d_2("index_Message_roomId", true, Arrays.asList("roomId")));

        b_2 _infoMessage = new b_2("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);

        b_2 _existingMessage = b_2.a(dpb, "Message");

        // Same check as for MessageHistory. It runs only if MessageHistory passed, so the first
        // mismatch found is the one reported.
        if (!_infoMessage.equals(_existingMessage)) {
            throw new IllegalStateException("Migration didn't properly handle Message(com.cybenex.chat.new_models.Message).\n"
                    + " Expected:\n" + _infoMessage + "\n"
                    + " Found:\n" + _existingMessage);
        }
    }
}
