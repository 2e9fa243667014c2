/*
 * Turns each page of a chat-history query into MessageHistory objects for the paging library: the
 * LimitOffsetDataSource base runs the query one slice at a time and hands each slice's cursor to
 * convertRows. For every row, convertRows first builds up to three nested objects, an Attachment,
 * the sender's UserData and a UrlPreview, each from its own group of columns and each left null
 * when all of that group's columns are NULL. It then fills the MessageHistory's own and display
 * columns and attaches the three. The factory that creates this source passes in the query and the
 * database.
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

/**
 * The wrapped query must return every column named in convertRows, or the first page load throws.
 */
public class MessageHistoryDataSource extends androidx.room.paging.LimitOffsetDataSource<MessageHistory> {
    public final MessageHistoryDataSourceFactory factory;

    /**
     * inTransaction and tableNames go straight to the base: the first decides whether the row
     * count and first page are read inside one transaction, and the listed tables are watched so
     * that a change to any of them invalidates this source and the paging library asks the factory
     * for a new one.
     */
    public MessageHistoryDataSource(MessageHistoryDataSourceFactory fac, androidx.room.RoomDatabase __db, androidx.room.RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... tableNames) {
        super(__db, sqLiteQuery, inTransaction, tableNames);
        factory = fac;
    }

