/*
 * Builds a list of MessageHistory objects from one prepared query, one object per cursor row, with
 * an Attachment, a sender UserData and a UrlPreview assembled from the same row's flattened
 * columns. call() gets the database through MessageDao_Impl.getDatabase for the stored DAO, runs
 * the query, looks up every column index once and then converts rows in cursor order. Each nested
 * object is built first and set on the message only at the end of its row. The query object stays
 * with the loader until finalize releases it.
 */
package app.chat.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.socialfeed.newmodels.UrlPreview;

import app.mention.MentionedUserJson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one prepared Room query and maps every row to a MessageHistory, building the nested
 * Attachment, sender UserData and UrlPreview from flattened columns of the same row. An instance
 * is meant to be called once, because finalize releases the query it holds.
 */
public class UnsentHistoryLoader implements Callable<List<MessageHistory>> {
  /**
   * This is used only to reach the database through MessageDao_Impl.getDatabase inside call(). The
   * loader never calls DAO methods directly.
   */
  public final MessageDao_Impl messageDao;

  /**
   * The query is executed on every call() and released in finalize, so it must not be released
   * elsewhere while this loader can still be called.
   */
  public final RoomSQLiteQuery query;

  /**
   * Stores both references without checking them. A null DAO or query only surfaces when call() or
   * finalize uses it.
   */
  public UnsentHistoryLoader(MessageDao_Impl messageDao, RoomSQLiteQuery query) {
    super();
    this.messageDao = messageDao;
    this.query = query;
  }
  ;
  /**
   * The JVM runs finalize at most once, and only after the loader is unreachable, so the release
   * cannot come before the last call() on this object has finished.
   */
  @Override
  public void finalize() {
    query.release();
  }

