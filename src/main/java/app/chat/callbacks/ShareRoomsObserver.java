/*
 * When the share rooms arrive, builds one individual message per room with the share text and
 * recipient details and asks the share view model to send it. It then sends every message held in
 * InternalShareActivity.sharedMessages. Any exception stops the remaining sends and goes to
 * handleShareError.
 */
package app.chat.callbacks;

import androidx.lifecycle.Observer;

import app.chat.group.ShareViewModel;

import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.Room;

import java.util.ArrayList;

public class ShareRoomsObserver implements Observer<ArrayList<Room>> {
  public final InternalShareActivity activity;

  public ShareRoomsObserver(InternalShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(ArrayList<Room> rooms) {
    try {
      for (int i = 0; i < rooms.size(); i++) {
        Message message = new Message();
        message.setRoomId(rooms.get(i).getRoomId());
        // The display name is looked up in the recipient map by the room's id, under which the
        // recipient entries are stored.
        message.setRoomName(InternalShareActivity.getSelectedRecipients().get(rooms.get(i).getRoomId()));
        // Room i is paired with selected user i, so both lists must be in the same order. If there
        // are fewer users than rooms, the index exception ends the loop in the catch below.
        message.setOtherUserId(((ShareViewModel) InternalShareActivity.viewModelForReceiverId(activity)).getSelectedUserList().get(i).getId());
        message.setFirstName(((ShareViewModel) InternalShareActivity.viewModelForFirstName(activity)).getSelectedUserList().get(i).getFirstName());
        message.setLastName(((ShareViewModel) InternalShareActivity.viewModelForLastName(activity)).getSelectedUserList().get(i).getLastName());
        // Every message built here is typed individual, whatever kind the room is.
        message.setRoomType("individual");
        message.setMessage(InternalShareActivity.getShareText(activity));
        ((ShareViewModel) InternalShareActivity.viewModelForRoomShare(activity)).shareMessage(InternalShareActivity.getShareSource(activity), message);
      }
      // These pending messages go out after the per-room ones, through the same share source.
      for (Message message : InternalShareActivity.sharedMessages) {
        ((ShareViewModel) InternalShareActivity.viewModelForPendingShare(activity)).shareMessage(InternalShareActivity.getShareSource(activity), message);
      }
    } catch (Exception e) {
      e.printStackTrace();
      InternalShareActivity.handleShareError(activity, e);
    }
  }
}