    @Override
    public List<MessageHistory> convertRows(Cursor cursor) {
        // All column indexes are resolved once per page, before the loop, so each row costs only
        // index reads. getColumnIndexOrThrow throws IllegalArgumentException when a name is
        // absent, so dropping or renaming any of these columns in the query breaks every page, not
        // just the rows that use it.
        int _cursorIndexOfId = cursor.getColumnIndexOrThrow("_id");
        int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("id");
        int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
        int _cursorIndexOfIsDeleted = cursor.getColumnIndexOrThrow("isDeleted");
        int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
        int _cursorIndexOfRoomType = cursor.getColumnIndexOrThrow("roomType");
        int _cursorIndexOfRoomName = cursor.getColumnIndexOrThrow("roomName");
        int _cursorIndexOfMessage = cursor.getColumnIndexOrThrow("message");
        int _cursorIndexOfSentDate = cursor.getColumnIndexOrThrow("sentDate");
        int _cursorIndexOfLocalMessageId = cursor.getColumnIndexOrThrow("localMessageId");
        int _cursorIndexOfNotification = cursor.getColumnIndexOrThrow("notification");
        int _cursorIndexOfRoomId = cursor.getColumnIndexOrThrow("roomId");
        int _cursorIndexOfCanSend = cursor.getColumnIndexOrThrow("canSend");
        int _cursorIndexOfRoomImage = cursor.getColumnIndexOrThrow("roomImage");
        int _cursorIndexOfThreadId = cursor.getColumnIndexOrThrow("threadId");
        int _cursorIndexOfCollapseGroupId = cursor.getColumnIndexOrThrow("collapseGroupId");
        // Each index variable is tied to its column only by the string passed here, not by its
        // name: _cursorIndexOfTitle reads message_title, while the attachment, sender and preview
        // titles come from attachment_title, title and url_preview_title. The names must differ
        // because all groups share one row and each name maps to a single index.
        int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("message_title");
        int _cursorIndexOfRawMessage = cursor.getColumnIndexOrThrow("rawMessage");
        int _cursorIndexOfRawCaption = cursor.getColumnIndexOrThrow("rawCaption");
        int _cursorIndexOfMentionedUsers = cursor.getColumnIndexOrThrow("mentionUsers");
        int _cursorIndexOfDisplayType = cursor.getColumnIndexOrThrow("viewType");
        int _cursorIndexOfFormattedSentDate = cursor.getColumnIndexOrThrow("uiTime");
        int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("UIUserName");
        int _cursorIndexOfGroupVisibility = cursor.getColumnIndexOrThrow("UIUserNameVisibility");
        int _cursorIndexOfThumbnailUrl = cursor.getColumnIndexOrThrow("UIMessageImage");
        int _cursorIndexOfAttachmentUrl = cursor.getColumnIndexOrThrow("UICaption");
        int _cursorIndexOfAttachmentVisibility = cursor.getColumnIndexOrThrow("UICaptionVisibility");
        int _cursorIndexOfMediaIcon = cursor.getColumnIndexOrThrow("UIPlayIcon");
        int _cursorIndexOfMediaIconVisibility = cursor.getColumnIndexOrThrow("UIPlayIconVisibility");
        int _cursorIndexOfStatusIcon = cursor.getColumnIndexOrThrow("UIMessageStatusIcon");
        int _cursorIndexOfTypeIcon = cursor.getColumnIndexOrThrow("UIInternalShareIcon");
        // Several display columns feed setters with other names, for example UIFilePath into
        // setFileSize and UICaption into setAttachmentUrl; follow the string, not the variable,
        // when changing a mapping.
        int _cursorIndexOfFileSize = cursor.getColumnIndexOrThrow("UIFilePath");
        int _cursorIndexOfActionVisibility = cursor.getColumnIndexOrThrow("progressVisibility");
        int _cursorIndexOfProgress = cursor.getColumnIndexOrThrow("progress");
        // _cursorIndexOfIsRead through _cursorIndexOfPosition hold isAudioPlaying, isVideo,
        // isUploading, isUploadComplete, isErrorOccured and uploadedPercentage; the first goes to
        // MessageHistory.setRead, the other five to the Attachment's enabled, hidden, locked,
        // pinned and position.
        int _cursorIndexOfIsRead = cursor.getColumnIndexOrThrow("isAudioPlaying");
        int _cursorIndexOfIsEnabled = cursor.getColumnIndexOrThrow("isVideo");
        int _cursorIndexOfIsHidden = cursor.getColumnIndexOrThrow("isUploading");
        int _cursorIndexOfIsLocked = cursor.getColumnIndexOrThrow("isUploadComplete");
        int _cursorIndexOfIsPinned = cursor.getColumnIndexOrThrow("isErrorOccured");
        int _cursorIndexOfPosition = cursor.getColumnIndexOrThrow("uploadedPercentage");
        int _cursorIndexOfExtension = cursor.getColumnIndexOrThrow("extension");
        int _cursorIndexOfTitle_1 = cursor.getColumnIndexOrThrow("attachment_title");
        int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
        int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("attachmentUrl");
        int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
        int _cursorIndexOfRawCaption_1 = cursor.getColumnIndexOrThrow("attachment_rawCaption");
        int _cursorIndexOfType_1 = cursor.getColumnIndexOrThrow("attachmentType");
        int _cursorIndexOfMentionedUsers_1 = cursor.getColumnIndexOrThrow("attachment_mentioned_user");
        int _cursorIndexOfId_2 = cursor.getColumnIndexOrThrow("user_id");
        int _cursorIndexOfFirstName = cursor.getColumnIndexOrThrow("firstName");
        int _cursorIndexOfLastName = cursor.getColumnIndexOrThrow("lastName");
        int _cursorIndexOfEmail = cursor.getColumnIndexOrThrow("email");
        int _cursorIndexOfPhone = cursor.getColumnIndexOrThrow("phone");
        int _cursorIndexOfTitle_2 = cursor.getColumnIndexOrThrow("title");
        int _cursorIndexOfBio = cursor.getColumnIndexOrThrow("bio");
        int _cursorIndexOfGender = cursor.getColumnIndexOrThrow("gender");
        int _cursorIndexOfEmployeeId = cursor.getColumnIndexOrThrow("employeeId");
        int _cursorIndexOfBirthDate = cursor.getColumnIndexOrThrow("birthDate");
        int _cursorIndexOfZipCode = cursor.getColumnIndexOrThrow("zipCode");
        int _cursorIndexOfIsOwner = cursor.getColumnIndexOrThrow("isOwner");
        int _cursorIndexOfStatus_1 = cursor.getColumnIndexOrThrow("user_status");
        int _cursorIndexOfIsSelected = cursor.getColumnIndexOrThrow("isSelected");
        int _cursorIndexOfIsDisabled = cursor.getColumnIndexOrThrow("isDisable");
        int _cursorIndexOfPointsEarned = cursor.getColumnIndexOrThrow("pointsEarned");
        int _cursorIndexOfPointsBalance = cursor.getColumnIndexOrThrow("pointsBalance");
        int _cursorIndexOfPointsRedeemed = cursor.getColumnIndexOrThrow("pointsRedeemed");
        int _cursorIndexOfPreferredName = cursor.getColumnIndexOrThrow("preferredName");
        int _cursorIndexOfImageUrl = cursor.getColumnIndexOrThrow("imageUrl");
        int _cursorIndexOfUrl_1 = cursor.getColumnIndexOrThrow("url");
        int _cursorIndexOfUniqueId = cursor.getColumnIndexOrThrow("uniqueId");
        int _cursorIndexOfAnniversaryYear = cursor.getColumnIndexOrThrow("anniversaryYear");
        int _cursorIndexOfIsFlagged = cursor.getColumnIndexOrThrow("flagged");
        int _cursorIndexOfIsAdmin = cursor.getColumnIndexOrThrow("isAdmin");
        int _cursorIndexOfTitle_3 = cursor.getColumnIndexOrThrow("url_preview_title");
        int _cursorIndexOfDescription = cursor.getColumnIndexOrThrow("url_preview_description");
        int _cursorIndexOfImage = cursor.getColumnIndexOrThrow("url_preview_image");
        int _cursorIndexOfUrl_2 = cursor.getColumnIndexOrThrow("url_preview_url");
        int _cursorIndexOfDomain = cursor.getColumnIndexOrThrow("domain");
        // Presized to the page's row count so the list does not grow while rows are added.
        List<MessageHistory> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Attachment _tmpAttachment;
            // Boxed so that a NULL user_id or user_status can stay null instead of becoming 0.
            Integer _tmpUserId;
            Integer _tmpUserStatus;
            boolean flag;
            // An Attachment is built only when at least one of its thirteen columns is non-NULL;
            // when all thirteen are NULL the message gets a null attachment. If only extension is
            // set, an Attachment is still made: the four flags read false, position and type take
            // what getInt gives for NULL, which is 0 on Android's SQLite cursor, and the other
            // string fields stay null.
            if (!(cursor.isNull(_cursorIndexOfIsEnabled) && cursor.isNull(_cursorIndexOfIsHidden) && cursor.isNull(_cursorIndexOfIsLocked) && cursor.isNull(_cursorIndexOfIsPinned) && cursor.isNull(_cursorIndexOfPosition) && cursor.isNull(_cursorIndexOfExtension) && cursor.isNull(_cursorIndexOfTitle_1) && cursor.isNull(_cursorIndexOfThumbnail) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfCaption) && cursor.isNull(_cursorIndexOfRawCaption_1) && cursor.isNull(_cursorIndexOfType_1) && cursor.isNull(_cursorIndexOfMentionedUsers_1))) {
                _tmpAttachment = new Attachment();
                // Boolean columns are stored as integers: any nonzero value, such as 1 or 2,
                // becomes true, and 0 becomes false.
                int storedFlag = cursor.getInt(_cursorIndexOfIsEnabled);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpAttachment.setEnabled(flag);
                storedFlag = cursor.getInt(_cursorIndexOfIsHidden);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpAttachment.setHidden(flag);
                storedFlag = cursor.getInt(_cursorIndexOfIsLocked);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpAttachment.setLocked(flag);
                storedFlag = cursor.getInt(_cursorIndexOfIsPinned);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpAttachment.setPinned(flag);
                _tmpAttachment.setPosition(cursor.getInt(_cursorIndexOfPosition));
                _tmpAttachment.setExtension(cursor.getString(_cursorIndexOfExtension));
                _tmpAttachment.setTitle(cursor.getString(_cursorIndexOfTitle_1));
                _tmpAttachment.setThumbnail(cursor.getString(_cursorIndexOfThumbnail));
                _tmpAttachment.setUrl(cursor.getString(_cursorIndexOfUrl));
                _tmpAttachment.setCaption(cursor.getString(_cursorIndexOfCaption));
                _tmpAttachment.setRawCaption(cursor.getString(_cursorIndexOfRawCaption_1));
                _tmpAttachment.setType(cursor.getInt(_cursorIndexOfType_1));
                // The mention column holds text that MentionedUserJson.fromString turns into the
                // value setMentionedUsers takes; the message's own mentionUsers column goes
                // through the same converter.
                _tmpAttachment.setMentionedUsers(MentionedUserJson.fromString(cursor.getString(_cursorIndexOfMentionedUsers_1)));
            } else {
                _tmpAttachment = null;
            }
            UserData _tmpFrom;
            // The sender's UserData follows the same rule over twenty-five columns, from user_id
            // to isAdmin: if all are NULL the sender is null, and if any one is non-NULL a
            // UserData is built from the whole group.
            if (!(cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfPhone) && cursor.isNull(_cursorIndexOfTitle_2) && cursor.isNull(_cursorIndexOfBio) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfEmployeeId) && cursor.isNull(_cursorIndexOfBirthDate) && cursor.isNull(_cursorIndexOfZipCode) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfStatus_1) && cursor.isNull(_cursorIndexOfIsSelected) && cursor.isNull(_cursorIndexOfIsDisabled) && cursor.isNull(_cursorIndexOfPointsEarned) && cursor.isNull(_cursorIndexOfPointsBalance) && cursor.isNull(_cursorIndexOfPointsRedeemed) && cursor.isNull(_cursorIndexOfPreferredName) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfUrl_1) && cursor.isNull(_cursorIndexOfUniqueId) && cursor.isNull(_cursorIndexOfAnniversaryYear) && cursor.isNull(_cursorIndexOfIsFlagged) && cursor.isNull(_cursorIndexOfIsAdmin))) {
                _tmpFrom = new UserData();
                // Only user_id and user_status keep NULL as null; the point totals and
                // anniversaryYear go through getInt directly, so a NULL there reaches UserData as
                // 0. For example, a row with user_id NULL and firstName set gives a UserData with
                // a null id and that first name.
                if (cursor.isNull(_cursorIndexOfId_2)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = Integer.valueOf(cursor.getInt(_cursorIndexOfId_2));
                }
                _tmpFrom.setId(_tmpUserId);
                _tmpFrom.setFirstName(cursor.getString(_cursorIndexOfFirstName));
                _tmpFrom.setLastName(cursor.getString(_cursorIndexOfLastName));
                _tmpFrom.setEmail(cursor.getString(_cursorIndexOfEmail));
                _tmpFrom.setPhone(cursor.getString(_cursorIndexOfPhone));
                _tmpFrom.setTitle(cursor.getString(_cursorIndexOfTitle_2));
                _tmpFrom.setBio(cursor.getString(_cursorIndexOfBio));
                _tmpFrom.setGender(cursor.getString(_cursorIndexOfGender));
                _tmpFrom.setEmployeeId(cursor.getString(_cursorIndexOfEmployeeId));
                _tmpFrom.setBirthDate(cursor.getString(_cursorIndexOfBirthDate));
                _tmpFrom.setZipCode(cursor.getString(_cursorIndexOfZipCode));
                // isOwner, isSelected, isDisable, flagged and isAdmin each use the nonzero-is-true
                // rule, so a NULL in any of them gives false.
                int storedFlag = cursor.getInt(_cursorIndexOfIsOwner);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpFrom.setOwner(flag);
                if (cursor.isNull(_cursorIndexOfStatus_1)) {
                    _tmpUserStatus = null;
                } else {
                    _tmpUserStatus = Integer.valueOf(cursor.getInt(_cursorIndexOfStatus_1));
                }
                _tmpFrom.setStatus(_tmpUserStatus);
                storedFlag = cursor.getInt(_cursorIndexOfIsSelected);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpFrom.setSelected(flag);
                storedFlag = cursor.getInt(_cursorIndexOfIsDisabled);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpFrom.setDisabled(flag);
                _tmpFrom.setPointsEarned(cursor.getInt(_cursorIndexOfPointsEarned));
                _tmpFrom.setPointsBalance(cursor.getInt(_cursorIndexOfPointsBalance));
                _tmpFrom.setPointsRedeemed(cursor.getInt(_cursorIndexOfPointsRedeemed));
                _tmpFrom.setPreferredName(cursor.getString(_cursorIndexOfPreferredName));
                _tmpFrom.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
                _tmpFrom.setUrl(cursor.getString(_cursorIndexOfUrl_1));
                _tmpFrom.setUniqueId(cursor.getString(_cursorIndexOfUniqueId));
                _tmpFrom.setAnniversaryYear(cursor.getInt(_cursorIndexOfAnniversaryYear));
                storedFlag = cursor.getInt(_cursorIndexOfIsFlagged);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpFrom.setFlagged(flag);
                storedFlag = cursor.getInt(_cursorIndexOfIsAdmin);
                if (storedFlag != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                _tmpFrom.setAdmin(flag);
            } else {
                _tmpFrom = null;
            }
            UrlPreview _tmpUrlPreview;
            // The link preview needs only one of its five columns to be non-NULL: a row with just
            // url_preview_url set gives a UrlPreview whose url is that value and whose title,
            // description, image and domain are null.
            if (!(cursor.isNull(_cursorIndexOfTitle_3) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfUrl_2) && cursor.isNull(_cursorIndexOfDomain))) {
                _tmpUrlPreview = new UrlPreview();
                _tmpUrlPreview.setTitle(cursor.getString(_cursorIndexOfTitle_3));
                _tmpUrlPreview.setDescription(cursor.getString(_cursorIndexOfDescription));
                _tmpUrlPreview.setImage(cursor.getString(_cursorIndexOfImage));
                _tmpUrlPreview.setUrl(cursor.getString(_cursorIndexOfUrl_2));
                _tmpUrlPreview.setDomain(cursor.getString(_cursorIndexOfDomain));
            } else {
                _tmpUrlPreview = null;
            }
            // The MessageHistory itself is built for every row, whatever the nested objects turned
            // out to be; its own columns have no group null check.
            MessageHistory _item = new MessageHistory();
            Long _tmp;
            // _id and id are separate columns: _id is read as a nullable Long and stored through
            // setTimestamp, while id is the string identifier.
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmp = null;
            } else {
                _tmp = Long.valueOf(cursor.getLong(_cursorIndexOfId));
            }
            _item.setTimestamp(_tmp);
            _item.setId(cursor.getString(_cursorIndexOfId_1));
            _item.setStatus(cursor.getInt(_cursorIndexOfStatus));
            // isDeleted uses the nonzero-is-true rule, so 0 or NULL leaves the message not
            // deleted.
            int storedDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
            if (storedDeleted != 0) {
                flag = true;
            } else {
                flag = false;
            }
            _item.setDeleted(flag);
            _item.setType(cursor.getString(_cursorIndexOfType));
            _item.setRoomType(cursor.getString(_cursorIndexOfRoomType));
            _item.setRoomName(cursor.getString(_cursorIndexOfRoomName));
            _item.setMessage(cursor.getString(_cursorIndexOfMessage));
            _item.setSentDate(cursor.getString(_cursorIndexOfSentDate));
            _item.setLocalMessageId(cursor.getString(_cursorIndexOfLocalMessageId));
            // storedFlag and flag are reused for each flag, and each assignment fully overwrites
            // them, so the order of these reads does not matter.
            int storedFlag = cursor.getInt(_cursorIndexOfNotification);
            if (storedFlag != 0) {
                flag = true;
            } else {
                flag = false;
            }
            _item.setNotification(flag);
            _item.setRoomId(cursor.getString(_cursorIndexOfRoomId));
            storedFlag = cursor.getInt(_cursorIndexOfCanSend);
            if (storedFlag != 0) {
                flag = true;
            } else {
                flag = false;
            }
            _item.setCanSend(flag);
            _item.setRoomImage(cursor.getString(_cursorIndexOfRoomImage));
            _item.setThreadId(cursor.getString(_cursorIndexOfThreadId));
            // collapseGroupId and the view-type, visibility, icon and progress columns below are
            // read as plain ints, so a NULL in any of them arrives as 0.
            _item.setCollapseGroupId(cursor.getInt(_cursorIndexOfCollapseGroupId));
            _item.setTitle(cursor.getString(_cursorIndexOfTitle));
            _item.setRawMessage(cursor.getString(_cursorIndexOfRawMessage));
            _item.setRawCaption(cursor.getString(_cursorIndexOfRawCaption));
            _item.setMentionUsers(MentionedUserJson.fromString(cursor.getString(_cursorIndexOfMentionedUsers)));
            // From viewType down to isAudioPlaying the row carries display values kept with the
            // message; they are copied as stored, with no formatting or lookups here.
            _item.setDisplayType(cursor.getInt(_cursorIndexOfDisplayType));
            _item.setFormattedSentDate(cursor.getString(_cursorIndexOfFormattedSentDate));
            _item.setUserName(cursor.getString(_cursorIndexOfUserName));
            _item.setGroupVisibility(cursor.getInt(_cursorIndexOfGroupVisibility));
            _item.setThumbnailUrl(cursor.getString(_cursorIndexOfThumbnailUrl));
            _item.setAttachmentUrl(cursor.getString(_cursorIndexOfAttachmentUrl));
            _item.setAttachmentVisibility(cursor.getInt(_cursorIndexOfAttachmentVisibility));
            _item.setMediaIcon(cursor.getInt(_cursorIndexOfMediaIcon));
            _item.setMediaIconVisibility(cursor.getInt(_cursorIndexOfMediaIconVisibility));
            _item.setStatusIcon(cursor.getInt(_cursorIndexOfStatusIcon));
            _item.setTypeIcon(cursor.getInt(_cursorIndexOfTypeIcon));
            _item.setFileSize(cursor.getString(_cursorIndexOfFileSize));
            _item.setActionVisibility(cursor.getInt(_cursorIndexOfActionVisibility));
            _item.setProgress(cursor.getInt(_cursorIndexOfProgress));
            int storedRead = cursor.getInt(_cursorIndexOfIsRead);
            if (storedRead != 0) {
                flag = true;
            } else {
                flag = false;
            }
            _item.setRead(flag);
            // The nested objects built at the top of the loop are attached last; each may be null,
            // so code reading the attachment, sender or preview must allow for that.
            _item.setAttachment(_tmpAttachment);
            _item.setFrom(_tmpFrom);
            _item.setUrlPreview(_tmpUrlPreview);
            _result.add(_item);
        }
        // One MessageHistory per cursor row, in cursor order; the cursor is left open here for the
        // caller to close.
        return _result;
    }
}