  /**
   * Returns a new list per call, fully built before the cursor closes. If any row fails to
   * convert, the exception escapes and no partial list is returned.
   */
  @Override
  public List<MessageHistory> call() throws Exception {
    // The cursor is opened before the try block, so if query() itself throws there is nothing to
    // close; every exception after this point still reaches the close in finally.
    final Cursor _cursor = MessageDao_Impl.getDatabase(messageDao).query(query);
    try {
      // The "_id" column feeds the timestamp, not the id; the "id" column below feeds setId.
      // Swapping these two lookups would silently exchange the values.
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // This is the message's own status column, separate from user_status, which is read later
      // for the sender.
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // isDeleted, notification and canSend are read as ints and turned into booleans by comparing
      // them with 0.
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRoomType = _cursor.getColumnIndexOrThrow("roomType");
      final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("roomName");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
      final int _cursorIndexOfLocalMessageId = _cursor.getColumnIndexOrThrow("localMessageId");
      final int _cursorIndexOfNotification = _cursor.getColumnIndexOrThrow("notification");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfCanSend = _cursor.getColumnIndexOrThrow("canSend");
      final int _cursorIndexOfRoomImage = _cursor.getColumnIndexOrThrow("roomImage");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      // collapseGroupId is an int column with no null handling and is read straight into
      // setCollapseGroupId.
      final int _cursorIndexOfCollapseGroupId = _cursor.getColumnIndexOrThrow("collapseGroupId");
      // Several entities share column names, so each one reads a prefixed or distinct name:
      // "message_title" for the message, "attachment_title" for the attachment, "title" for the
      // sender and "url_preview_title" for the preview. getColumnIndexOrThrow fails the whole call
      // if any name is missing from the result set.
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("message_title");
      final int _cursorIndexOfRawMessage = _cursor.getColumnIndexOrThrow("rawMessage");
      // rawCaption is the message's column. The attachment's counterpart is attachment_rawCaption
      // below.
      final int _cursorIndexOfRawCaption = _cursor.getColumnIndexOrThrow("rawCaption");
      final int _cursorIndexOfMentionUsers = _cursor.getColumnIndexOrThrow("mentionUsers");
      // viewType fills setDisplayType as an int, with NULL read as 0.
      final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
      final int _cursorIndexOfUiTime = _cursor.getColumnIndexOrThrow("uiTime");
      final int _cursorIndexOfUiUserName = _cursor.getColumnIndexOrThrow("UIUserName");
      final int _cursorIndexOfUserNameVisibility = _cursor.getColumnIndexOrThrow("UIUserNameVisibility");
      final int _cursorIndexOfUiMessageImage = _cursor.getColumnIndexOrThrow("UIMessageImage");
      final int _cursorIndexOfUiCaption = _cursor.getColumnIndexOrThrow("UICaption");
      final int _cursorIndexOfCaptionVisibility = _cursor.getColumnIndexOrThrow("UICaptionVisibility");
      final int _cursorIndexOfUiPlayIcon = _cursor.getColumnIndexOrThrow("UIPlayIcon");
      final int _cursorIndexOfPlayIconVisibility = _cursor.getColumnIndexOrThrow("UIPlayIconVisibility");
      final int _cursorIndexOfUiMessageStatusIcon = _cursor.getColumnIndexOrThrow("UIMessageStatusIcon");
      final int _cursorIndexOfUiInternalShareIcon = _cursor.getColumnIndexOrThrow("UIInternalShareIcon");
      final int _cursorIndexOfUiFilePath = _cursor.getColumnIndexOrThrow("UIFilePath");
      final int _cursorIndexOfProgressVisibility = _cursor.getColumnIndexOrThrow("progressVisibility");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      // Although it is listed next to the upload flags, isAudioPlaying is not part of the
      // attachment's all-NULL test. It feeds the message itself.
      final int _cursorIndexOfIsAudioPlaying = _cursor.getColumnIndexOrThrow("isAudioPlaying");
      final int _cursorIndexOfIsVideo = _cursor.getColumnIndexOrThrow("isVideo");
      final int _cursorIndexOfIsUploading = _cursor.getColumnIndexOrThrow("isUploading");
      final int _cursorIndexOfIsUploadComplete = _cursor.getColumnIndexOrThrow("isUploadComplete");
      final int _cursorIndexOfIsErrorOccured = _cursor.getColumnIndexOrThrow("isErrorOccured");
      // uploadedPercentage ends up in the attachment's position and is copied with no range check.
      final int _cursorIndexOfUploadedPercentage = _cursor.getColumnIndexOrThrow("uploadedPercentage");
      final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
      final int _cursorIndexOfTitle_1 = _cursor.getColumnIndexOrThrow("attachment_title");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("attachmentUrl");
      final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
      final int _cursorIndexOfRawCaption_1 = _cursor.getColumnIndexOrThrow("attachment_rawCaption");
      // attachmentType is the attachment's int type, while the message's type column above is a
      // string.
      final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("attachmentType");
      final int _cursorIndexOfMentionedUsers = _cursor.getColumnIndexOrThrow("attachment_mentioned_user");
      // user_id opens the block of 25 sender columns that ends at isAdmin.
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      // The index named for a type reads the "title" column, and it is passed to the sender's
      // setTitle.
      final int _cursorIndexOfType_2 = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfBirthdate = _cursor.getColumnIndexOrThrow("birthDate");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("isOwner");
      // user_status is aliased so that it does not collide with the message's status column.
      final int _cursorIndexOfStatus_1 = _cursor.getColumnIndexOrThrow("user_status");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfIsDisabled = _cursor.getColumnIndexOrThrow("isDisable");
      final int _cursorIndexOfPointsEarned = _cursor.getColumnIndexOrThrow("pointsEarned");
      final int _cursorIndexOfPointsBalance = _cursor.getColumnIndexOrThrow("pointsBalance");
      final int _cursorIndexOfPointsRedeemed = _cursor.getColumnIndexOrThrow("pointsRedeemed");
      final int _cursorIndexOfPreferredName = _cursor.getColumnIndexOrThrow("preferredName");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      // The plain url column is the sender's. attachmentUrl and url_preview_url hold the other two
      // URLs in the row.
      final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfAnniversaryYear = _cursor.getColumnIndexOrThrow("anniversaryYear");
      final int _cursorIndexOfFlagged = _cursor.getColumnIndexOrThrow("flagged");
      final int _cursorIndexOfIsAdmin = _cursor.getColumnIndexOrThrow("isAdmin");
      final int _cursorIndexOfTitle_2 = _cursor.getColumnIndexOrThrow("url_preview_title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("url_preview_description");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("url_preview_image");
      final int _cursorIndexOfUrl_2 = _cursor.getColumnIndexOrThrow("url_preview_url");
      // domain is the fifth preview column and, unlike the other four, carries no url_preview_
      // prefix.
      final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
      // Sizing the list by getCount only avoids regrowth; an empty cursor gives an empty list,
      // never null.
      final List<MessageHistory> _result = new ArrayList<MessageHistory>(_cursor.getCount());
      // moveToNext returns false once the rows run out, so each row is converted exactly once and
      // an empty cursor never enters the loop.
      while(_cursor.moveToNext()) {
        // An embedded object stays null when all of its columns are null.
        final Attachment _tmpAttachment;
        // Every attachment column must be SQL NULL for the attachment to stay null. If any one of
        // them has a value, all the others are read as well, and a null integer column then reads
        // as 0, which means false for the flags.
        if (_cursor.isNull(_cursorIndexOfIsVideo) && _cursor.isNull(_cursorIndexOfIsUploading) && _cursor.isNull(_cursorIndexOfIsUploadComplete) && _cursor.isNull(_cursorIndexOfIsErrorOccured) && _cursor.isNull(_cursorIndexOfUploadedPercentage) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfRawCaption_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfMentionedUsers)) {
          _tmpAttachment = null;
        } else {
          // For example, extension "jpg" with every other attachment column NULL still builds an
          // Attachment with position 0, type 0 and all four flags false.
          _tmpAttachment = new Attachment();
          final int _tmp;
          // The upload-state columns feed differently named setters: isVideo goes to setEnabled,
          // isUploading to setHidden, isUploadComplete to setLocked, isErrorOccured to setPinned
          // and uploadedPercentage to setPosition. Keep these pairings if either side is renamed.
          _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
          _tmpAttachment.setEnabled(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploading);
          _tmpAttachment.setHidden(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadComplete);
          _tmpAttachment.setLocked(_tmp_2 != 0);
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsErrorOccured);
          _tmpAttachment.setPinned(_tmp_3 != 0);
          _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfUploadedPercentage));
          _tmpAttachment.setExtension(_cursor.getString(_cursorIndexOfExtension));
          _tmpAttachment.setTitle(_cursor.getString(_cursorIndexOfTitle_1));
          _tmpAttachment.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
          _tmpAttachment.setUrl(_cursor.getString(_cursorIndexOfUrl));
          _tmpAttachment.setCaption(_cursor.getString(_cursorIndexOfCaption));
          _tmpAttachment.setRawCaption(_cursor.getString(_cursorIndexOfRawCaption_1));
          // A NULL attachmentType becomes type 0 once the attachment exists.
          _tmpAttachment.setType(_cursor.getInt(_cursorIndexOfType_1));
          // The mention list is stored as one string column and parsed per row; the parsing rules,
          // including a null column, belong to MentionedUserJson.
          _tmpAttachment.setMentionedUsers(MentionedUserJson.fromString(_cursor.getString(_cursorIndexOfMentionedUsers)));
        }
        final UserData _tmpFrom;
        // The sender is null only when all of its columns, from user_id through isAdmin, are NULL,
        // for example for rows with no joined user.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfBirthdate) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfIsDisabled) && _cursor.isNull(_cursorIndexOfPointsEarned) && _cursor.isNull(_cursorIndexOfPointsBalance) && _cursor.isNull(_cursorIndexOfPointsRedeemed) && _cursor.isNull(_cursorIndexOfPreferredName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfAnniversaryYear) && _cursor.isNull(_cursorIndexOfFlagged) && _cursor.isNull(_cursorIndexOfIsAdmin)) {
          // When no sender data is joined, the message's from stays null.
          _tmpFrom = null;
        } else {
          _tmpFrom = new UserData();
          final Integer _tmpId;
          // id and status are the only sender fields that keep SQL NULL as a null Integer; the
          // other numeric sender fields turn NULL into 0 or false.
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            // A stored id of 0 becomes Integer 0, which is distinct from the null used for a
            // missing id.
            _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          }
          _tmpFrom.setId(_tmpId);
          // String fields go through getString, which gives null for a NULL column, so they need
          // no separate check.
          _tmpFrom.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
          _tmpFrom.setLastName(_cursor.getString(_cursorIndexOfLastName));
          _tmpFrom.setEmail(_cursor.getString(_cursorIndexOfEmail));
          _tmpFrom.setPhone(_cursor.getString(_cursorIndexOfPhone));
          _tmpFrom.setTitle(_cursor.getString(_cursorIndexOfType_2));
          _tmpFrom.setBio(_cursor.getString(_cursorIndexOfBio));
          _tmpFrom.setGender(_cursor.getString(_cursorIndexOfGender));
          _tmpFrom.setEmployeeId(_cursor.getString(_cursorIndexOfEmployeeId));
          _tmpFrom.setBirthDate(_cursor.getString(_cursorIndexOfBirthdate));
          _tmpFrom.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
          // Any non-zero isOwner value, such as 1 or 2, sets owner to true.
          _tmpFrom.setOwner(_tmp_4 != 0);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus_1);
          }
          _tmpFrom.setStatus(_tmpStatus);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
          _tmpFrom.setSelected(_tmp_5 != 0);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDisabled);
          _tmpFrom.setDisabled(_tmp_6 != 0);
          // The three points fields read NULL as 0, so a missing balance looks the same as a
          // balance of zero.
          _tmpFrom.setPointsEarned(_cursor.getInt(_cursorIndexOfPointsEarned));
          _tmpFrom.setPointsBalance(_cursor.getInt(_cursorIndexOfPointsBalance));
          _tmpFrom.setPointsRedeemed(_cursor.getInt(_cursorIndexOfPointsRedeemed));
          _tmpFrom.setPreferredName(_cursor.getString(_cursorIndexOfPreferredName));
          _tmpFrom.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
          _tmpFrom.setUrl(_cursor.getString(_cursorIndexOfUrl_1));
          _tmpFrom.setUniqueId(_cursor.getString(_cursorIndexOfUniqueId));
          // anniversaryYear likewise reads NULL as 0.
          _tmpFrom.setAnniversaryYear(_cursor.getInt(_cursorIndexOfAnniversaryYear));
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFlagged);
          _tmpFrom.setFlagged(_tmp_7 != 0);
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsAdmin);
          _tmpFrom.setAdmin(_tmp_8 != 0);
        }
        final UrlPreview _tmpUrlPreview;
        // A preview is created as soon as any one of its five columns is non-null, so a row
        // holding only a domain still produces a UrlPreview with a null title.
        if (_cursor.isNull(_cursorIndexOfTitle_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfUrl_2) && _cursor.isNull(_cursorIndexOfDomain)) {
          // When all five preview columns are NULL, the message has no preview.
          _tmpUrlPreview = null;
        } else {
          _tmpUrlPreview = new UrlPreview();
          _tmpUrlPreview.setTitle(_cursor.getString(_cursorIndexOfTitle_2));
          _tmpUrlPreview.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpUrlPreview.setImage(_cursor.getString(_cursorIndexOfImage));
          _tmpUrlPreview.setUrl(_cursor.getString(_cursorIndexOfUrl_2));
          _tmpUrlPreview.setDomain(_cursor.getString(_cursorIndexOfDomain));
        }
        final MessageHistory _item;
        // Every row gets its own MessageHistory instance.
        _item = new MessageHistory();
        final Long _tmpTimestamp;
        // A NULL "_id" stays a null Long rather than 0, so callers of getTimestamp must allow for
        // null.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          // getLong keeps the full 64-bit _id value.
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        // id is a string and is passed on as read, null included.
        _item.setId(_cursor.getString(_cursorIndexOfId));
        // Status, collapseGroupId and the view-related integers use getInt with no null check, so
        // NULL in those columns reaches the item as 0.
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmpIsDeleted;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_9 != 0;
        // For example, an isDeleted value of 1 marks the item deleted, while 0 or NULL leaves it
        // not deleted.
        _item.setDeleted(_tmpIsDeleted);
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setRoomType(_cursor.getString(_cursorIndexOfRoomType));
        _item.setRoomName(_cursor.getString(_cursorIndexOfRoomName));
        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
        // sentDate is stored text and is passed through without parsing. The display form comes
        // from uiTime later.
        _item.setSentDate(_cursor.getString(_cursorIndexOfSentDate));
        _item.setLocalMessageId(_cursor.getString(_cursorIndexOfLocalMessageId));
        final boolean _tmpNotification;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfNotification);
        _tmpNotification = _tmp_10 != 0;
        _item.setNotification(_tmpNotification);
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        final boolean _tmpCanSend;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfCanSend);
        _tmpCanSend = _tmp_11 != 0;
        _item.setCanSend(_tmpCanSend);
        _item.setRoomImage(_cursor.getString(_cursorIndexOfRoomImage));
        _item.setThreadId(_cursor.getString(_cursorIndexOfThreadId));
        _item.setCollapseGroupId(_cursor.getInt(_cursorIndexOfCollapseGroupId));
        // The message title comes from message_title, not from the sender's title column.
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setRawMessage(_cursor.getString(_cursorIndexOfRawMessage));
        _item.setRawCaption(_cursor.getString(_cursorIndexOfRawCaption));
        // This is the message's own mention list, separate from the attachment's list parsed
        // above, and it uses the same string converter.
        _item.setMentionUsers(MentionedUserJson.fromString(_cursor.getString(_cursorIndexOfMentionUsers)));
        _item.setDisplayType(_cursor.getInt(_cursorIndexOfViewType));
        // Each UI column maps to a setter under another name: uiTime to setFormattedSentDate,
        // UIMessageImage to setThumbnailUrl, UICaption to setAttachmentUrl, UIFilePath to
        // setFileSize, progressVisibility to setActionVisibility, and so on. When editing, follow
        // the index variable, not the setter name.
        _item.setFormattedSentDate(_cursor.getString(_cursorIndexOfUiTime));
        _item.setUserName(_cursor.getString(_cursorIndexOfUiUserName));
        // UIUserNameVisibility fills setGroupVisibility. Like the other visibility and icon ints,
        // it reads NULL as 0.
        _item.setGroupVisibility(_cursor.getInt(_cursorIndexOfUserNameVisibility));
        _item.setThumbnailUrl(_cursor.getString(_cursorIndexOfUiMessageImage));
        _item.setAttachmentUrl(_cursor.getString(_cursorIndexOfUiCaption));
        _item.setAttachmentVisibility(_cursor.getInt(_cursorIndexOfCaptionVisibility));
        _item.setMediaIcon(_cursor.getInt(_cursorIndexOfUiPlayIcon));
        _item.setMediaIconVisibility(_cursor.getInt(_cursorIndexOfPlayIconVisibility));
        _item.setStatusIcon(_cursor.getInt(_cursorIndexOfUiMessageStatusIcon));
        _item.setTypeIcon(_cursor.getInt(_cursorIndexOfUiInternalShareIcon));
        _item.setFileSize(_cursor.getString(_cursorIndexOfUiFilePath));
        _item.setActionVisibility(_cursor.getInt(_cursorIndexOfProgressVisibility));
        // progress is copied as an int with no clamping.
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final boolean _tmpIsRead;
        final int _tmp_12;
        // The isAudioPlaying column is what fills setRead.
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsAudioPlaying);
        _tmpIsRead = _tmp_12 != 0;
        _item.setRead(_tmpIsRead);
        // The nested objects are attached only after they are fully built, so a null sub-object
        // here always means all of its columns were NULL in this row.
        _item.setAttachment(_tmpAttachment);
        _item.setFrom(_tmpFrom);
        _item.setUrlPreview(_tmpUrlPreview);
        // Appending in loop order keeps the list in the same order as the cursor rows.
        _result.add(_item);
      }
      // The list holds only values read from the cursor, so it stays usable after the cursor is
      // closed in finally.
      return _result;
    } finally {
      // Closing in finally frees the cursor both on return and when any column lookup or converter
      // throws partway through the rows.
      _cursor.close();
    }
  }
  ;
}
