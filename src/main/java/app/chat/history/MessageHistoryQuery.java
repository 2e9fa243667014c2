/*
 * Runs a prepared Room query against the database held by MessageDao_Impl and turns each result
 * row into a MessageHistory, all behind the Callable interface. call() first finds every column's
 * position by name, then walks the cursor. For each row it builds up to three nested objects
 * (attachment, sender, link preview) from their own column groups, fills the message's own fields,
 * and links the nested objects in. The query object is shared by every call and is released only
 * in finalize, so call() can run many times over this object's life, and each run opens and closes
 * its own cursor.
 */
package app.chat.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.mention.MentionedUserJson;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.socialfeed.newmodels.UrlPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the rows of a message history query to {@link MessageHistory} items, each with its
 * attachment, sender and link preview when any of their columns is set.
 */
public class MessageHistoryQuery implements Callable<List<MessageHistory>> {
    /**
     * The prepared statement with its bound arguments. Every call() reuses it, and it is handed
     * back through release() only when this object is finalized, so nothing else may release it
     * while call() can still run.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies the database that the query runs against; only its database field is used here.
     */
    public final MessageDao_Impl messageDao;

    /**
     * Stores both references and runs nothing; the query executes only when call() is invoked.
     */
    public MessageHistoryQuery(MessageDao_Impl messageDao, RoomSQLiteQuery query) {
        this.messageDao = messageDao;
        this.query = query;
    }

    /**
     * Ties the query's lifetime to this object: release runs when the garbage collector finalizes
     * it, not at the end of call(), and this is what lets call() be repeated with the same bound
     * arguments. When that happens depends on the collector, so the query may stay held for some
     * time after its last use.
     */
    @Override
    public void finalize() {
        query.release();
    }

