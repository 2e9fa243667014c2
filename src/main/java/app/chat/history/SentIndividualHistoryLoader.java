/*
 * Reads one result set of flattened chat-message rows and rebuilds each row as a MessageHistory
 * object with an optional Attachment, sender UserData and UrlPreview attached to it. The
 * constructor only stores the DAO and the query. call() runs that query against the DAO's
 * database, resolves every column name to an index once, then walks the cursor row by row. For
 * each row the three nested objects are built first, each left null when all of its columns are
 * NULL, and then the message's own fields are filled and the nested objects attached. The query is
 * held until finalize releases it.
 */
package app.chat.history;

import android.database.Cursor;

import app.mention.MentionedUserJson;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.socialfeed.newmodels.UrlPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to one MessageHistory, with the attachment, sender and link preview
 * built from the same row as nested objects. Rows keep the cursor's order, and an empty result
 * gives an empty list, never null.
 */
public class SentIndividualHistoryLoader implements Callable<List<MessageHistory>> {
  /**
   * The query is owned by this object: it is released in finalize, so callers should not release
   * it themselves or reuse it after handing it over.
   */
  public final androidx.room.RoomSQLiteQuery query;

  /**
   * Only its database field is used, and call() reads it afresh on every invocation instead of
   * keeping a connection in this loader.
   */
  public final MessageDao_Impl messageDao;

  // Releases the query once this callable is garbage collected.
  @Override
  public void finalize() {
    // finalize runs only after the loader has become unreachable, so no call() can still be using
    // the query when it is released here.
    query.release();
  }

  /**
   * Nothing is queried here. Both arguments are stored as given with no null check, so a null DAO
   * or query only fails later, in call() or finalize.
   */
  public SentIndividualHistoryLoader(MessageDao_Impl messageDao, androidx.room.RoomSQLiteQuery query) {
    this.messageDao = messageDao;
    this.query = query;
  }

