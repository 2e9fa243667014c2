/*
 * Writes MessageHistory objects into the `MessageHistory` table through Room. createQuery supplies
 * one INSERT OR REPLACE statement with 78 columns. bind fills its placeholders from a single
 * entity, flattening the nested Attachment, the UserData sender and the UrlPreview into runs of
 * adjacent columns. Room compiles the statement from createQuery and then calls bind for each
 * entity it inserts, so the column order in the query and the bind indexes must stay in step.
 * Nullable values become SQL NULL, booleans become 1 or 0, and mention lists are stored as JSON
 * text.
 */
package app.chat.history;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.mention.MentionedUserJson;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.socialfeed.newmodels.UrlPreview;

/**
 * Holds no state of its own. The database passed in goes to Room's base adapter, which owns the
 * compiled statement.
 */
public class MessageHistoryInsertionAdapter extends EntityInsertionAdapter<MessageHistory> {
  public MessageHistoryInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * INSERT OR REPLACE makes SQLite delete any existing row that clashes with the new one on a
   * unique or primary key constraint and then insert the new row, so saving the same message again
   * overwrites it instead of failing. Column n in this list is filled by bind index n: `_id` is 1,
   * `mentionUsers` is 20, `isVideo` is 36, `user_id` is 49, `url_preview_title` is 74 and `domain`
   * is 78. Adding, removing or reordering a column means changing the placeholder count and every
   * later index in bind.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `MessageHistory`(`_id`,`id`,`status`,`isDeleted`,`type`,`roomType`,`roomName`,`message`,`sentDate`,`localMessageId`,`notification`,`roomId`,`canSend`,`roomImage`,`threadId`,`collapseGroupId`,`message_title`,`rawMessage`,`rawCaption`,`mentionUsers`,`viewType`,`uiTime`,`UIUserName`,`UIUserNameVisibility`,`UIMessageImage`,`UICaption`,`UICaptionVisibility`,`UIPlayIcon`,`UIPlayIconVisibility`,`UIMessageStatusIcon`,`UIInternalShareIcon`,`UIFilePath`,`progressVisibility`,`progress`,`isAudioPlaying`,`isVideo`,`isUploading`,`isUploadComplete`,`isErrorOccured`,`uploadedPercentage`,`extension`,`attachment_title`,`thumbnail`,`attachmentUrl`,`caption`,`attachment_rawCaption`,`attachmentType`,`attachment_mentioned_user`,`user_id`,`firstName`,`lastName`,`email`,`phone`,`title`,`bio`,`gender`,`employeeId`,`birthDate`,`zipCode`,`isOwner`,`user_status`,`isSelected`,`isDisable`,`pointsEarned`,`pointsBalance`,`pointsRedeemed`,`preferredName`,`imageUrl`,`url`,`uniqueId`,`anniversaryYear`,`flagged`,`isAdmin`,`url_preview_title`,`url_preview_description`,`url_preview_image`,`url_preview_url`,`domain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Binds by 1-based position, so the order of the calls does not matter. Every path through this
   * method sets each index from 1 to 78, including the all-NULL branches taken when a nested
   * object is absent.
   */
  @Override
  public void bind(SupportSQLiteStatement statement, MessageHistory value) {
    // The timestamp is written to `_id`, and a null timestamp binds NULL there.
    if (value.getTimestamp() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.getTimestamp());
    }
    if (value.getId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getId());
    }
    // Values read without a null check, such as status here and the later counters, icons and
    // visibilities, are bound directly with bindLong, so this method never stores them as NULL
    // while their enclosing object exists.
    statement.bindLong(3, value.getStatus());
    final int deletedFlag;
    // A boolean becomes 1 for true and 0 for false, since SQLite has no boolean type. Every flag
    // below uses the same conversion.
    deletedFlag = value.isDeleted() ? 1 : 0;
    statement.bindLong(4, deletedFlag);
    if (value.getType() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getType());
    }
    if (value.getRoomType() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getRoomType());
    }
    if (value.getRoomName() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getRoomName());
    }
    if (value.getMessage() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getMessage());
    }
    if (value.getSentDate() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getSentDate());
    }
    if (value.getLocalMessageId() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, value.getLocalMessageId());
    }
    final int notificationFlag;
    notificationFlag = value.isNotification() ? 1 : 0;
    statement.bindLong(11, notificationFlag);
    if (value.getRoomId() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, value.getRoomId());
    }
    final int canSendFlag;
    canSendFlag = value.isCanSend() ? 1 : 0;
    statement.bindLong(13, canSendFlag);
    if (value.getRoomImage() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, value.getRoomImage());
    }
    if (value.getThreadId() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, value.getThreadId());
    }
    statement.bindLong(16, value.getCollapseGroupId());
    // The message's getTitle value goes to `message_title` at 17, which keeps it apart from the
    // attachment title at 42 and the sender title at 54.
    if (value.getTitle() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, value.getTitle());
    }
    if (value.getRawMessage() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, value.getRawMessage());
    }
    if (value.getRawCaption() == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, value.getRawCaption());
    }
    final String mentionUsersJson;
    // The mention list is turned into JSON text by MentionedUserJson. When that conversion returns
    // null, column 20 holds NULL instead of a string.
    mentionUsersJson = MentionedUserJson.toJson(value.getMentionUsers());
    if (mentionUsersJson == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, mentionUsersJson);
    }
    // Indexes 21 to 35 fill the view and UI columns strictly in query order, for example
    // getDisplayType into `viewType` and getFormattedSentDate into `uiTime`. The position in the
    // query, not the getter's name, decides which column a value reaches.
    statement.bindLong(21, value.getDisplayType());
    if (value.getFormattedSentDate() == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, value.getFormattedSentDate());
    }
    if (value.getUserName() == null) {
      statement.bindNull(23);
    } else {
      statement.bindString(23, value.getUserName());
    }
    statement.bindLong(24, value.getGroupVisibility());
    if (value.getThumbnailUrl() == null) {
      statement.bindNull(25);
    } else {
      statement.bindString(25, value.getThumbnailUrl());
    }
    if (value.getAttachmentUrl() == null) {
      statement.bindNull(26);
    } else {
      statement.bindString(26, value.getAttachmentUrl());
    }
    statement.bindLong(27, value.getAttachmentVisibility());
    statement.bindLong(28, value.getMediaIcon());
    statement.bindLong(29, value.getMediaIconVisibility());
    statement.bindLong(30, value.getStatusIcon());
    statement.bindLong(31, value.getTypeIcon());
    if (value.getFileSize() == null) {
      statement.bindNull(32);
    } else {
      statement.bindString(32, value.getFileSize());
    }
    statement.bindLong(33, value.getActionVisibility());
    statement.bindLong(34, value.getProgress());
    final int readFlag;
    readFlag = value.isRead() ? 1 : 0;
    statement.bindLong(35, readFlag);
    // The attachment fills columns 36 to 48. When it is present, its four flags are always 0 or 1,
    // so NULL appears in those columns only when the attachment itself was null.
    final Attachment attachment = value.getAttachment();
    if (attachment != null) {
      final int enabledFlag;
      enabledFlag = attachment.isEnabled() ? 1 : 0;
      statement.bindLong(36, enabledFlag);
      final int hiddenFlag;
      hiddenFlag = attachment.isHidden() ? 1 : 0;
      statement.bindLong(37, hiddenFlag);
      final int lockedFlag;
      lockedFlag = attachment.isLocked() ? 1 : 0;
      statement.bindLong(38, lockedFlag);
      final int pinnedFlag;
      pinnedFlag = attachment.isPinned() ? 1 : 0;
      statement.bindLong(39, pinnedFlag);
      statement.bindLong(40, attachment.getPosition());
      if (attachment.getExtension() == null) {
        statement.bindNull(41);
      } else {
        statement.bindString(41, attachment.getExtension());
      }
      if (attachment.getTitle() == null) {
        statement.bindNull(42);
      } else {
        statement.bindString(42, attachment.getTitle());
      }
      if (attachment.getThumbnail() == null) {
        statement.bindNull(43);
      } else {
        statement.bindString(43, attachment.getThumbnail());
      }
      if (attachment.getUrl() == null) {
        statement.bindNull(44);
      } else {
        statement.bindString(44, attachment.getUrl());
      }
      if (attachment.getCaption() == null) {
        statement.bindNull(45);
      } else {
        statement.bindString(45, attachment.getCaption());
      }
      if (attachment.getRawCaption() == null) {
        statement.bindNull(46);
      } else {
        statement.bindString(46, attachment.getRawCaption());
      }
      statement.bindLong(47, attachment.getType());
      final String mentionedUsersJson;
      // The attachment's mentioned users get the same JSON conversion as the message mentions and
      // land in column 48.
      mentionedUsersJson = MentionedUserJson.toJson(attachment.getMentionedUsers());
      if (mentionedUsersJson == null) {
        statement.bindNull(48);
      } else {
        statement.bindString(48, mentionedUsersJson);
      }
    } else {
      // With no attachment, all 13 columns from 36 through 48 are NULL, including the flag and
      // type columns that would otherwise hold numbers.
      statement.bindNull(36);
      statement.bindNull(37);
      statement.bindNull(38);
      statement.bindNull(39);
      statement.bindNull(40);
      statement.bindNull(41);
      statement.bindNull(42);
      statement.bindNull(43);
      statement.bindNull(44);
      statement.bindNull(45);
      statement.bindNull(46);
      statement.bindNull(47);
      statement.bindNull(48);
    }
    // The sender fills columns 49 to 73.
    final UserData from = value.getFrom();
    if (from != null) {
      // The sender id is a boxed number here. It is null-checked and then bound as an integer, and
      // the status at 61 is handled the same way.
      if (from.getId() == null) {
        statement.bindNull(49);
      } else {
        statement.bindLong(49, from.getId());
      }
      if (from.getFirstName() == null) {
        statement.bindNull(50);
      } else {
        statement.bindString(50, from.getFirstName());
      }
      if (from.getLastName() == null) {
        statement.bindNull(51);
      } else {
        statement.bindString(51, from.getLastName());
      }
      if (from.getEmail() == null) {
        statement.bindNull(52);
      } else {
        statement.bindString(52, from.getEmail());
      }
      if (from.getPhone() == null) {
        statement.bindNull(53);
      } else {
        statement.bindString(53, from.getPhone());
      }
      if (from.getTitle() == null) {
        statement.bindNull(54);
      } else {
        statement.bindString(54, from.getTitle());
      }
      if (from.getBio() == null) {
        statement.bindNull(55);
      } else {
        statement.bindString(55, from.getBio());
      }
      if (from.getGender() == null) {
        statement.bindNull(56);
      } else {
        statement.bindString(56, from.getGender());
      }
      if (from.getEmployeeId() == null) {
        statement.bindNull(57);
      } else {
        statement.bindString(57, from.getEmployeeId());
      }
      if (from.getBirthDate() == null) {
        statement.bindNull(58);
      } else {
        statement.bindString(58, from.getBirthDate());
      }
      if (from.getZipCode() == null) {
        statement.bindNull(59);
      } else {
        statement.bindString(59, from.getZipCode());
      }
      final int ownerFlag;
      ownerFlag = from.isOwner() ? 1 : 0;
      statement.bindLong(60, ownerFlag);
      if (from.getStatus() == null) {
        statement.bindNull(61);
      } else {
        statement.bindLong(61, from.getStatus());
      }
      final int selectedFlag;
      selectedFlag = from.isSelected() ? 1 : 0;
      statement.bindLong(62, selectedFlag);
      final int disabledFlag;
      disabledFlag = from.isDisabled() ? 1 : 0;
      statement.bindLong(63, disabledFlag);
      statement.bindLong(64, from.getPointsEarned());
      statement.bindLong(65, from.getPointsBalance());
      statement.bindLong(66, from.getPointsRedeemed());
      if (from.getPreferredName() == null) {
        statement.bindNull(67);
      } else {
        statement.bindString(67, from.getPreferredName());
      }
      if (from.getImageUrl() == null) {
        statement.bindNull(68);
      } else {
        statement.bindString(68, from.getImageUrl());
      }
      if (from.getUrl() == null) {
        statement.bindNull(69);
      } else {
        statement.bindString(69, from.getUrl());
      }
      if (from.getUniqueId() == null) {
        statement.bindNull(70);
      } else {
        statement.bindString(70, from.getUniqueId());
      }
      statement.bindLong(71, from.getAnniversaryYear());
      final int flaggedFlag;
      flaggedFlag = from.isFlagged() ? 1 : 0;
      statement.bindLong(72, flaggedFlag);
      final int adminFlag;
      adminFlag = from.isAdmin() ? 1 : 0;
      statement.bindLong(73, adminFlag);
    } else {
      // With no sender, all 25 columns from 49 through 73 are NULL. Trace: a message with no
      // attachment, a sender and no preview binds 13 attachment and 5 preview NULLs, plus 35
      // top-level and 25 sender values, 78 in all.
      statement.bindNull(49);
      statement.bindNull(50);
      statement.bindNull(51);
      statement.bindNull(52);
      statement.bindNull(53);
      statement.bindNull(54);
      statement.bindNull(55);
      statement.bindNull(56);
      statement.bindNull(57);
      statement.bindNull(58);
      statement.bindNull(59);
      statement.bindNull(60);
      statement.bindNull(61);
      statement.bindNull(62);
      statement.bindNull(63);
      statement.bindNull(64);
      statement.bindNull(65);
      statement.bindNull(66);
      statement.bindNull(67);
      statement.bindNull(68);
      statement.bindNull(69);
      statement.bindNull(70);
      statement.bindNull(71);
      statement.bindNull(72);
      statement.bindNull(73);
    }
    // The link preview fills the last five columns, 74 to 78, and each of its fields is
    // null-checked on its own.
    final UrlPreview preview = value.getUrlPreview();
    if (preview != null) {
      if (preview.getTitle() == null) {
        statement.bindNull(74);
      } else {
        statement.bindString(74, preview.getTitle());
      }
      if (preview.getDescription() == null) {
        statement.bindNull(75);
      } else {
        statement.bindString(75, preview.getDescription());
      }
      if (preview.getImage() == null) {
        statement.bindNull(76);
      } else {
        statement.bindString(76, preview.getImage());
      }
      if (preview.getUrl() == null) {
        statement.bindNull(77);
      } else {
        statement.bindString(77, preview.getUrl());
      }
      if (preview.getDomain() == null) {
        statement.bindNull(78);
      } else {
        statement.bindString(78, preview.getDomain());
      }
    } else {
      // Without a preview these five columns are NULL, which completes the 78 bindings.
      statement.bindNull(74);
      statement.bindNull(75);
      statement.bindNull(76);
      statement.bindNull(77);
      statement.bindNull(78);
    }
  }
}
