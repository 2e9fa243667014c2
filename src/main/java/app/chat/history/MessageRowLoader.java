/*
 * Turns pages of Message table rows into Message objects for Room's limit/offset paging.
 * MessageDataSourceFactory builds one loader on each create call. It passes the DAO's database,
 * the query it was given, inTransaction false and the table name Message. The base class runs that
 * query with a limit and offset for each page and hands the resulting cursor to convertRows. The
 * row-to-object mapping matches MessageDao.getFirstMessageInRoom column for column, so a column
 * change has to be made in both places.
 */
package app.chat.history;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Message row loader.
 */
public class MessageRowLoader extends LimitOffsetDataSource<Message> {
    /**
     * Set from the constructor; convertRows does not read it.
     */
    public final MessageDataSourceFactory messageDataSourceFactory;

    /**
     * Instantiates a new Message row loader.
     *
     * @param messageDataSourceFactory the message data source factory
     * @param database                 the database
     * @param query                    the query
     * @param inTransaction            the in transaction
     * @param tableNames               the table names
     */
    public MessageRowLoader(MessageDataSourceFactory messageDataSourceFactory, RoomDatabase database, RoomSQLiteQuery query, boolean inTransaction, String... tableNames) {
        // The table name lets the base class watch Message and invalidate this source when the
        // table changes, such as after the MessageDao writes, so the paging layer asks the factory
        // for a fresh loader; inTransaction false means the page queries are not wrapped in a
        // transaction by the base class.
        super(database, query, inTransaction, tableNames);
        this.messageDataSourceFactory = messageDataSourceFactory;
    }