  /**
   * Each call builds and returns a new ArrayList that holds no reference to the cursor, because
   * the cursor is closed before the list reaches the caller. Any exception from the query, a
   * column lookup or a mention converter propagates unchanged, and no partial list is returned.
   */
  @Override
  public List<MessageHistory> call() throws java.lang.Exception {
    // The query runs on the caller's thread each time call() is invoked, so call() should not run
    // on the UI thread.
    final Cursor _cursor = messageDao.database.query(query);
    // The cursor is closed in the finally block even when a column lookup or a row conversion
    // throws, so no cursor leaks on failure.
    try {
      // Column names are resolved once before the loop. getColumnIndexOrThrow fails the whole call
      // with IllegalArgumentException if the query does not select one of these names, so the
      // selected columns must match this list exactly.
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("_id");
      // The string column "id" feeds setId, while "_id" above feeds the timestamp. These two
      // similar names must not be exchanged.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // isDeleted, notification and canSend are flags. The loop reads each with getInt and sets
      // true for any value other than 0, and false for 0 or NULL.
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // roomType and roomName are plain strings copied to the message as read, with NULL staying
      // null.
      final int _cursorIndexOfRoomType = _cursor.getColumnIndexOrThrow("roomType");
      final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("roomName");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
      // localMessageId is read as a string, separate from both the "id" string and the "_id"
      // number.
      final int _cursorIndexOfLocalMessageId = _cursor.getColumnIndexOrThrow("localMessageId");
      final int _cursorIndexOfNotification = _cursor.getColumnIndexOrThrow("notification");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfCanSend = _cursor.getColumnIndexOrThrow("canSend");
      final int _cursorIndexOfRoomImage = _cursor.getColumnIndexOrThrow("roomImage");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      // collapseGroupId is read with getInt and no null check, so a NULL group id reaches the
      // message as 0.
      final int _cursorIndexOfCollapseGroupId = _cursor.getColumnIndexOrThrow("collapseGroupId");
      // Several tables share column names such as title, url and rawCaption, so the query must
      // alias them, as message_title, attachment_title and url_preview_title here. Otherwise
      // lookups by name would pick the wrong column.
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("message_title");
      final int _cursorIndexOfRawMessage = _cursor.getColumnIndexOrThrow("rawMessage");
      // The unprefixed rawCaption belongs to the message. The attachment's raw caption is read
      // from attachment_rawCaption further down.
      final int _cursorIndexOfRawCaption = _cursor.getColumnIndexOrThrow("rawCaption");
      final int _cursorIndexOfMentionUsers = _cursor.getColumnIndexOrThrow("mentionUsers");
      // viewType fills setDisplayType and uiTime fills setFormattedSentDate, so from this column
      // on the message setters are paired with columns of other names.
      final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("viewType");
      final int _cursorIndexOfFormattedSentDate = _cursor.getColumnIndexOrThrow("uiTime");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("UIUserName");
      final int _cursorIndexOfGroupVisibility = _cursor.getColumnIndexOrThrow("UIUserNameVisibility");
      // UIMessageImage goes to setThumbnailUrl and UICaption to setAttachmentUrl, both as plain
      // strings.
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("UIMessageImage");
      final int _cursorIndexOfAttachmentUrl = _cursor.getColumnIndexOrThrow("UICaption");
      final int _cursorIndexOfAttachmentVisibility = _cursor.getColumnIndexOrThrow("UICaptionVisibility");
      final int _cursorIndexOfMediaIcon = _cursor.getColumnIndexOrThrow("UIPlayIcon");
      final int _cursorIndexOfMediaIconVisibility = _cursor.getColumnIndexOrThrow("UIPlayIconVisibility");
      final int _cursorIndexOfStatusIcon = _cursor.getColumnIndexOrThrow("UIMessageStatusIcon");
      final int _cursorIndexOfTypeIcon = _cursor.getColumnIndexOrThrow("UIInternalShareIcon");
      // UIFilePath is read as a string into setFileSize, and progressVisibility as an int into
      // setActionVisibility. No conversion happens between column and field.
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("UIFilePath");
      final int _cursorIndexOfActionVisibility = _cursor.getColumnIndexOrThrow("progressVisibility");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      // The field names do not match the column names from here on, for example the "read" field
      // comes from isAudioPlaying. Keep each index paired with its column when editing, because a
      // swap would still compile.
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("isAudioPlaying");
      // These five columns fill the attachment, not the message: isVideo sets enabled, isUploading
      // hidden, isUploadComplete locked, isErrorOccured pinned and uploadedPercentage position.
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isVideo");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("isUploading");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("isUploadComplete");
      final int _cursorIndexOfPinned = _cursor.getColumnIndexOrThrow("isErrorOccured");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("uploadedPercentage");
      final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
      final int _cursorIndexOfTitle_1 = _cursor.getColumnIndexOrThrow("attachment_title");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      // attachmentUrl is the attachment's own URL column, distinct from the sender's url and the
      // preview's url_preview_url below.
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("attachmentUrl");
      final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
      final int _cursorIndexOfRawCaption_1 = _cursor.getColumnIndexOrThrow("attachment_rawCaption");
      final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("attachmentType");
      // attachment_mentioned_user holds the attachment's mention string, which is decoded per row
      // only inside the attachment branch.
      final int _cursorIndexOfMentionedUsers = _cursor.getColumnIndexOrThrow("attachment_mentioned_user");
      // user_id starts the 25 sender columns, which run through isAdmin. Every one of them appears
      // in the all-NULL test that decides whether a sender object is built.
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      // The plain title column is the sender's title, kept apart from message_title and
      // attachment_title.
      final int _cursorIndexOfTitle_2 = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfBirthDate = _cursor.getColumnIndexOrThrow("birthDate");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("isOwner");
      // user_status is the sender's status. Like user_id, it is read into a nullable Integer,
      // separate from the message's status column.
      final int _cursorIndexOfStatus_1 = _cursor.getColumnIndexOrThrow("user_status");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // The isDisable column fills the sender's setDisabled flag.
      final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("isDisable");
      final int _cursorIndexOfPointsEarned = _cursor.getColumnIndexOrThrow("pointsEarned");
      final int _cursorIndexOfPointsBalance = _cursor.getColumnIndexOrThrow("pointsBalance");
      final int _cursorIndexOfPointsRedeemed = _cursor.getColumnIndexOrThrow("pointsRedeemed");
      final int _cursorIndexOfPreferredName = _cursor.getColumnIndexOrThrow("preferredName");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfAnniversaryYear = _cursor.getColumnIndexOrThrow("anniversaryYear");
      final int _cursorIndexOfFlagged = _cursor.getColumnIndexOrThrow("flagged");
      final int _cursorIndexOfAdmin = _cursor.getColumnIndexOrThrow("isAdmin");
      // The last five columns form the link preview. Four carry the url_preview_ prefix, while
      // domain is read by its plain name.
      final int _cursorIndexOfTitle_3 = _cursor.getColumnIndexOrThrow("url_preview_title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("url_preview_description");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("url_preview_image");
      final int _cursorIndexOfUrl_2 = _cursor.getColumnIndexOrThrow("url_preview_url");
      final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
      // Sizing the list by the row count avoids regrowth. getCount() may force the whole result
      // window to load before the first row is read.
      final List<MessageHistory> _result = new ArrayList<MessageHistory>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited exactly once and an empty cursor skips the loop entirely.
      while (_cursor.moveToNext()) {
        // Embedded objects stay null when all of their columns are null.
        final Attachment _tmpAttachment;
        // The attachment is built only if at least one of its 13 columns is non-null. For example,
        // a row whose only attachment value is extension "pdf" still yields an Attachment, with
        // its ints read as 0 and its booleans as false.
        if (_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfLocked) && _cursor.isNull(_cursorIndexOfPinned) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfRawCaption_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfMentionedUsers)) {
          // When no attachment column is set, the message carries no attachment at all rather than
          // an empty Attachment.
          _tmpAttachment = null;
        } else {
          // For example, isVideo 1 and uploadedPercentage 40 with the rest NULL yields enabled
          // true, position 40, hidden, locked and pinned false, type 0 and null strings.
          _tmpAttachment = new Attachment();
          final boolean _tmpEnabled;
          final int _tmp;
          // getInt on a NULL column returns 0 in SQLite, so a null flag reads as false once an
          // Attachment exists.
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
          _tmpEnabled = _tmp != 0;
          _tmpAttachment.setEnabled(_tmpEnabled);
          final boolean _tmpHidden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
          _tmpHidden = _tmp_1 != 0;
          _tmpAttachment.setHidden(_tmpHidden);
          final boolean _tmpLocked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
          _tmpLocked = _tmp_2 != 0;
          _tmpAttachment.setLocked(_tmpLocked);
          final boolean _tmpPinned;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPinned);
          _tmpPinned = _tmp_3 != 0;
          _tmpAttachment.setPinned(_tmpPinned);
          final int _tmpPosition;
          // uploadedPercentage is copied as is into position, and nothing here limits it to 0
          // through 100.
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          _tmpAttachment.setPosition(_tmpPosition);
          final String _tmpExtension;
          // Text columns use getString, which returns null for a NULL column, so string fields
          // keep their nulls while numeric fields fall to 0.
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
          _tmpAttachment.setExtension(_tmpExtension);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle_1);
          _tmpAttachment.setTitle(_tmpTitle);
          final String _tmpThumbnail;
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          _tmpAttachment.setThumbnail(_tmpThumbnail);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _tmpAttachment.setUrl(_tmpUrl);
          final String _tmpCaption;
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          _tmpAttachment.setCaption(_tmpCaption);
          final String _tmpRawCaption;
          _tmpRawCaption = _cursor.getString(_cursorIndexOfRawCaption_1);
          _tmpAttachment.setRawCaption(_tmpRawCaption);
          final int _tmpType;
          // attachmentType is an int code with no null check, so a NULL type becomes 0 whenever
          // the attachment exists.
          _tmpType = _cursor.getInt(_cursorIndexOfType_1);
          _tmpAttachment.setType(_tmpType);
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfMentionedUsers);
          // Mention data is stored as a string and decoded here. A null or malformed string goes
          // to MentionedUserJson.fromString unchanged.
          _tmpAttachment.setMentionedUsers(MentionedUserJson.fromString(_tmp_4));
        }
        final UserData _tmpFrom;
        // The sender is null only when all 25 user columns are null, which is what a LEFT JOIN
        // gives when no user row matches.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfTitle_2) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfBirthDate) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfPointsEarned) && _cursor.isNull(_cursorIndexOfPointsBalance) && _cursor.isNull(_cursorIndexOfPointsRedeemed) && _cursor.isNull(_cursorIndexOfPreferredName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfAnniversaryYear) && _cursor.isNull(_cursorIndexOfFlagged) && _cursor.isNull(_cursorIndexOfAdmin)) {
          // A row with no sender data leaves the message's from as null.
          _tmpFrom = null;
        } else {
          // Once any sender column has a value, all 25 are read. For example, a row holding only
          // an email gets a UserData with that email, a null id and status, 0 points and every
          // flag false.
          _tmpFrom = new UserData();
          final Integer _tmpId;
          // id and user_status are nullable Integers and keep a real null. The other numeric user
          // fields fall back to 0 instead.
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            // The int is boxed into a non-null Integer, so a stored id of 0 stays 0 and is
            // distinct from a missing id.
            _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          }
          // Because setId takes the nullable Integer, a sender built from other columns can still
          // carry a null id when user_id is NULL.
          _tmpFrom.setId(_tmpId);
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          _tmpFrom.setFirstName(_tmpFirstName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          _tmpFrom.setLastName(_tmpLastName);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpFrom.setEmail(_tmpEmail);
          final String _tmpPhone;
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          _tmpFrom.setPhone(_tmpPhone);
          final String _tmpTitle_1;
          _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_2);
          _tmpFrom.setTitle(_tmpTitle_1);
          final String _tmpBio;
          _tmpBio = _cursor.getString(_cursorIndexOfBio);
          _tmpFrom.setBio(_tmpBio);
          final String _tmpGender;
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
          _tmpFrom.setGender(_tmpGender);
          final String _tmpEmployeeId;
          _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
          _tmpFrom.setEmployeeId(_tmpEmployeeId);
          final String _tmpBirthDate;
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
          _tmpFrom.setBirthDate(_tmpBirthDate);
          final String _tmpZipCode;
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
          _tmpFrom.setZipCode(_tmpZipCode);
          final boolean _tmpIsOwner;
          final int _tmp_5;
          // Boolean columns are stored as integers, and any non-zero value counts as true, so 2 or
          // -1 also read as true.
          _tmp_5 = _cursor.getInt(_cursorIndexOfOwner);
          _tmpIsOwner = _tmp_5 != 0;
          _tmpFrom.setOwner(_tmpIsOwner);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus_1);
          }
          _tmpFrom.setStatus(_tmpStatus);
          final boolean _tmpIsSelected;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfSelected);
          _tmpIsSelected = _tmp_6 != 0;
          _tmpFrom.setSelected(_tmpIsSelected);
          final boolean _tmpIsDisable;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfDisabled);
          _tmpIsDisable = _tmp_7 != 0;
          _tmpFrom.setDisabled(_tmpIsDisable);
          final int _tmpPointsEarned;
          // pointsEarned, pointsBalance and pointsRedeemed are plain ints, so a NULL in any of
          // them reads as 0, the same as a stored zero.
          _tmpPointsEarned = _cursor.getInt(_cursorIndexOfPointsEarned);
          _tmpFrom.setPointsEarned(_tmpPointsEarned);
          final int _tmpPointsBalance;
          _tmpPointsBalance = _cursor.getInt(_cursorIndexOfPointsBalance);
          _tmpFrom.setPointsBalance(_tmpPointsBalance);
          final int _tmpPointsRedeemed;
          _tmpPointsRedeemed = _cursor.getInt(_cursorIndexOfPointsRedeemed);
          _tmpFrom.setPointsRedeemed(_tmpPointsRedeemed);
          final String _tmpPreferredName;
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
          _tmpFrom.setPreferredName(_tmpPreferredName);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          _tmpFrom.setImageUrl(_tmpImageUrl);
          final String _tmpUrl_1;
          _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
          _tmpFrom.setUrl(_tmpUrl_1);
          final String _tmpUniqueId;
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
          _tmpFrom.setUniqueId(_tmpUniqueId);
          final int _tmpAnniversaryYear;
          // anniversaryYear also falls to 0 on NULL, and a reader cannot tell that apart from a
          // stored 0.
          _tmpAnniversaryYear = _cursor.getInt(_cursorIndexOfAnniversaryYear);
          _tmpFrom.setAnniversaryYear(_tmpAnniversaryYear);
          final boolean _tmpFlagged;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfFlagged);
          _tmpFlagged = _tmp_8 != 0;
          _tmpFrom.setFlagged(_tmpFlagged);
          final boolean _tmpIsAdmin;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfAdmin);
          _tmpIsAdmin = _tmp_9 != 0;
          _tmpFrom.setAdmin(_tmpIsAdmin);
        }
        final UrlPreview _tmpUrlPreview;
        // A link preview exists only if at least one of its five columns is non-null. Otherwise
        // the message carries a null preview.
        if (_cursor.isNull(_cursorIndexOfTitle_3) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfUrl_2) && _cursor.isNull(_cursorIndexOfDomain)) {
          // When all five preview columns are NULL, the message gets no preview object.
          _tmpUrlPreview = null;
        } else {
          // For example, a row with only url_preview_url set yields a UrlPreview holding that url,
          // with null title, description, image and domain.
          _tmpUrlPreview = new UrlPreview();
          final String _tmpTitle_2;
          _tmpTitle_2 = _cursor.getString(_cursorIndexOfTitle_3);
          _tmpUrlPreview.setTitle(_tmpTitle_2);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _tmpUrlPreview.setDescription(_tmpDescription);
          final String _tmpImage;
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
          _tmpUrlPreview.setImage(_tmpImage);
          final String _tmpUrl_2;
          _tmpUrl_2 = _cursor.getString(_cursorIndexOfUrl_2);
          _tmpUrlPreview.setUrl(_tmpUrl_2);
          final String _tmpDomain;
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          _tmpUrlPreview.setDomain(_tmpDomain);
        }
        final MessageHistory _item;
        // A new MessageHistory is created for every row, so no item shares its fields with
        // another.
        _item = new MessageHistory();
        final Long _tmpTimestamp;
        // The "_id" column fills the timestamp as a nullable Long, so a NULL stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          // getLong keeps the full 64-bit value of _id, unlike the int reads used for most other
          // numbers here.
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpId_1;
        // id is a string and is passed through as read, null included.
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final int _tmpStatus_1;
        // The message status is a primitive int, unlike the sender's nullable status, so NULL
        // becomes 0 here.
        _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus_1);
        final boolean _tmpIsDeleted;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpIsDeleted = _tmp_10 != 0;
        _item.setDeleted(_tmpIsDeleted);
        final String _tmpType_1;
        _tmpType_1 = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType_1);
        final String _tmpRoomType;
        _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
        _item.setRoomType(_tmpRoomType);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _item.setRoomName(_tmpRoomName);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpSentDate;
        // sentDate is kept as stored text and is not parsed. The formatted form comes separately
        // from uiTime.
        _tmpSentDate = _cursor.getString(_cursorIndexOfSentDate);
        _item.setSentDate(_tmpSentDate);
        final String _tmpLocalMessageId;
        _tmpLocalMessageId = _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.setLocalMessageId(_tmpLocalMessageId);
        final boolean _tmpIsNotification;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotification);
        _tmpIsNotification = _tmp_11 != 0;
        _item.setNotification(_tmpIsNotification);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final boolean _tmpHasCanSend;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCanSend);
        _tmpHasCanSend = _tmp_12 != 0;
        _item.setCanSend(_tmpHasCanSend);
        final String _tmpRoomImage;
        _tmpRoomImage = _cursor.getString(_cursorIndexOfRoomImage);
        _item.setRoomImage(_tmpRoomImage);
        final String _tmpThreadId;
        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final int _tmpCollapseGroupId;
        _tmpCollapseGroupId = _cursor.getInt(_cursorIndexOfCollapseGroupId);
        _item.setCollapseGroupId(_tmpCollapseGroupId);
        final String _tmpTitle_3;
        // The message title comes from the aliased message_title column, not from the sender's
        // plain title.
        _tmpTitle_3 = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle_3);
        final String _tmpRawMessage;
        _tmpRawMessage = _cursor.getString(_cursorIndexOfRawMessage);
        _item.setRawMessage(_tmpRawMessage);
        final String _tmpRawCaption_1;
        _tmpRawCaption_1 = _cursor.getString(_cursorIndexOfRawCaption);
        _item.setRawCaption(_tmpRawCaption_1);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfMentionUsers);
        // The message-level mention list is decoded apart from the attachment's own mention column
        // (attachment_mentioned_user), and the two can differ.
        _item.setMentionUsers(MentionedUserJson.fromString(_tmp_13));
        final int _tmpDisplayType;
        _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
        _item.setDisplayType(_tmpDisplayType);
        final String _tmpFormattedSentDate;
        _tmpFormattedSentDate = _cursor.getString(_cursorIndexOfFormattedSentDate);
        _item.setFormattedSentDate(_tmpFormattedSentDate);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final int _tmpGroupVisibility;
        // Visibility, icon and progress values are plain ints, and a NULL in any of them reads as
        // 0.
        _tmpGroupVisibility = _cursor.getInt(_cursorIndexOfGroupVisibility);
        _item.setGroupVisibility(_tmpGroupVisibility);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpAttachmentUrl;
        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        _item.setAttachmentUrl(_tmpAttachmentUrl);
        final int _tmpAttachmentVisibility;
        _tmpAttachmentVisibility = _cursor.getInt(_cursorIndexOfAttachmentVisibility);
        _item.setAttachmentVisibility(_tmpAttachmentVisibility);
        final int _tmpMediaIcon;
        _tmpMediaIcon = _cursor.getInt(_cursorIndexOfMediaIcon);
        _item.setMediaIcon(_tmpMediaIcon);
        final int _tmpMediaIconVisibility;
        _tmpMediaIconVisibility = _cursor.getInt(_cursorIndexOfMediaIconVisibility);
        _item.setMediaIconVisibility(_tmpMediaIconVisibility);
        final int _tmpStatusIcon;
        _tmpStatusIcon = _cursor.getInt(_cursorIndexOfStatusIcon);
        _item.setStatusIcon(_tmpStatusIcon);
        final int _tmpTypeIcon;
        _tmpTypeIcon = _cursor.getInt(_cursorIndexOfTypeIcon);
        _item.setTypeIcon(_tmpTypeIcon);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        // fileSize receives the UIFilePath string unchanged.
        _item.setFileSize(_tmpFileSize);
        final int _tmpActionVisibility;
        _tmpActionVisibility = _cursor.getInt(_cursorIndexOfActionVisibility);
        _item.setActionVisibility(_tmpActionVisibility);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        // progress is read as an int, with NULL becoming 0, and no range check is applied.
        _item.setProgress(_tmpProgress);
        final boolean _tmpIsRead;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfRead);
        _tmpIsRead = _tmp_14 != 0;
        _item.setRead(_tmpIsRead);
        // The nested objects are attached only after every scalar field is set, so each item is
        // complete before it is added to the list. Any of the three may be null.
        _item.setAttachment(_tmpAttachment);
        _item.setFrom(_tmpFrom);
        _item.setUrlPreview(_tmpUrlPreview);
        // Items are appended in cursor order, so the list order is the order the query produced.
        _result.add(_item);
      }
      // The list is returned before finally closes the cursor. This is safe to rely on because it
      // holds only values already read from the cursor, not the cursor itself.
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
