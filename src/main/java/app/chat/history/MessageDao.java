/*
 * Reads and writes chat messages in the Message table of a Room database for the MessageStore
 * interface. The constructor builds one insertion adapter and three shared statements on the same
 * database: delete all, delete by room and update text. Each write method acquires its statement
 * if it uses one, runs it inside a transaction, then releases it. Reads either build a one-off
 * RoomSQLiteQuery and map the cursor by hand, or, for paging, hand a query to
 * MessageDataSourceFactory, which reaches the database again through getDatabase. Each mapped row
 * becomes a Message whose sender is a UserData built from the user columns, or null when all of
 * those columns are null.
 */
package app.chat.history;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;

import java.util.List;

/**
 * The type Message dao.
 */
public final class MessageDao implements MessageStore {

    /**
     * Shared by the insertion adapter, every statement, every query and every paging loader built
     * from this DAO; all transactions below begin and end on it.
     */
    public final RoomDatabase database;

    /**
     * Built with this DAO and the database; both save methods pass their input to it inside their
     * own transaction.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Runs delete from Message with no arguments; clearMessages acquires and releases it around
     * each call.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Runs the room-scoped delete; its single placeholder, index 1, takes the room id.
     */
    public final SharedSQLiteStatement deleteByRoomStatement;

    /**
     * Runs UPDATE Message SET message = ? WHERE messageId = ?, so index 1 takes the new text and
     * index 2 the message id.
     */
    public final SharedSQLiteStatement updateTextStatement;

    /**
     * Instantiates a new Message dao.
     *
     * @param database the database
     */
    public MessageDao(RoomDatabase database) {
        // The field is set before the helpers are built, and each helper gets this DAO and the
        // same database, so every statement acts on the database this DAO reads from.
        this.database = database;
        insertionAdapter = new MessageInsertionAdapter(this, database);
        deleteAllStatement = new DeleteAllMessagesQuery(this, database);
        deleteByRoomStatement = new DeleteMessagesByRoomQuery(this, database);
        updateTextStatement = new UpdateMessageTextQuery(this, database);
    }