    /**
     * Runs the query on whichever thread invokes it and builds a new list each time. Any exception
     * from the database, a column lookup or a setter propagates out after the cursor has been
     * closed.
     */
    @Override
    public List<MessageHistory> call() throws Exception {
        // The cursor is opened before the try, so if query() itself throws there is nothing to
        // close. From here on, the finally block closes it on every exit.
        Cursor _cursor = messageDao.database.query(query);
        try {
            // Every column is resolved by name before any row is read. A result set missing any
            // one of these names therefore fails at once with the exception from
            // getColumnIndexOrThrow, and no partial list is returned. The positions are found once
            // and reused for all rows.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfRoomType = _cursor.getColumnIndexOrThrow("roomType");
            int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("roomName");
            int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
            int _cursorIndexOfLocalMessageId = _cursor.getColumnIndexOrThrow("localMessageId");
            int _cursorIndexOfNotification = _cursor.getColumnIndexOrThrow("notification");
            int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
            int _cursorIndexOfCanSend = _cursor.getColumnIndexOrThrow("canSend");
            int _cursorIndexOfRoomImage = _cursor.getColumnIndexOrThrow("roomImage");
            int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
            int _cursorIndexOfCollapseGroupId = _cursor.getColumnIndexOrThrow("collapseGroupId");
            // Field names repeat across the nested objects, so the columns carry distinct names
            // such as message_title, attachment_rawCaption, user_id and url_preview_url, while the
            // sender keeps plain title and url. A numeric suffix on the index variable marks which
            // object it feeds.
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("message_title");
            int _cursorIndexOfRawMessage = _cursor.getColumnIndexOrThrow("rawMessage");
            int _cursorIndexOfRawCaption = _cursor.getColumnIndexOrThrow("rawCaption");
            int _cursorIndexOfMentionUsers = _cursor.getColumnIndexOrThrow("mentionUsers");
            int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("viewType");
            int _cursorIndexOfFormattedSentDate = _cursor.getColumnIndexOrThrow("uiTime");
            int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("UIUserName");
            int _cursorIndexOfGroupVisibility = _cursor.getColumnIndexOrThrow("UIUserNameVisibility");
            int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("UIMessageImage");
            int _cursorIndexOfAttachmentUrl = _cursor.getColumnIndexOrThrow("UICaption");
            int _cursorIndexOfAttachmentVisibility = _cursor.getColumnIndexOrThrow("UICaptionVisibility");
            int _cursorIndexOfMediaIcon = _cursor.getColumnIndexOrThrow("UIPlayIcon");
            int _cursorIndexOfMediaIconVisibility = _cursor.getColumnIndexOrThrow("UIPlayIconVisibility");
            int _cursorIndexOfStatusIcon = _cursor.getColumnIndexOrThrow("UIMessageStatusIcon");
            int _cursorIndexOfTypeIcon = _cursor.getColumnIndexOrThrow("UIInternalShareIcon");
            int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("UIFilePath");
            int _cursorIndexOfActionVisibility = _cursor.getColumnIndexOrThrow("progressVisibility");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            // isAudioPlaying sits next to the attachment columns but is not part of the
            // attachment's NULL test. It is read only into the message's read flag.
            int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("isAudioPlaying");
            int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isVideo");
            int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("isUploading");
            int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("isUploadComplete");
            int _cursorIndexOfPinned = _cursor.getColumnIndexOrThrow("isErrorOccured");
            int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("uploadedPercentage");
            int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
            int _cursorIndexOfTitle_1 = _cursor.getColumnIndexOrThrow("attachment_title");
            int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("attachmentUrl");
            int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
            int _cursorIndexOfRawCaption_1 = _cursor.getColumnIndexOrThrow("attachment_rawCaption");
            int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("attachmentType");
            int _cursorIndexOfMentionedUsers = _cursor.getColumnIndexOrThrow("attachment_mentioned_user");
            int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
            int _cursorIndexOfTitle_2 = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
            int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
            int _cursorIndexOfBirthDate = _cursor.getColumnIndexOrThrow("birthDate");
            int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
            int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("isOwner");
            int _cursorIndexOfStatus_1 = _cursor.getColumnIndexOrThrow("user_status");
            int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("isSelected");
            int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("isDisable");
            int _cursorIndexOfPointsEarned = _cursor.getColumnIndexOrThrow("pointsEarned");
            int _cursorIndexOfPointsBalance = _cursor.getColumnIndexOrThrow("pointsBalance");
            int _cursorIndexOfPointsRedeemed = _cursor.getColumnIndexOrThrow("pointsRedeemed");
            int _cursorIndexOfPreferredName = _cursor.getColumnIndexOrThrow("preferredName");
            int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
            int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
            int _cursorIndexOfAnniversaryYear = _cursor.getColumnIndexOrThrow("anniversaryYear");
            int _cursorIndexOfFlagged = _cursor.getColumnIndexOrThrow("flagged");
            int _cursorIndexOfAdmin = _cursor.getColumnIndexOrThrow("isAdmin");
            int _cursorIndexOfTitle_3 = _cursor.getColumnIndexOrThrow("url_preview_title");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("url_preview_description");
            int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("url_preview_image");
            int _cursorIndexOfUrl_2 = _cursor.getColumnIndexOrThrow("url_preview_url");
            int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
            // Presizing to getCount() avoids growth while adding. An empty result never enters the
            // loop and returns an empty list, never null.
            List<MessageHistory> _result = new ArrayList<MessageHistory>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances it and ends the
            // loop after the last row.
            while(_cursor.moveToNext()) {
                final Attachment _tmpAttachment;
                // The attachment is built only if at least one of its 13 columns, from isVideo
                // through attachment_mentioned_user, is non-NULL. A row whose attachment columns
                // are all NULL gets a null attachment instead of an object of defaults. Once any
                // one column is set, the rest are read directly, with no NULL test per column.
                if (! (_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfLocked) && _cursor.isNull(_cursorIndexOfPinned) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfRawCaption_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfMentionedUsers))) {
                    _tmpAttachment = new Attachment();
                    final boolean _tmp;
                    // Flags are stored as integers, and any nonzero value counts as true. For
                    // example, 2 gives true, and only 0 gives false.
                    _tmp = _cursor.getInt(_cursorIndexOfEnabled) != 0;
                    _tmpAttachment.setEnabled(_tmp);
                    final boolean _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHidden) != 0;
                    _tmpAttachment.setHidden(_tmp_1);
                    final boolean _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLocked) != 0;
                    _tmpAttachment.setLocked(_tmp_2);
                    final boolean _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPinned) != 0;
                    _tmpAttachment.setPinned(_tmp_3);
                    _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                    _tmpAttachment.setExtension(_cursor.getString(_cursorIndexOfExtension));
                    _tmpAttachment.setTitle(_cursor.getString(_cursorIndexOfTitle_1));
                    _tmpAttachment.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
                    _tmpAttachment.setUrl(_cursor.getString(_cursorIndexOfUrl));
                    _tmpAttachment.setCaption(_cursor.getString(_cursorIndexOfCaption));
                    _tmpAttachment.setRawCaption(_cursor.getString(_cursorIndexOfRawCaption_1));
                    _tmpAttachment.setType(_cursor.getInt(_cursorIndexOfType_1));
                    // The attachment keeps its own mention list from attachment_mentioned_user,
                    // separate from the message's mentionUsers column. MentionedUserJson parses
                    // the stored string.
                    _tmpAttachment.setMentionedUsers(MentionedUserJson.fromString(_cursor.getString(_cursorIndexOfMentionedUsers)));
                } else {
                    _tmpAttachment = null;
                }
                final UserData _tmpFrom;
                // The same all-NULL rule decides the sender, across 25 columns from user_id to
                // isAdmin. If every one of them is NULL, the message has no sender object.
                if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfTitle_2) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfBirthDate) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfPointsEarned) && _cursor.isNull(_cursorIndexOfPointsBalance) && _cursor.isNull(_cursorIndexOfPointsRedeemed) && _cursor.isNull(_cursorIndexOfPreferredName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfAnniversaryYear) && _cursor.isNull(_cursorIndexOfFlagged) && _cursor.isNull(_cursorIndexOfAdmin))) {
                    _tmpFrom = new UserData();
                    final Integer _tmpId;
                    // The id and status are nullable Integers and are the only sender columns
                    // tested for NULL one by one, so a NULL id stays null instead of becoming a
                    // number.
                    if (_cursor.isNull(_cursorIndexOfId_2)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId_2);
                    }
                    _tmpFrom.setId(_tmpId);
                    _tmpFrom.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                    _tmpFrom.setLastName(_cursor.getString(_cursorIndexOfLastName));
                    _tmpFrom.setEmail(_cursor.getString(_cursorIndexOfEmail));
                    _tmpFrom.setPhone(_cursor.getString(_cursorIndexOfPhone));
                    _tmpFrom.setTitle(_cursor.getString(_cursorIndexOfTitle_2));
                    _tmpFrom.setBio(_cursor.getString(_cursorIndexOfBio));
                    _tmpFrom.setGender(_cursor.getString(_cursorIndexOfGender));
                    _tmpFrom.setEmployeeId(_cursor.getString(_cursorIndexOfEmployeeId));
                    _tmpFrom.setBirthDate(_cursor.getString(_cursorIndexOfBirthDate));
                    _tmpFrom.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
                    final boolean _tmp_4;
                    // The owner, selected, disabled, flagged and admin flags follow the same
                    // nonzero-is-true rule; a stored 1 gives true.
                    _tmp_4 = _cursor.getInt(_cursorIndexOfOwner) != 0;
                    _tmpFrom.setOwner(_tmp_4);
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus_1);
                    }
                    _tmpFrom.setStatus(_tmpStatus);
                    final boolean _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfSelected) != 0;
                    _tmpFrom.setSelected(_tmp_5);
                    final boolean _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDisabled) != 0;
                    _tmpFrom.setDisabled(_tmp_6);
                    // The point counts and anniversary year are read as plain ints, with no NULL
                    // test of their own.
                    _tmpFrom.setPointsEarned(_cursor.getInt(_cursorIndexOfPointsEarned));
                    _tmpFrom.setPointsBalance(_cursor.getInt(_cursorIndexOfPointsBalance));
                    _tmpFrom.setPointsRedeemed(_cursor.getInt(_cursorIndexOfPointsRedeemed));
                    _tmpFrom.setPreferredName(_cursor.getString(_cursorIndexOfPreferredName));
                    _tmpFrom.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                    _tmpFrom.setUrl(_cursor.getString(_cursorIndexOfUrl_1));
                    _tmpFrom.setUniqueId(_cursor.getString(_cursorIndexOfUniqueId));
                    _tmpFrom.setAnniversaryYear(_cursor.getInt(_cursorIndexOfAnniversaryYear));
                    final boolean _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfFlagged) != 0;
                    _tmpFrom.setFlagged(_tmp_7);
                    final boolean _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfAdmin) != 0;
                    _tmpFrom.setAdmin(_tmp_8);
                } else {
                    _tmpFrom = null;
                }
                final UrlPreview _tmpUrlPreview;
                // A link preview needs only one of its five columns to be set. A row with just
                // domain filled still gets a preview object, and its other four fields are filled
                // from their NULL columns.
                if (! (_cursor.isNull(_cursorIndexOfTitle_3) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfUrl_2) && _cursor.isNull(_cursorIndexOfDomain))) {
                    _tmpUrlPreview = new UrlPreview();
                    _tmpUrlPreview.setTitle(_cursor.getString(_cursorIndexOfTitle_3));
                    _tmpUrlPreview.setDescription(_cursor.getString(_cursorIndexOfDescription));
                    _tmpUrlPreview.setImage(_cursor.getString(_cursorIndexOfImage));
                    _tmpUrlPreview.setUrl(_cursor.getString(_cursorIndexOfUrl_2));
                    _tmpUrlPreview.setDomain(_cursor.getString(_cursorIndexOfDomain));
                } else {
                    _tmpUrlPreview = null;
                }
                final MessageHistory _item;
                _item = new MessageHistory();
                final Long _tmpTimestamp;
                // The _id column feeds the timestamp, held as a nullable Long so that NULL stays
                // null. The string id column, read next, is a separate value.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setTimestamp(_tmpTimestamp);
                _item.setId(_cursor.getString(_cursorIndexOfId_1));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                final boolean _tmp_9;
                // The deleted, notification and canSend flags use the same nonzero-is-true
                // conversion.
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.setDeleted(_tmp_9);
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setRoomType(_cursor.getString(_cursorIndexOfRoomType));
                _item.setRoomName(_cursor.getString(_cursorIndexOfRoomName));
                _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                _item.setSentDate(_cursor.getString(_cursorIndexOfSentDate));
                _item.setLocalMessageId(_cursor.getString(_cursorIndexOfLocalMessageId));
                final boolean _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfNotification) != 0;
                _item.setNotification(_tmp_10);
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                final boolean _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfCanSend) != 0;
                _item.setCanSend(_tmp_11);
                _item.setRoomImage(_cursor.getString(_cursorIndexOfRoomImage));
                _item.setThreadId(_cursor.getString(_cursorIndexOfThreadId));
                _item.setCollapseGroupId(_cursor.getInt(_cursorIndexOfCollapseGroupId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setRawMessage(_cursor.getString(_cursorIndexOfRawMessage));
                _item.setRawCaption(_cursor.getString(_cursorIndexOfRawCaption));
                // Message-level mentions are parsed from mentionUsers, independently of the
                // attachment's list.
                _item.setMentionUsers(MentionedUserJson.fromString(_cursor.getString(_cursorIndexOfMentionUsers)));
                // The index variables follow the setters, not the column names. For example,
                // viewType feeds setDisplayType, UICaption feeds setAttachmentUrl and UIFilePath
                // feeds setFileSize.
                _item.setDisplayType(_cursor.getInt(_cursorIndexOfDisplayType));
                _item.setFormattedSentDate(_cursor.getString(_cursorIndexOfFormattedSentDate));
                _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
                _item.setGroupVisibility(_cursor.getInt(_cursorIndexOfGroupVisibility));
                _item.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
                _item.setAttachmentUrl(_cursor.getString(_cursorIndexOfAttachmentUrl));
                _item.setAttachmentVisibility(_cursor.getInt(_cursorIndexOfAttachmentVisibility));
                _item.setMediaIcon(_cursor.getInt(_cursorIndexOfMediaIcon));
                _item.setMediaIconVisibility(_cursor.getInt(_cursorIndexOfMediaIconVisibility));
                _item.setStatusIcon(_cursor.getInt(_cursorIndexOfStatusIcon));
                _item.setTypeIcon(_cursor.getInt(_cursorIndexOfTypeIcon));
                _item.setFileSize(_cursor.getString(_cursorIndexOfFileSize));
                _item.setActionVisibility(_cursor.getInt(_cursorIndexOfActionVisibility));
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                final boolean _tmp_12;
                // The read flag comes from the isAudioPlaying column.
                _tmp_12 = _cursor.getInt(_cursorIndexOfRead) != 0;
                _item.setRead(_tmp_12);
                // Each nested object is null when its whole column group was NULL in this row.
                _item.setAttachment(_tmpAttachment);
                _item.setFrom(_tmpFrom);
                _item.setUrlPreview(_tmpUrlPreview);
                _result.add(_item);
            }
            // Rows appear in the order the cursor yields them.
            return _result;
        } finally {
            // Closing here frees the cursor on every path, while the query object stays held for
            // later calls until finalize releases it.
            _cursor.close();
        }
    }
}
