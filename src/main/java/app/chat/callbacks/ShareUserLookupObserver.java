/*
 * Handles the result of looking up a tapped user's conversation on the share screen. When a
 * conversation is found, it toggles that conversation in the activity's selected set and mirrors
 * the new state into ChatManager's flag for the room. When the lookup fails, it toggles the user
 * in the static recipient map and the view model's selected user list instead, then refreshes the
 * recipient display.
 */
package app.chat.callbacks;

import android.text.TextUtils;

import app.chat.group.ShareViewModel;
import app.chat.handlers.ChatManager;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.util.Utilities;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ShareUserLookupObserver implements SingleObserver<Message> {
  public final InternalShareActivity activity;
  public final UserData userData;

  public ShareUserLookupObserver(InternalShareActivity activity,
                                 UserData userData) {
    this.activity = activity;
    this.userData = userData;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onSuccess(Message conversationData) {
    if (InternalShareActivity.getSelectedConversations(activity).isConversationSelected(conversationData)) {
      InternalShareActivity.getSelectedConversations(activity).removeConversation(conversationData);
      // The flag follows the selection: false when the conversation is removed, true when it is
      // added.
      ChatManager.getInstance().setFlag(activity, conversationData.getRoomId(), false);
    } else {
      InternalShareActivity.getSelectedConversations(activity).addConversation(conversationData);
      ChatManager.getInstance().setFlag(activity, conversationData.getRoomId(), true);
    }
  }

  @Override
  public void onError(Throwable e) {
    try {
      Utilities.e("onError", "User Not found in database");
      // A user with an empty room id cannot be keyed in the recipient map, so the tap is ignored.
      if (!TextUtils.isEmpty(userData.getRoomId())) {
        // Toggle the user in the recipient selection.
        if (InternalShareActivity.getSelectedRecipients().containsKey(userData.getRoomId())) {
          InternalShareActivity.getSelectedRecipients().remove(userData.getRoomId());
          ((ShareViewModel) InternalShareActivity.viewModelForDeselect(activity)).removeSelectedUser(userData);
        } else {
          // The stored value is the label shown for the recipient: the group name when present,
          // otherwise the first and last name combined by Utilities.getUserName.
          InternalShareActivity.getSelectedRecipients().put(userData.getRoomId(), TextUtils.isEmpty(userData.getGroupName()) ? Utilities.getUserName(userData.getFirstName(), userData.getLastName()) : userData.getGroupName());
          ((ShareViewModel) InternalShareActivity.viewModelForSelect(activity)).addSelectedUser(userData);
        }
        InternalShareActivity.refreshRecipients(activity);
      }
    } catch (Exception ex) {
      // Any failure during the toggle goes to the activity's lookup error handler.
      InternalShareActivity.handleLookupError(activity, ex);
    }
  }
}
