/*
 * Saves chat messages into the Message table through Room. createQuery supplies one INSERT OR
 * REPLACE statement with 42 placeholders, and bind fills those placeholders from a single Message.
 * The sender's UserData is flattened into the same row at positions 18 to 42, so no second table
 * or join is involved. Room's base adapter compiles the statement from createQuery and calls bind
 * for each entity before running it, so the column list and the bind indices must stay in step.
 */
package app.chat.history;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;

/**
 * Room's EntityInsertionAdapter supplies the insert methods. This subclass only defines the SQL
 * and how one Message maps onto its parameters.
 */
public class MessageInsertionAdapter extends EntityInsertionAdapter<Message> {
    public final MessageDao messageDao;

    public MessageInsertionAdapter(MessageDao messageDao, RoomDatabase database) {
        // The base class keeps the database and prepares the statement against it when an insert
        // runs.
        super(database);
        this.messageDao = messageDao;
    }

    /**
     * Binds in the exact order of the column list in createQuery(); position N here is the Nth
     * column there, so adding or moving a field means changing both.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Message message) {
        // An id of 0 reaches the statement as NULL through nullif(?, 0) in createQuery(), so the row
        // gets a fresh id instead of overwriting row 0.
        statement.bindLong(1, message.getId());
        // SupportSQLiteStatement.bindString does not accept null, so each nullable text field
        // chooses between bindNull and bindString at its own index, as roomId does here at
        // position 2.
        if(message.getRoomId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, message.getRoomId());
        }

        if(message.getRoomName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, message.getRoomName());
        }

        // Number fields such as unreadCount, otherUserId and the points totals are bound directly,
        // with no null branch.
        statement.bindLong(4, message.getUnreadCount());
        if(message.getMessageId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, message.getMessageId());
        }

        if(message.getMessageType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, message.getMessageType());
        }

        if(message.getRoomType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, message.getRoomType());
        }

        if(message.getMessage() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, message.getMessage());
        }

        if(message.getSentDate() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, message.getSentDate());
        }

        if(message.getImage() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, message.getImage());
        }

        // Booleans are stored as INTEGER 1 or 0. For example, a deleted message writes 1 into
        // isDeleted, and a message that is not a notification writes 0 into notification.
        statement.bindLong(11, (long)(message.isDeleted() ? 1 : 0));
        statement.bindLong(12, (long)(message.isNotification() ? 1 : 0));
        if(message.getFirstName() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, message.getFirstName());
        }

        if(message.getLastName() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, message.getLastName());
        }

        statement.bindLong(15, message.getOtherUserId());
        statement.bindLong(16, (long)(message.isSelected() ? 1 : 0));
        statement.bindLong(17, (long)(message.isCanSend() ? 1 : 0));
        // When the message has a sender, the sender's fields fill positions 18 to 42, which are
        // the columns user_id through isAdmin in the query.
        UserData from = message.getFrom();
        if(from != null) {
            if(from.getId() == null) {
                statement.bindNull(18);
            } else {
                statement.bindLong(18, from.getId().intValue());
            }

            if(from.getFirstName() == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, from.getFirstName());
            }

            if(from.getLastName() == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, from.getLastName());
            }

            if(from.getEmail() == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, from.getEmail());
            }

            if(from.getPhone() == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, from.getPhone());
            }

            if(from.getTitle() == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, from.getTitle());
            }

            if(from.getBio() == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, from.getBio());
            }

            if(from.getGender() == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, from.getGender());
            }

            if(from.getEmployeeId() == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, from.getEmployeeId());
            }

            if(from.getBirthDate() == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, from.getBirthDate());
            }

            if(from.getZipCode() == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, from.getZipCode());
            }

            // The sender's flags (isOwner, isSelected, isDisabled, flagged, isAdmin) follow the
            // same 1 or 0 rule as the message's own flags.
            statement.bindLong(29, (long)(from.isOwner() ? 1 : 0));
            if(from.getStatus() == null) {
                statement.bindNull(30);
            } else {
                statement.bindLong(30, from.getStatus().intValue());
            }

            statement.bindLong(31, (long)(from.isSelected() ? 1 : 0));
            statement.bindLong(32, (long)(from.isDisabled() ? 1 : 0));
            // The three points values are bound in the order earned, balance, redeemed, matching
            // pointsEarned, pointsBalance and pointsRedeemed in the column list.
            statement.bindLong(33, from.getPointsEarned());
            statement.bindLong(34, from.getPointsBalance());
            statement.bindLong(35, from.getPointsRedeemed());
            if(from.getPreferredName() == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, from.getPreferredName());
            }

            if(from.getImageUrl() == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, from.getImageUrl());
            }

            if(from.getUrl() == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, from.getUrl());
            }

            if(from.getUniqueId() == null) {
                statement.bindNull(39);
            } else {
                statement.bindString(39, from.getUniqueId());
            }

            statement.bindLong(40, from.getAnniversaryYear());
            statement.bindLong(41, (long)(from.isFlagged() ? 1 : 0));
            statement.bindLong(42, (long)(from.isAdmin() ? 1 : 0));
        } else {
            // With no sender, all 25 embedded positions get NULL, including the flag and number
            // columns. The row therefore holds NULL there rather than 0 or false.
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
        }

    }

    /**
     * Some fields map to column names that differ from the field names. The message's own first
     * name, last name and selected flag go to message_firstName, message_lastName and
     * message_isSelected, so they don't clash with the sender's firstName, lastName and
     * isSelected. The sender's status goes to user_status, and isDisabled goes to isDisable.
     */
    @Override
    public String createQuery() {
        // OR REPLACE means that a row conflicting with an existing row on a primary or unique key
        // is deleted and written again. Inserting a stored message a second time therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `Message`(`id`,`roomId`,`roomName`,`unreadCount`,`messageId`,`messageType`,`roomType`,`message`,`sentDate`,`image`,`isDeleted`,`notification`,`message_firstName`,`message_lastName`,`otherUserId`,`message_isSelected`,`canSend`,`user_id`,`firstName`,`lastName`,`email`,`phone`,`title`,`bio`,`gender`,`employeeId`,`birthDate`,`zipCode`,`isOwner`,`user_status`,`isSelected`,`isDisable`,`pointsEarned`,`pointsBalance`,`pointsRedeemed`,`preferredName`,`imageUrl`,`url`,`uniqueId`,`anniversaryYear`,`flagged`,`isAdmin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
