/*
 * Receives results from the media picker on the chat screen. A successful pick sends the chosen
 * media through the room's view model, with the comment box text as its caption. Both outcomes
 * clear AppSettings.isGreetingShown.
 */
package app.chat.callbacks;

import app.chat.group.ChatRoomViewModel;
import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.chat.activities.ChatActivity;

import java.util.ArrayList;

public class ChatMentionListener implements MediaPickerLauncher.PickerCallback {
  public final ChatActivity activity;

  public ChatMentionListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPicked(MediaPickerLauncher.MediaType type, ArrayList mediaList) {
    // The flag is cleared before sending, the same as on the error path.
    AppSettings.isGreetingShown = false;
    ((ChatRoomViewModel) ChatActivity.viewModelForMediaSend(activity)).sendMediaMessages(ChatActivity.getCommentEditText(activity).getText().toString(), type, mediaList);
  }

  @Override
  public void onError(String error) {
    AppSettings.isGreetingShown = false;
  }
}
