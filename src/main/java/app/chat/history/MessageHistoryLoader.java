/*
 * Runs a prepared Room query and turns each cursor row into a MessageHistory. Each row also yields
 * an attachment, a sender UserData and a URL preview, built from the same flat row. The class is a
 * Callable, so call() can be handed to an executor; each call opens a cursor on the database
 * reached through MessageDao_Impl, reads every row and closes the cursor. Column positions are
 * looked up by name once, before the loop. For each row, each of the three embedded objects is
 * built only when at least one of its columns is non-NULL; then the flat message columns are
 * copied and the three objects are attached. The query itself is released only when the loader is
 * finalized, not at the end of a call.
 */
package app.chat.history;

import android.database.Cursor;

import app.mention.MentionedUserJson;
import androidx.room.RoomSQLiteQuery;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.socialfeed.newmodels.UrlPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one prepared query and the dao whose database runs it; nothing in call() releases the
 * query, so the same query object is executed on every call() of one loader.
 */
public class MessageHistoryLoader implements Callable<List<MessageHistory>>{
    /**
     * The prepared statement with its bound arguments, owned by this loader; the only release
     * shown is in finalize(), after which it must not be run again.
     */
    private final RoomSQLiteQuery query;

    /**
     * Used only to reach the database through the static MessageDao_Impl.getDatabase accessor; the
     * loader keeps no other state of its own.
     */
    private final MessageDao_Impl messageDao;

    /**
     * Only stores both references as given; no query runs and no cursor is opened until call(), so
     * building a loader does no database work.
     */
    public MessageHistoryLoader(MessageDao_Impl messageDao, RoomSQLiteQuery query){
        this.messageDao = messageDao;
        this.query = query;
    }

    /**
     * Returns the query to Room through release() when the garbage collector finalizes the loader,
     * which ties the release to the loader's lifetime rather than to any single call(); when that
     * happens is up to the runtime.
     */
    @Override public void finalize() {
        query.release();
    }