    /**
     * Inserts the whole list in one transaction: setTransactionSuccessful is reached only if
     * insert returns without throwing, so a failure part way rolls back every row of the call
     * rather than keeping the rows already written, and endTransaction in finally closes the
     * transaction on both paths.
     */
    @Override
    public void saveMessages(List<Message> messages) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(messages);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same transaction pattern as saveMessages, for a single row.
     */
    @Override
    public void saveMessage(Message message) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The shared statement is acquired before the transaction opens and released in finally after
     * endTransaction, so it is handed back even when the delete throws; without the release, the
     * next acquire could not reuse the same compiled statement and would have to build another.
     */
    @Override
    public void clearMessages() {
        SupportSQLiteStatement acquire = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(acquire);
        }
    }

    /**
     * Returns a factory rather than rows, ordered by sentDate descending, which sorts the stored
     * sentDate strings as text. The query has no arguments, hence the count 0, and it is not
     * released here: the factory keeps it and passes it to every loader it creates.
     */
    @Override
    public DataSource.Factory<Integer, Message> getMessagesPagingFactory() {
        return new MessageDataSourceFactory(this, RoomSQLiteQuery.acquire("SELECT * FROM Message ORDER BY sentDate DESC", 0));
    }

    /**
     * COUNT(id) returns one row holding the number of rows with a non-null id. moveToFirst guards
     * the read and gives 0 if the cursor is empty. The cursor is closed and the pooled query
     * released in finally, in that order, on both the return path and the exception path.
     */
    @Override
    public int getMessageTotal() {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select COUNT(id) from Message", 0);
        Cursor query = database.query(sqlQuery);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Returns the first row the cursor yields for the room, or null when there is none; the query
     * has no ORDER BY, so SQLite decides which matching row comes first. A null roomId binds SQL
     * NULL, and roomId = NULL is never true, so that call returns null.
     */
    @Override
    public Message getFirstMessageInRoom(String roomId) {
        UserData userData;
        Message message;
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select * from Message where roomId = ?", 1);
        // Placeholders are numbered from 1; bindString is only given non-null values, and null
        // goes through bindNull.
        if (roomId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, roomId);
        }
        Cursor query = database.query(sqlQuery);
        try {
            // Indexes are looked up by name, so the column order in the table does not matter, but
            // a missing column makes getColumnIndexOrThrow throw before any row is read. The
            // message_ prefixed names keep the message's own firstName, lastName and isSelected
            // apart from the sender columns with the same base name.
            int idColumn = query.getColumnIndexOrThrow("id");
            int roomIdColumn = query.getColumnIndexOrThrow("roomId");
            int roomNameColumn = query.getColumnIndexOrThrow("roomName");
            int unreadCountColumn = query.getColumnIndexOrThrow("unreadCount");
            int messageIdColumn = query.getColumnIndexOrThrow("messageId");
            int messageTypeColumn = query.getColumnIndexOrThrow("messageType");
            int roomTypeColumn = query.getColumnIndexOrThrow("roomType");
            int messageColumn = query.getColumnIndexOrThrow("message");
            int sentDateColumn = query.getColumnIndexOrThrow("sentDate");
            int imageColumn = query.getColumnIndexOrThrow("image");
            int isDeletedColumn = query.getColumnIndexOrThrow("isDeleted");
            int notificationColumn = query.getColumnIndexOrThrow("notification");
            int messageFirstNameColumn = query.getColumnIndexOrThrow("message_firstName");
            int messageLastNameColumn = query.getColumnIndexOrThrow("message_lastName");
            int otherUserIdColumn = query.getColumnIndexOrThrow("otherUserId");
            int messageIsSelectedColumn = query.getColumnIndexOrThrow("message_isSelected");
            int canSendColumn = query.getColumnIndexOrThrow("canSend");
            int userIdColumn = query.getColumnIndexOrThrow("user_id");
            int firstNameColumn = query.getColumnIndexOrThrow("firstName");
            int lastNameColumn = query.getColumnIndexOrThrow("lastName");
            int emailColumn = query.getColumnIndexOrThrow("email");
            int phoneColumn = query.getColumnIndexOrThrow("phone");
            int titleColumn = query.getColumnIndexOrThrow("title");
            int bioColumn = query.getColumnIndexOrThrow("bio");
            int genderColumn = query.getColumnIndexOrThrow("gender");
            int employeeIdColumn = query.getColumnIndexOrThrow("employeeId");
            int birthDateColumn = query.getColumnIndexOrThrow("birthDate");
            int zipCodeColumn = query.getColumnIndexOrThrow("zipCode");
            int isOwnerColumn = query.getColumnIndexOrThrow("isOwner");
            int userStatusColumn = query.getColumnIndexOrThrow("user_status");
            int isSelectedColumn = query.getColumnIndexOrThrow("isSelected");
            int isDisableColumn = query.getColumnIndexOrThrow("isDisable");
            int pointsEarnedColumn = query.getColumnIndexOrThrow("pointsEarned");
            int pointsBalanceColumn = query.getColumnIndexOrThrow("pointsBalance");
            int pointsRedeemedColumn = query.getColumnIndexOrThrow("pointsRedeemed");
            int preferredNameColumn = query.getColumnIndexOrThrow("preferredName");
            int imageUrlColumn = query.getColumnIndexOrThrow("imageUrl");
            int urlColumn = query.getColumnIndexOrThrow("url");
            int uniqueIdColumn = query.getColumnIndexOrThrow("uniqueId");
            int anniversaryYearColumn = query.getColumnIndexOrThrow("anniversaryYear");
            int flaggedColumn = query.getColumnIndexOrThrow("flagged");
            int isAdminColumn = query.getColumnIndexOrThrow("isAdmin");
            // Only the first row is mapped; any further rows are ignored.
            if (query.moveToFirst()) {
                // The embedded user is null only when all of its columns are null
                if (query.isNull(userIdColumn) && query.isNull(firstNameColumn) && query.isNull(lastNameColumn) && query.isNull(emailColumn) && query.isNull(phoneColumn) && query.isNull(titleColumn) && query.isNull(bioColumn) && query.isNull(genderColumn) && query.isNull(employeeIdColumn) && query.isNull(birthDateColumn) && query.isNull(zipCodeColumn) && query.isNull(isOwnerColumn) && query.isNull(userStatusColumn) && query.isNull(isSelectedColumn) && query.isNull(isDisableColumn) && query.isNull(pointsEarnedColumn) && query.isNull(pointsBalanceColumn) && query.isNull(pointsRedeemedColumn) && query.isNull(preferredNameColumn) && query.isNull(imageUrlColumn) && query.isNull(urlColumn) && query.isNull(uniqueIdColumn) && query.isNull(anniversaryYearColumn) && query.isNull(flaggedColumn) && query.isNull(isAdminColumn)) {
                    userData = null;
                } else {
                    // Built when at least one user column holds a value; for example, a row whose
                    // only non-null user column is email still gets a UserData, with null id and
                    // status.
                    userData = new UserData();
                    // Id and status are the only user integers read through isNull, so they stay
                    // null when their column is NULL; the other numeric and flag columns go
                    // straight through getInt, and each flag is true for any non-zero value.
                    userData.setId(query.isNull(userIdColumn) ? null : Integer.valueOf(query.getInt(userIdColumn)));
                    userData.setFirstName(query.getString(firstNameColumn));
                    userData.setLastName(query.getString(lastNameColumn));
                    userData.setEmail(query.getString(emailColumn));
                    userData.setPhone(query.getString(phoneColumn));
                    userData.setTitle(query.getString(titleColumn));
                    userData.setBio(query.getString(bioColumn));
                    userData.setGender(query.getString(genderColumn));
                    userData.setEmployeeId(query.getString(employeeIdColumn));
                    userData.setBirthDate(query.getString(birthDateColumn));
                    userData.setZipCode(query.getString(zipCodeColumn));
                    userData.setOwner(query.getInt(isOwnerColumn) != 0);
                    userData.setStatus(query.isNull(userStatusColumn) ? null : Integer.valueOf(query.getInt(userStatusColumn)));
                    userData.setSelected(query.getInt(isSelectedColumn) != 0);
                    userData.setDisabled(query.getInt(isDisableColumn) != 0);
                    userData.setPointsEarned(query.getInt(pointsEarnedColumn));
                    userData.setPointsBalance(query.getInt(pointsBalanceColumn));
                    userData.setPointsRedeemed(query.getInt(pointsRedeemedColumn));
                    userData.setPreferredName(query.getString(preferredNameColumn));
                    userData.setImageUrl(query.getString(imageUrlColumn));
                    userData.setUrl(query.getString(urlColumn));
                    userData.setUniqueId(query.getString(uniqueIdColumn));
                    userData.setAnniversaryYear(query.getInt(anniversaryYearColumn));
                    userData.setFlagged(query.getInt(flaggedColumn) != 0);
                    userData.setAdmin(query.getInt(isAdminColumn) != 0);
                }
                // The message's own fields come from the unprefixed and message_ prefixed columns;
                // setFrom attaches the sender built above, which may be null.
                Message found = new Message();
                found.setId(query.getInt(idColumn));
                found.setRoomId(query.getString(roomIdColumn));
                found.setRoomName(query.getString(roomNameColumn));
                found.setUnreadCount(query.getInt(unreadCountColumn));
                found.setMessageId(query.getString(messageIdColumn));
                found.setMessageType(query.getString(messageTypeColumn));
                found.setRoomType(query.getString(roomTypeColumn));
                found.setMessage(query.getString(messageColumn));
                found.setSentDate(query.getString(sentDateColumn));
                found.setImage(query.getString(imageColumn));
                found.setDeleted(query.getInt(isDeletedColumn) != 0);
                found.setNotification(query.getInt(notificationColumn) != 0);
                found.setFirstName(query.getString(messageFirstNameColumn));
                found.setLastName(query.getString(messageLastNameColumn));
                found.setOtherUserId(query.getInt(otherUserIdColumn));
                found.setSelected(query.getInt(messageIsSelectedColumn) != 0);
                found.setCanSend(query.getInt(canSendColumn) != 0);
                found.setFrom(userData);
                message = found;
            } else {
                message = null;
            }
            return message;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Deletes every row whose roomId equals the argument in one transaction, using the same
     * acquire, bind, execute and release order as clearMessages; a null roomId binds NULL and so
     * deletes nothing.
     */
    @Override
    public void removeRoomMessages(String roomId) {
        SupportSQLiteStatement acquire = deleteByRoomStatement.acquire();
        database.beginTransaction();
        try {
            if (roomId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, roomId);
            }
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByRoomStatement.release(acquire);
        }
    }

    /**
     * Sets the message column to the first argument on every row whose messageId equals the
     * second. Every row sharing that messageId changes, and a null messageId matches none. The
     * bind order must follow the placeholders: text at 1, id at 2.
     */
    @Override
    public void updateRoomMessageUser(String message, String messageId) {
        SupportSQLiteStatement acquire = updateTextStatement.acquire();
        database.beginTransaction();
        try {
            if (message == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, message);
            }
            if (messageId == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, messageId);
            }
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateTextStatement.release(acquire);
        }
    }

    /**
     * Gets database.
     *
     * @param messageDao the message dao
     * @return the database
     */
    public static RoomDatabase getDatabase(MessageDao messageDao) {
        // Lets MessageDataSourceFactory.create pass this DAO's database to each new
        // MessageRowLoader.
        return messageDao.database;
    }
}
