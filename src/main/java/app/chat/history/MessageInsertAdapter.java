/*
 * Binds a Message and its embedded sender UserData into Room's insert statement for the Message
 * table; saveMessage uses it. EntityInsertionAdapter compiles the SQL from createQuery and calls
 * bind for each entity, so the 42 bind indices must follow createQuery's column list one for one.
 * Columns 1 to 17 come from the Message itself and 18 to 42 from the sender, stored flat in the
 * same row.
 */
package app.chat.history;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;

public class MessageInsertAdapter extends EntityInsertionAdapter<Message> {
  public final MessageDao_Impl owner;

  public MessageInsertAdapter(MessageDao_Impl _owner, RoomDatabase __db) {
    super(__db);
    owner = _owner;
  }

  /**
   * Nullable strings become SQL NULL, and booleans are stored as 1 or 0.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, Message entity) {
    // The primitive id is bound as is; createQuery's nullif(?, 0) turns an id of 0 into NULL.
    stmt.bindLong(1, entity.getId());
    if (entity.getRoomId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getRoomId());
    }
    if (entity.getRoomName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getRoomName());
    }
    stmt.bindLong(4, entity.getUnreadCount());
    if (entity.getMessageId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getMessageId());
    }
    if (entity.getMessageType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.getMessageType());
    }
    if (entity.getRoomType() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.getRoomType());
    }
    if (entity.getMessage() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, entity.getMessage());
    }
    if (entity.getSentDate() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.getSentDate());
    }
    if (entity.getImage() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, entity.getImage());
    }
    stmt.bindLong(11, entity.isDeleted() ? 1L : 0L);
    stmt.bindLong(12, entity.isNotification() ? 1L : 0L);
    if (entity.getFirstName() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, entity.getFirstName());
    }
    if (entity.getLastName() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, entity.getLastName());
    }
    stmt.bindLong(15, entity.getOtherUserId());
    stmt.bindLong(16, entity.isSelected() ? 1L : 0L);
    stmt.bindLong(17, entity.isCanSend() ? 1L : 0L);
    // The sender fills columns 18 (user_id) through 42 (isAdmin).
    final UserData _response = entity.getFrom();
    if (_response != null) {
      // getId and getStatus return objects, since they are compared with null, and are bound only
      // when present.
      if (_response.getId() == null) {
        stmt.bindNull(18);
      } else {
        stmt.bindLong(18, _response.getId());
      }
      if (_response.getFirstName() == null) {
        stmt.bindNull(19);
      } else {
        stmt.bindString(19, _response.getFirstName());
      }
      if (_response.getLastName() == null) {
        stmt.bindNull(20);
      } else {
        stmt.bindString(20, _response.getLastName());
      }
      if (_response.getEmail() == null) {
        stmt.bindNull(21);
      } else {
        stmt.bindString(21, _response.getEmail());
      }
      if (_response.getPhone() == null) {
        stmt.bindNull(22);
      } else {
        stmt.bindString(22, _response.getPhone());
      }
      if (_response.getTitle() == null) {
        stmt.bindNull(23);
      } else {
        stmt.bindString(23, _response.getTitle());
      }
      if (_response.getBio() == null) {
        stmt.bindNull(24);
      } else {
        stmt.bindString(24, _response.getBio());
      }
      if (_response.getGender() == null) {
        stmt.bindNull(25);
      } else {
        stmt.bindString(25, _response.getGender());
      }
      if (_response.getEmployeeId() == null) {
        stmt.bindNull(26);
      } else {
        stmt.bindString(26, _response.getEmployeeId());
      }
      if (_response.getBirthDate() == null) {
        stmt.bindNull(27);
      } else {
        stmt.bindString(27, _response.getBirthDate());
      }
      if (_response.getZipCode() == null) {
        stmt.bindNull(28);
      } else {
        stmt.bindString(28, _response.getZipCode());
      }
      stmt.bindLong(29, _response.isOwner() ? 1L : 0L);
      if (_response.getStatus() == null) {
        stmt.bindNull(30);
      } else {
        stmt.bindLong(30, _response.getStatus());
      }
      stmt.bindLong(31, _response.isSelected() ? 1L : 0L);
      stmt.bindLong(32, _response.isDisabled() ? 1L : 0L);
      // The point counters and anniversaryYear are bound with no null checks.
      stmt.bindLong(33, _response.getPointsEarned());
      stmt.bindLong(34, _response.getPointsBalance());
      stmt.bindLong(35, _response.getPointsRedeemed());
      if (_response.getPreferredName() == null) {
        stmt.bindNull(36);
      } else {
        stmt.bindString(36, _response.getPreferredName());
      }
      if (_response.getImageUrl() == null) {
        stmt.bindNull(37);
      } else {
        stmt.bindString(37, _response.getImageUrl());
      }
      if (_response.getUrl() == null) {
        stmt.bindNull(38);
      } else {
        stmt.bindString(38, _response.getUrl());
      }
      if (_response.getUniqueId() == null) {
        stmt.bindNull(39);
      } else {
        stmt.bindString(39, _response.getUniqueId());
      }
      stmt.bindLong(40, _response.getAnniversaryYear());
      stmt.bindLong(41, _response.isFlagged() ? 1L : 0L);
      stmt.bindLong(42, _response.isAdmin() ? 1L : 0L);
    } else {
      stmt.bindNull(18);
      stmt.bindNull(19);
      stmt.bindNull(20);
      stmt.bindNull(21);
      stmt.bindNull(22);
      stmt.bindNull(23);
      stmt.bindNull(24);
      stmt.bindNull(25);
      stmt.bindNull(26);
      stmt.bindNull(27);
      stmt.bindNull(28);
      stmt.bindNull(29);
      stmt.bindNull(30);
      stmt.bindNull(31);
      stmt.bindNull(32);
      stmt.bindNull(33);
      stmt.bindNull(34);
      stmt.bindNull(35);
      stmt.bindNull(36);
      stmt.bindNull(37);
      stmt.bindNull(38);
      stmt.bindNull(39);
      stmt.bindNull(40);
      stmt.bindNull(41);
      stmt.bindNull(42);
    }
  }

  @Override
  public String createQuery() {
    // OR REPLACE deletes any row with a clashing primary or unique key and writes the new one.
    // message_firstName and message_lastName (13, 14) are the Message's own names; firstName and
    // lastName (19, 20) belong to the sender.
    return "INSERT OR REPLACE INTO `Message`(`id`,`roomId`,`roomName`,`unreadCount`,`messageId`,`messageType`,`roomType`,`message`,`sentDate`,`image`,`isDeleted`,`notification`,`message_firstName`,`message_lastName`,`otherUserId`,`message_isSelected`,`canSend`,`user_id`,`firstName`,`lastName`,`email`,`phone`,`title`,`bio`,`gender`,`employeeId`,`birthDate`,`zipCode`,`isOwner`,`user_status`,`isSelected`,`isDisable`,`pointsEarned`,`pointsBalance`,`pointsRedeemed`,`preferredName`,`imageUrl`,`url`,`uniqueId`,`anniversaryYear`,`flagged`,`isAdmin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