    /**
     * Called once per loaded page with a cursor over that page's rows. Returns one Message per row
     * in cursor order, so an empty cursor gives an empty list. The cursor is left open for the
     * caller that owns it.
     */
    @Override
    public List<Message> convertRows(Cursor cursor) {
        // Declared once outside the loop, these locals are reassigned on every path that reads
        // them for each row, so no value carries over from the previous row.
        Boolean notification;
        UserData userData;
        Integer status;
        Integer userId;
        Boolean flagged;
        boolean admin;
        Boolean deleted;
        Boolean selected;
        Boolean canSend;
        // Indexes are resolved once per page, before the loop, and reused for every row; a missing
        // column throws here and no rows are mapped.
        int idColumn = cursor.getColumnIndexOrThrow("id");
        int roomIdColumn = cursor.getColumnIndexOrThrow("roomId");
        int roomNameColumn = cursor.getColumnIndexOrThrow("roomName");
        int unreadCountColumn = cursor.getColumnIndexOrThrow("unreadCount");
        int messageIdColumn = cursor.getColumnIndexOrThrow("messageId");
        int messageTypeColumn = cursor.getColumnIndexOrThrow("messageType");
        int roomTypeColumn = cursor.getColumnIndexOrThrow("roomType");
        int messageColumn = cursor.getColumnIndexOrThrow("message");
        int sentDateColumn = cursor.getColumnIndexOrThrow("sentDate");
        int imageColumn = cursor.getColumnIndexOrThrow("image");
        int isDeletedColumn = cursor.getColumnIndexOrThrow("isDeleted");
        int notificationColumn = cursor.getColumnIndexOrThrow("notification");
        int messageFirstNameColumn = cursor.getColumnIndexOrThrow("message_firstName");
        int messageLastNameColumn = cursor.getColumnIndexOrThrow("message_lastName");
        int otherUserIdColumn = cursor.getColumnIndexOrThrow("otherUserId");
        int messageIsSelectedColumn = cursor.getColumnIndexOrThrow("message_isSelected");
        int canSendColumn = cursor.getColumnIndexOrThrow("canSend");
        int userIdColumn = cursor.getColumnIndexOrThrow("user_id");
        int firstNameColumn = cursor.getColumnIndexOrThrow("firstName");
        int lastNameColumn = cursor.getColumnIndexOrThrow("lastName");
        int emailColumn = cursor.getColumnIndexOrThrow("email");
        int phoneColumn = cursor.getColumnIndexOrThrow("phone");
        int titleColumn = cursor.getColumnIndexOrThrow("title");
        int bioColumn = cursor.getColumnIndexOrThrow("bio");
        int genderColumn = cursor.getColumnIndexOrThrow("gender");
        int employeeIdColumn = cursor.getColumnIndexOrThrow("employeeId");
        int birthDateColumn = cursor.getColumnIndexOrThrow("birthDate");
        int zipCodeColumn = cursor.getColumnIndexOrThrow("zipCode");
        int isOwnerColumn = cursor.getColumnIndexOrThrow("isOwner");
        int userStatusColumn = cursor.getColumnIndexOrThrow("user_status");
        int isSelectedColumn = cursor.getColumnIndexOrThrow("isSelected");
        int isDisableColumn = cursor.getColumnIndexOrThrow("isDisable");
        int pointsEarnedColumn = cursor.getColumnIndexOrThrow("pointsEarned");
        int pointsBalanceColumn = cursor.getColumnIndexOrThrow("pointsBalance");
        int pointsRedeemedColumn = cursor.getColumnIndexOrThrow("pointsRedeemed");
        int preferredNameColumn = cursor.getColumnIndexOrThrow("preferredName");
        int imageUrlColumn = cursor.getColumnIndexOrThrow("imageUrl");
        int urlColumn = cursor.getColumnIndexOrThrow("url");
        int uniqueIdColumn = cursor.getColumnIndexOrThrow("uniqueId");
        int anniversaryYearColumn = cursor.getColumnIndexOrThrow("anniversaryYear");
        int flaggedColumn = cursor.getColumnIndexOrThrow("flagged");
        int isAdminColumn = cursor.getColumnIndexOrThrow("isAdmin");
        // getCount only sets the list's starting capacity; the list's length still comes from the
        // rows actually added.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext steps from the cursor's current position, which for a fresh cursor is before
        // the first row, and returns false after the last, so each row of the page is read once.
        while (cursor.moveToNext()) {
            // The embedded user is null only when all of its columns are null
            if (cursor.isNull(userIdColumn) && cursor.isNull(firstNameColumn) && cursor.isNull(lastNameColumn) && cursor.isNull(emailColumn) && cursor.isNull(phoneColumn) && cursor.isNull(titleColumn) && cursor.isNull(bioColumn) && cursor.isNull(genderColumn) && cursor.isNull(employeeIdColumn) && cursor.isNull(birthDateColumn) && cursor.isNull(zipCodeColumn) && cursor.isNull(isOwnerColumn) && cursor.isNull(userStatusColumn) && cursor.isNull(isSelectedColumn) && cursor.isNull(isDisableColumn) && cursor.isNull(pointsEarnedColumn) && cursor.isNull(pointsBalanceColumn) && cursor.isNull(pointsRedeemedColumn) && cursor.isNull(preferredNameColumn) && cursor.isNull(imageUrlColumn) && cursor.isNull(urlColumn) && cursor.isNull(uniqueIdColumn) && cursor.isNull(anniversaryYearColumn) && cursor.isNull(flaggedColumn) && cursor.isNull(isAdminColumn)) {
                userData = null;
            } else {
                // Built when any user column holds a value, even if user_id itself is NULL; a row
                // with only phone set still yields a UserData, with null id and status.
                UserData user = new UserData();
                // user_id and user_status are kept as Integer, so a NULL column stays null instead
                // of being turned into a number.
                if (cursor.isNull(userIdColumn)) {
                    userId = null;
                } else {
                    userId = Integer.valueOf(cursor.getInt(userIdColumn));
                }
                user.setId(userId);
                user.setFirstName(cursor.getString(firstNameColumn));
                user.setLastName(cursor.getString(lastNameColumn));
                user.setEmail(cursor.getString(emailColumn));
                user.setPhone(cursor.getString(phoneColumn));
                user.setTitle(cursor.getString(titleColumn));
                user.setBio(cursor.getString(bioColumn));
                user.setGender(cursor.getString(genderColumn));
                user.setEmployeeId(cursor.getString(employeeIdColumn));
                user.setBirthDate(cursor.getString(birthDateColumn));
                user.setZipCode(cursor.getString(zipCodeColumn));
                // Flags stored as integers read true for any non-zero value, such as 1 or -1, and
                // false for 0.
                user.setOwner(cursor.getInt(isOwnerColumn) != 0);
                if (cursor.isNull(userStatusColumn)) {
                    status = null;
                } else {
                    status = Integer.valueOf(cursor.getInt(userStatusColumn));
                }
                user.setStatus(status);
                user.setSelected(cursor.getInt(isSelectedColumn) != 0);
                user.setDisabled(cursor.getInt(isDisableColumn) != 0);
                user.setPointsEarned(cursor.getInt(pointsEarnedColumn));
                user.setPointsBalance(cursor.getInt(pointsBalanceColumn));
                user.setPointsRedeemed(cursor.getInt(pointsRedeemedColumn));
                user.setPreferredName(cursor.getString(preferredNameColumn));
                user.setImageUrl(cursor.getString(imageUrlColumn));
                user.setUrl(cursor.getString(urlColumn));
                user.setUniqueId(cursor.getString(uniqueIdColumn));
                user.setAnniversaryYear(cursor.getInt(anniversaryYearColumn));
                // Going through Boolean.TRUE and FALSE gives the same result as comparing getInt
                // with 0 directly, as done for isOwner and in MessageDao.
                if (cursor.getInt(flaggedColumn) != 0) {
                    flagged = Boolean.TRUE;
                } else {
                    flagged = Boolean.FALSE;
                }
                user.setFlagged(flagged.booleanValue());
                if (cursor.getInt(isAdminColumn) != 0) {
                    admin = true;
                } else {
                    admin = false;
                }
                user.setAdmin(admin);
                userData = user;
            }
            // A new Message per row; its own name and selection fields come from the message_
            // prefixed columns, not from the sender's firstName, lastName and isSelected.
            Message message = new Message();
            message.setId(cursor.getInt(idColumn));
            message.setRoomId(cursor.getString(roomIdColumn));
            message.setRoomName(cursor.getString(roomNameColumn));
            message.setUnreadCount(cursor.getInt(unreadCountColumn));
            message.setMessageId(cursor.getString(messageIdColumn));
            message.setMessageType(cursor.getString(messageTypeColumn));
            message.setRoomType(cursor.getString(roomTypeColumn));
            message.setMessage(cursor.getString(messageColumn));
            message.setSentDate(cursor.getString(sentDateColumn));
            message.setImage(cursor.getString(imageColumn));
            // isDeleted, notification, message_isSelected and canSend all follow the same rule:
            // any non-zero value is true.
            if (cursor.getInt(isDeletedColumn) != 0) {
                deleted = Boolean.TRUE;
            } else {
                deleted = Boolean.FALSE;
            }
            message.setDeleted(deleted.booleanValue());
            if (cursor.getInt(notificationColumn) != 0) {
                notification = Boolean.TRUE;
            } else {
                notification = Boolean.FALSE;
            }
            message.setNotification(notification.booleanValue());
            message.setFirstName(cursor.getString(messageFirstNameColumn));
            message.setLastName(cursor.getString(messageLastNameColumn));
            message.setOtherUserId(cursor.getInt(otherUserIdColumn));
            if (cursor.getInt(messageIsSelectedColumn) != 0) {
                selected = Boolean.TRUE;
            } else {
                selected = Boolean.FALSE;
            }
            message.setSelected(selected.booleanValue());
            if (cursor.getInt(canSendColumn) != 0) {
                canSend = Boolean.TRUE;
            } else {
                canSend = Boolean.FALSE;
            }
            message.setCanSend(canSend.booleanValue());
            // The sender is null when every user column of the row was NULL, so code reading the
            // paged list has to allow for a Message without a sender.
            message.setFrom(userData);
            arrayList.add(message);
        }
        // Rows keep the cursor's order, so with the query MessageDao passes in, each page stays
        // sorted by sentDate descending.
        return arrayList;
    }
}