    /**
     * Runs the query once and returns a new list with one MessageHistory per row, in cursor order;
     * zero rows give an empty list, never null. A column missing from the result makes
     * getColumnIndexOrThrow throw IllegalArgumentException before any row is read, and the finally
     * block still closes the cursor.
     */
    @Override
    public List<MessageHistory> call() throws Exception {
        // The database is reached through a static accessor on MessageDao_Impl taking the dao
        // instance, not through a method on the instance itself.
        final Cursor _cursor = MessageDao_Impl.getDatabase(messageDao).query(query);
        // All cursor reads sit inside this try, so the finally below closes the cursor on normal
        // return and on any exception, including a failed column lookup.
        try {
            // Column positions are resolved by name once, before the loop, so each per-row read is
            // a plain index access. The names must match the query's result aliases exactly,
            // including prefixed ones such as message_title, attachment_title and
            // url_preview_title that give same-named fields of the message, attachment, sender and
            // preview separate indexes.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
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
            final int _cursorIndexOfCollapseGroupId = _cursor.getColumnIndexOrThrow("collapseGroupId");
            // Distinct from the sender's plain "title" column and from the attachment and preview
            // titles; each of the four title fields needs its own alias to get its own index.
            final int _cursorIndexOfMessageTitle = _cursor.getColumnIndexOrThrow("message_title");
            final int _cursorIndexOfRawMessage = _cursor.getColumnIndexOrThrow("rawMessage");
            final int _cursorIndexOfRawCaption = _cursor.getColumnIndexOrThrow("rawCaption");
            final int _cursorIndexOfMentionUsers = _cursor.getColumnIndexOrThrow("mentionUsers");
            final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
            final int _cursorIndexOfUiTime = _cursor.getColumnIndexOrThrow("uiTime");
            final int _cursorIndexOfUIUserName = _cursor.getColumnIndexOrThrow("UIUserName");
            final int _cursorIndexOfUIUserNameVisibility = _cursor.getColumnIndexOrThrow("UIUserNameVisibility");
            final int _cursorIndexOfUIMessageImage = _cursor.getColumnIndexOrThrow("UIMessageImage");
            final int _cursorIndexOfUICaption = _cursor.getColumnIndexOrThrow("UICaption");
            final int _cursorIndexOfUICaptionVisibility = _cursor.getColumnIndexOrThrow("UICaptionVisibility");
            final int _cursorIndexOfUIPlayIcon = _cursor.getColumnIndexOrThrow("UIPlayIcon");
            final int _cursorIndexOfUIPlayIconVisibility = _cursor.getColumnIndexOrThrow("UIPlayIconVisibility");
            final int _cursorIndexOfUIMessageStatusIcon = _cursor.getColumnIndexOrThrow("UIMessageStatusIcon");
            final int _cursorIndexOfUIInternalShareIcon = _cursor.getColumnIndexOrThrow("UIInternalShareIcon");
            final int _cursorIndexOfUIFilePath = _cursor.getColumnIndexOrThrow("UIFilePath");
            final int _cursorIndexOfProgressVisibility = _cursor.getColumnIndexOrThrow("progressVisibility");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            final int _cursorIndexOfIsAudioPlaying = _cursor.getColumnIndexOrThrow("isAudioPlaying");
            // isVideo begins the attachment group, which runs through attachment_mentioned_user;
            // the null test in the loop lists exactly these thirteen columns, so a new attachment
            // column has to be added both here and to that test.
            final int _cursorIndexOfIsVideo = _cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfIsUploading = _cursor.getColumnIndexOrThrow("isUploading");
            final int _cursorIndexOfIsUploadComplete = _cursor.getColumnIndexOrThrow("isUploadComplete");
            final int _cursorIndexOfIsErrorOccured = _cursor.getColumnIndexOrThrow("isErrorOccured");
            final int _cursorIndexOfUploadedPercentage = _cursor.getColumnIndexOrThrow("uploadedPercentage");
            final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
            final int _cursorIndexOfAttachmentTitle = _cursor.getColumnIndexOrThrow("attachment_title");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfAttachmentUrl = _cursor.getColumnIndexOrThrow("attachmentUrl");
            final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfAttachmentRawCaption = _cursor.getColumnIndexOrThrow("attachment_rawCaption");
            final int _cursorIndexOfAttachmentType = _cursor.getColumnIndexOrThrow("attachmentType");
            final int _cursorIndexOfAttachmentMentionedUser = _cursor.getColumnIndexOrThrow("attachment_mentioned_user");
            // Sender columns start here and run through isAdmin; the UserData null test below
            // checks all twenty-five of them, so adding a sender column means extending that test
            // too.
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
            final int _cursorIndexOfUserTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
            final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
            final int _cursorIndexOfBirthDate = _cursor.getColumnIndexOrThrow("birthDate");
            final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
            final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("isOwner");
            final int _cursorIndexOfUserStatus = _cursor.getColumnIndexOrThrow("user_status");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfIsDisable = _cursor.getColumnIndexOrThrow("isDisable");
            final int _cursorIndexOfPointsEarned = _cursor.getColumnIndexOrThrow("pointsEarned");
            final int _cursorIndexOfPointsBalance = _cursor.getColumnIndexOrThrow("pointsBalance");
            final int _cursorIndexOfPointsRedeemed = _cursor.getColumnIndexOrThrow("pointsRedeemed");
            final int _cursorIndexOfPreferredName = _cursor.getColumnIndexOrThrow("preferredName");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
            final int _cursorIndexOfAnniversaryYear = _cursor.getColumnIndexOrThrow("anniversaryYear");
            final int _cursorIndexOfFlagged = _cursor.getColumnIndexOrThrow("flagged");
            final int _cursorIndexOfIsAdmin = _cursor.getColumnIndexOrThrow("isAdmin");
            // The five preview columns close the list; domain has no prefix but belongs to the
            // UrlPreview group, as the preview null test shows.
            final int _cursorIndexOfPreviewTitle = _cursor.getColumnIndexOrThrow("url_preview_title");
            final int _cursorIndexOfPreviewDescription = _cursor.getColumnIndexOrThrow("url_preview_description");
            final int _cursorIndexOfPreviewImage = _cursor.getColumnIndexOrThrow("url_preview_image");
            final int _cursorIndexOfPreviewUrl = _cursor.getColumnIndexOrThrow("url_preview_url");
            final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
            // Presizing with getCount(), the number of rows returned, avoids growing the list
            // while rows are added.
            final List<MessageHistory> _result = new ArrayList<MessageHistory>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() both advances and reports
            // whether a row exists; with zero rows the body never runs.
            while(_cursor.moveToNext()) {
                final Attachment _tmpAttachment;
                // An Attachment is created only if at least one of its thirteen columns is
                // non-NULL; when all are NULL the message gets a null attachment. Example: a row
                // with only attachment_title set still yields an Attachment, with that title
                // filled in and every other field taken from cursor reads of NULL values.
                if (! (_cursor.isNull(_cursorIndexOfIsVideo) && _cursor.isNull(_cursorIndexOfIsUploading) && _cursor.isNull(_cursorIndexOfIsUploadComplete) && _cursor.isNull(_cursorIndexOfIsErrorOccured) && _cursor.isNull(_cursorIndexOfUploadedPercentage) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfAttachmentTitle) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfAttachmentUrl) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfAttachmentRawCaption) && _cursor.isNull(_cursorIndexOfAttachmentType) && _cursor.isNull(_cursorIndexOfAttachmentMentionedUser))) {
                    // Every one of the thirteen columns is then written onto the new object, none
                    // skipped, so no field keeps a default from the Attachment constructor.
                    _tmpAttachment = new Attachment();
                    final boolean _tmp;
                    // Integer flags become booleans by comparing with 0, so any non-zero value,
                    // not only 1, reads as true. Here isVideo feeds setEnabled; the pairing of
                    // each column with its setter is set only by this code.
                    _tmp = _cursor.getInt(_cursorIndexOfIsVideo) != 0;
                    _tmpAttachment.setEnabled(_tmp);
                    final boolean _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploading) != 0;
                    _tmpAttachment.setHidden(_tmp_1);
                    final boolean _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadComplete) != 0;
                    _tmpAttachment.setLocked(_tmp_2);
                    final boolean _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsErrorOccured) != 0;
                    _tmpAttachment.setPinned(_tmp_3);
                    // uploadedPercentage goes into setPosition as an int. Individual attachment
                    // columns get no null check, so a NULL here becomes whatever getInt returns
                    // for NULL on this cursor.
                    _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfUploadedPercentage));
                    _tmpAttachment.setExtension(_cursor.getString(_cursorIndexOfExtension));
                    _tmpAttachment.setTitle(_cursor.getString(_cursorIndexOfAttachmentTitle));
                    _tmpAttachment.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
                    _tmpAttachment.setUrl(_cursor.getString(_cursorIndexOfAttachmentUrl));
                    _tmpAttachment.setCaption(_cursor.getString(_cursorIndexOfCaption));
                    _tmpAttachment.setRawCaption(_cursor.getString(_cursorIndexOfAttachmentRawCaption));
                    // attachmentType is likewise read with getInt and no boxed null check, so a
                    // NULL cannot be told apart from the value getInt returns for it.
                    _tmpAttachment.setType(_cursor.getInt(_cursorIndexOfAttachmentType));
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfAttachmentMentionedUser);
                    // Mentioned users are stored in one string column and turned into objects
                    // through MentionedUserJson.fromString; the message's own mentionUsers column
                    // below uses the same converter, so both share one stored format.
                    _tmpAttachment.setMentionedUsers(MentionedUserJson.fromString(_tmp_4));
                } else  {
                    // No attachment column was set in this row, so setAttachment further down is
                    // called with null.
                    _tmpAttachment = null;
                }
                final UserData _tmpFrom;
                // The sender follows the same rule over its twenty-five columns: a UserData exists
                // only if any column from user_id to isAdmin is non-NULL, so a row with all of
                // them NULL gets a null sender.
                if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfUserTitle) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfBirthDate) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfUserStatus) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfIsDisable) && _cursor.isNull(_cursorIndexOfPointsEarned) && _cursor.isNull(_cursorIndexOfPointsBalance) && _cursor.isNull(_cursorIndexOfPointsRedeemed) && _cursor.isNull(_cursorIndexOfPreferredName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfAnniversaryYear) && _cursor.isNull(_cursorIndexOfFlagged) && _cursor.isNull(_cursorIndexOfIsAdmin))) {
                    _tmpFrom = new UserData();
                    final Integer _tmpId;
                    // The user id is boxed, so a NULL user_id stays null instead of becoming a
                    // number; this matters when the sender exists only because another column,
                    // such as firstName, is set.
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfUserId);
                    }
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
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfUserTitle);
                    _tmpFrom.setTitle(_tmpTitle);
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
                    // isOwner, isSelected, isDisable, flagged and isAdmin are all read as
                    // non-zero-is-true with no null check, unlike user_id and user_status.
                    _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
                    _tmpFrom.setOwner(_tmpIsOwner);
                    // Status is the second boxed sender field: NULL gives null, and any stored
                    // integer is passed through unchanged.
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfUserStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                    }
                    _tmpFrom.setStatus(_tmpStatus);
                    final boolean _tmpIsSelected;
                    _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                    _tmpFrom.setSelected(_tmpIsSelected);
                    final boolean _tmpIsDisabled;
                    _tmpIsDisabled = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
                    _tmpFrom.setDisabled(_tmpIsDisabled);
                    // The three point counters and anniversaryYear are read into primitive ints,
                    // so a NULL in them never reaches the UserData as null.
                    final int _tmpPointsEarned;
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
                    final String _tmpUrl;
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    _tmpFrom.setUrl(_tmpUrl);
                    final String _tmpUniqueId;
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                    _tmpFrom.setUniqueId(_tmpUniqueId);
                    final int _tmpAnniversaryYear;
                    _tmpAnniversaryYear = _cursor.getInt(_cursorIndexOfAnniversaryYear);
                    _tmpFrom.setAnniversaryYear(_tmpAnniversaryYear);
                    final boolean _tmpFlagged;
                    _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
                    _tmpFrom.setFlagged(_tmpFlagged);
                    final boolean _tmpIsAdmin;
                    _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
                    _tmpFrom.setAdmin(_tmpIsAdmin);
                } else  {
                    _tmpFrom = null;
                }
                final UrlPreview _tmpUrlPreview;
                // The preview exists only if any of its five columns is non-NULL; with all five
                // NULL the message gets a null preview.
                if (! (_cursor.isNull(_cursorIndexOfPreviewTitle) && _cursor.isNull(_cursorIndexOfPreviewDescription) && _cursor.isNull(_cursorIndexOfPreviewImage) && _cursor.isNull(_cursorIndexOfPreviewUrl) && _cursor.isNull(_cursorIndexOfDomain))) {
                    // Every preview field is a string read with getString, with no per-field null
                    // check.
                    _tmpUrlPreview = new UrlPreview();
                    final String _tmpTitle_1;
                    _tmpTitle_1 = _cursor.getString(_cursorIndexOfPreviewTitle);
                    _tmpUrlPreview.setTitle(_tmpTitle_1);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfPreviewDescription);
                    _tmpUrlPreview.setDescription(_tmpDescription);
                    final String _tmpImage;
                    _tmpImage = _cursor.getString(_cursorIndexOfPreviewImage);
                    _tmpUrlPreview.setImage(_tmpImage);
                    final String _tmpUrl_1;
                    _tmpUrl_1 = _cursor.getString(_cursorIndexOfPreviewUrl);
                    _tmpUrlPreview.setUrl(_tmpUrl_1);
                    final String _tmpDomain;
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                    _tmpUrlPreview.setDomain(_tmpDomain);
                } else  {
                    _tmpUrlPreview = null;
                }
                // The message itself is created for every row, after its three optional parts have
                // been decided; those parts are attached at the end.
                final MessageHistory _item;
                _item = new MessageHistory();
                final Long _tmpTimestamp;
                // _id is the only long-valued column and is boxed, so NULL gives a null timestamp.
                // It goes through setTimestamp, while the string id column below goes through
                // setId.
                if (_cursor.isNull(_cursorIndexOfRowId)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfRowId);
                }
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpId_1;
                // The message id is a string, separate from the numeric _id read above.
                _tmpId_1 = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId_1);
                final int _tmpStatus_1;
                _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus_1);
                final boolean _tmpIsDeleted;
                // isDeleted, and later notification and canSend, are read as non-zero-is-true.
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.setDeleted(_tmpIsDeleted);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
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
                _tmpSentDate = _cursor.getString(_cursorIndexOfSentDate);
                _item.setSentDate(_tmpSentDate);
                final String _tmpLocalMessageId;
                _tmpLocalMessageId = _cursor.getString(_cursorIndexOfLocalMessageId);
                _item.setLocalMessageId(_tmpLocalMessageId);
                final boolean _tmpNotification;
                _tmpNotification = _cursor.getInt(_cursorIndexOfNotification) != 0;
                _item.setNotification(_tmpNotification);
                final String _tmpRoomId;
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
                _item.setRoomId(_tmpRoomId);
                final boolean _tmpCanSend;
                _tmpCanSend = _cursor.getInt(_cursorIndexOfCanSend) != 0;
                _item.setCanSend(_tmpCanSend);
                final String _tmpRoomImage;
                _tmpRoomImage = _cursor.getString(_cursorIndexOfRoomImage);
                _item.setRoomImage(_tmpRoomImage);
                final String _tmpThreadId;
                _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                _item.setThreadId(_tmpThreadId);
                final int _tmpCollapseGroupId;
                // collapseGroupId is read as a primitive int, so a NULL cannot stay null here.
                _tmpCollapseGroupId = _cursor.getInt(_cursorIndexOfCollapseGroupId);
                _item.setCollapseGroupId(_tmpCollapseGroupId);
                final String _tmpTitle_2;
                _tmpTitle_2 = _cursor.getString(_cursorIndexOfMessageTitle);
                _item.setTitle(_tmpTitle_2);
                final String _tmpRawMessage;
                _tmpRawMessage = _cursor.getString(_cursorIndexOfRawMessage);
                _item.setRawMessage(_tmpRawMessage);
                final String _tmpRawCaption;
                _tmpRawCaption = _cursor.getString(_cursorIndexOfRawCaption);
                _item.setRawCaption(_tmpRawCaption);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfMentionUsers);
                // Same conversion as for the attachment's mentioned users, applied to the
                // message-level mentionUsers column.
                _item.setMentionUsers(MentionedUserJson.fromString(_tmp_5));
                final int _tmpViewType;
                _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
                // From here the display columns go into setters whose names differ from the column
                // names, for example viewType into setDisplayType and uiTime into
                // setFormattedSentDate; renaming either side means updating the pair here.
                _item.setDisplayType(_tmpViewType);
                final String _tmpUiTime;
                _tmpUiTime = _cursor.getString(_cursorIndexOfUiTime);
                _item.setFormattedSentDate(_tmpUiTime);
                final String _tmpUIUserName;
                _tmpUIUserName = _cursor.getString(_cursorIndexOfUIUserName);
                _item.setUserName(_tmpUIUserName);
                final int _tmpUIUserNameVisibility;
                _tmpUIUserNameVisibility = _cursor.getInt(_cursorIndexOfUIUserNameVisibility);
                // UIUserNameVisibility is stored through setGroupVisibility and UIMessageImage
                // through setThumbnailUrl.
                _item.setGroupVisibility(_tmpUIUserNameVisibility);
                final String _tmpUIMessageImage;
                _tmpUIMessageImage = _cursor.getString(_cursorIndexOfUIMessageImage);
                _item.setThumbnailUrl(_tmpUIMessageImage);
                final String _tmpUICaption;
                _tmpUICaption = _cursor.getString(_cursorIndexOfUICaption);
                // UICaption is copied into setAttachmentUrl, and UICaptionVisibility into
                // setAttachmentVisibility; the pairing comes from this code, not from the names.
                _item.setAttachmentUrl(_tmpUICaption);
                final int _tmpUICaptionVisibility;
                _tmpUICaptionVisibility = _cursor.getInt(_cursorIndexOfUICaptionVisibility);
                _item.setAttachmentVisibility(_tmpUICaptionVisibility);
                final int _tmpUIPlayIcon;
                _tmpUIPlayIcon = _cursor.getInt(_cursorIndexOfUIPlayIcon);
                _item.setMediaIcon(_tmpUIPlayIcon);
                final int _tmpUIPlayIconVisibility;
                _tmpUIPlayIconVisibility = _cursor.getInt(_cursorIndexOfUIPlayIconVisibility);
                _item.setMediaIconVisibility(_tmpUIPlayIconVisibility);
                final int _tmpUIMessageStatusIcon;
                _tmpUIMessageStatusIcon = _cursor.getInt(_cursorIndexOfUIMessageStatusIcon);
                _item.setStatusIcon(_tmpUIMessageStatusIcon);
                final int _tmpUIInternalShareIcon;
                _tmpUIInternalShareIcon = _cursor.getInt(_cursorIndexOfUIInternalShareIcon);
                _item.setTypeIcon(_tmpUIInternalShareIcon);
                final String _tmpUIFilePath;
                _tmpUIFilePath = _cursor.getString(_cursorIndexOfUIFilePath);
                // UIFilePath goes into setFileSize and progressVisibility into
                // setActionVisibility.
                _item.setFileSize(_tmpUIFilePath);
                final int _tmpProgressVisibility;
                _tmpProgressVisibility = _cursor.getInt(_cursorIndexOfProgressVisibility);
                _item.setActionVisibility(_tmpProgressVisibility);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final boolean _tmpIsRead;
                // isAudioPlaying is read as non-zero-is-true and stored through setRead.
                _tmpIsRead = _cursor.getInt(_cursorIndexOfIsAudioPlaying) != 0;
                _item.setRead(_tmpIsRead);
                // The three optional parts are attached last; each may be null, as decided by its
                // all-NULL test above.
                _item.setAttachment(_tmpAttachment);
                _item.setFrom(_tmpFrom);
                _item.setUrlPreview(_tmpUrlPreview);
                // Items are appended in cursor order, so the list keeps whatever ordering the
                // query imposes.
                _result.add(_item);
            }
            // Returning from inside try still runs the finally, so the cursor is closed before the
            // caller receives the list; the returned objects hold copied values, not the cursor.
            return _result;
        } finally {
            // Only the cursor is closed here; the query stays unreleased for later calls until
            // finalize() runs.
            _cursor.close();
        }
    }
}
