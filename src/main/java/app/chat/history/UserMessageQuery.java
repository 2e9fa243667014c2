/*
 * Loads a single Message and the user who sent it from the first row of a stored query. call()
 * opens a cursor on the DAO's database, resolves every column index by name, and builds a UserData
 * from the user columns. It then builds a Message from the message columns and attaches the user
 * as its sender. An empty result throws EmptyResultSetException instead of returning null, and the
 * cursor is closed in finally once opened. The query stays owned by this callable across calls
 * until finalize() releases it.
 */
package app.chat.history;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserMessageQuery implements Callable<Message> {
  // Held as long as this callable lives: call() re-executes it each time and only finalize()
  // releases it, so repeated calls work while the object is reachable.
  public final RoomSQLiteQuery query;

  // Serves only as the handle passed to the static MessageDao_Impl.getDatabase accessor.
  public final MessageDao_Impl messageDao;

  // Only stores the references; nothing touches the database until call() runs.
  public UserMessageQuery(MessageDao_Impl messageDao, RoomSQLiteQuery query) {
    this.messageDao = messageDao;
    this.query = query;
  }

  // Returns the pooled query once this callable is collected.
  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Message call() throws Exception {
    // Should this query call throw, there is no cursor yet and the try/finally below is skipped.
    final Cursor _cursor = MessageDao_Impl.getDatabase(messageDao).query(query);
    try {
      // Indices are all resolved up front, so a result lacking any named column fails with
      // IllegalArgumentException from getColumnIndexOrThrow even on an empty result, and the
      // cursor is still closed by finally.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("roomName");
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unreadCount");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfRoomType = _cursor.getColumnIndexOrThrow("roomType");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfNotification = _cursor.getColumnIndexOrThrow("notification");
      final int _cursorIndexOfMessageFirstName = _cursor.getColumnIndexOrThrow("message_firstName");
      final int _cursorIndexOfMessageLastName = _cursor.getColumnIndexOrThrow("message_lastName");
      final int _cursorIndexOfOtherUserId = _cursor.getColumnIndexOrThrow("otherUserId");
      final int _cursorIndexOfMessageIsSelected = _cursor.getColumnIndexOrThrow("message_isSelected");
      final int _cursorIndexOfCanSend = _cursor.getColumnIndexOrThrow("canSend");
      // Because one row carries both objects, the user's id and status are read from user_id and
      // user_status and the user's selection flag from isSelected, while the message takes id and
      // message_isSelected; mixing these names would put one object's values into the other.
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfBirthDate = _cursor.getColumnIndexOrThrow("birthDate");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("isOwner");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("user_status");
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
      final Message _result;
      // Just the first row is mapped; later rows are not read.
      if(_cursor.moveToFirst()) {
        final UserData _tmpUserData;
        // The embedded user is only built when at least one of its columns is non-null.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfBirthDate) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfIsDisable) && _cursor.isNull(_cursorIndexOfPointsEarned) && _cursor.isNull(_cursorIndexOfPointsBalance) && _cursor.isNull(_cursorIndexOfPointsRedeemed) && _cursor.isNull(_cursorIndexOfPreferredName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfAnniversaryYear) && _cursor.isNull(_cursorIndexOfFlagged) && _cursor.isNull(_cursorIndexOfIsAdmin))) {
          // Worked case: a row with all 25 user columns NULL gives a Message whose from is null; a
          // row where only firstName is non-null still produces a UserData, holding that name and
          // a null id.
          _tmpUserData = new UserData();
          final Integer _tmpId;
          // Only id and status are null-checked into Integer; every other numeric or boolean user
          // field is read by plain getInt, so NULL cannot survive as null in those fields.
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          }
          _tmpUserData.setId(_tmpId);
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          _tmpUserData.setFirstName(_tmpFirstName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          _tmpUserData.setLastName(_tmpLastName);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpUserData.setEmail(_tmpEmail);
          final String _tmpPhone;
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          _tmpUserData.setPhone(_tmpPhone);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpUserData.setTitle(_tmpTitle);
          final String _tmpBio;
          _tmpBio = _cursor.getString(_cursorIndexOfBio);
          _tmpUserData.setBio(_tmpBio);
          final String _tmpGender;
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
          _tmpUserData.setGender(_tmpGender);
          final String _tmpEmployeeId;
          _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
          _tmpUserData.setEmployeeId(_tmpEmployeeId);
          final String _tmpBirthDate;
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
          _tmpUserData.setBirthDate(_tmpBirthDate);
          final String _tmpZipCode;
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
          _tmpUserData.setZipCode(_tmpZipCode);
          final boolean _tmpIsOwner;
          // Integer columns become booleans by comparing with 0: 0 gives false, and any other
          // value, such as 1 or 5, gives true.
          _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
          _tmpUserData.setOwner(_tmpIsOwner);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _tmpUserData.setStatus(_tmpStatus);
          final boolean _tmpIsSelected;
          _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
          _tmpUserData.setSelected(_tmpIsSelected);
          final boolean _tmpIsDisabled;
          _tmpIsDisabled = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
          _tmpUserData.setDisabled(_tmpIsDisabled);
          final int _tmpPointsEarned;
          _tmpPointsEarned = _cursor.getInt(_cursorIndexOfPointsEarned);
          _tmpUserData.setPointsEarned(_tmpPointsEarned);
          final int _tmpPointsBalance;
          _tmpPointsBalance = _cursor.getInt(_cursorIndexOfPointsBalance);
          _tmpUserData.setPointsBalance(_tmpPointsBalance);
          final int _tmpPointsRedeemed;
          _tmpPointsRedeemed = _cursor.getInt(_cursorIndexOfPointsRedeemed);
          _tmpUserData.setPointsRedeemed(_tmpPointsRedeemed);
          final String _tmpPreferredName;
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
          _tmpUserData.setPreferredName(_tmpPreferredName);
          final String _tmpImage;
          // The sender's picture is read from imageUrl, separate from the message's own image
          // column that feeds Message.setImage further down.
          _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
          _tmpUserData.setImageUrl(_tmpImage);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _tmpUserData.setUrl(_tmpUrl);
          final String _tmpUniqueId;
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
          _tmpUserData.setUniqueId(_tmpUniqueId);
          final int _tmpAnniversaryYear;
          _tmpAnniversaryYear = _cursor.getInt(_cursorIndexOfAnniversaryYear);
          _tmpUserData.setAnniversaryYear(_tmpAnniversaryYear);
          final boolean _tmpIsFlagged;
          _tmpIsFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
          _tmpUserData.setFlagged(_tmpIsFlagged);
          final boolean _tmpIsAdmin;
          _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
          _tmpUserData.setAdmin(_tmpIsAdmin);
        }  else  {
          _tmpUserData = null;
        }
        // The Message is filled from the unprefixed and message_ columns, and the user built above
        // goes in last via setFrom.
        _result = new Message();
        final int _tmpId_1;
        // Read as a primitive int with no null check, unlike the user's user_id.
        _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId_1);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _result.setRoomName(_tmpRoomName);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.setUnreadCount(_tmpUnreadCount);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        _result.setMessageType(_tmpMessageType);
        final String _tmpRoomType;
        _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
        _result.setRoomType(_tmpRoomType);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpSentDate;
        _tmpSentDate = _cursor.getString(_cursorIndexOfSentDate);
        _result.setSentDate(_tmpSentDate);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final boolean _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        _result.setDeleted(_tmpIsDeleted);
        final boolean _tmpNotification;
        _tmpNotification = _cursor.getInt(_cursorIndexOfNotification) != 0;
        _result.setNotification(_tmpNotification);
        final String _tmpMessageFirstName;
        _tmpMessageFirstName = _cursor.getString(_cursorIndexOfMessageFirstName);
        _result.setFirstName(_tmpMessageFirstName);
        final String _tmpMessageLastName;
        _tmpMessageLastName = _cursor.getString(_cursorIndexOfMessageLastName);
        _result.setLastName(_tmpMessageLastName);
        final int _tmpOtherUserId;
        // Comes from its own otherUserId column as a plain int and is never checked against the
        // embedded user's id.
        _tmpOtherUserId = _cursor.getInt(_cursorIndexOfOtherUserId);
        _result.setOtherUserId(_tmpOtherUserId);
        final boolean _tmpMessageIsSelected;
        _tmpMessageIsSelected = _cursor.getInt(_cursorIndexOfMessageIsSelected) != 0;
        _result.setSelected(_tmpMessageIsSelected);
        final boolean _tmpCanSend;
        _tmpCanSend = _cursor.getInt(_cursorIndexOfCanSend) != 0;
        _result.setCanSend(_tmpCanSend);
        // Gets null when the guard found every user column NULL, so the returned Message may lack
        // a sender.
        _result.setFrom(_tmpUserData);
      } else {
        _result = null;
      }
      // Only an empty cursor leaves _result null, since any reached row produces a Message; that
      // case throws EmptyResultSetException with the SQL text rather than returning null.
      if(_result == null) {
        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
      }
      return _result;
    } finally {
      // Runs on normal return and on any exception raised after the cursor opened, covering the
      // column lookups and the empty-result throw.
      _cursor.close();
    }
  }
}
