/*
 * Receives the media picker's result and sends the picked items as media messages through the chat
 * room view model. The current text of the message input is sent with them.
 */
package app.chat.callbacks;

import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.chat.activities.ChatActivity;
import app.chat.group.ChatRoomViewModel;

import java.util.ArrayList;

public class ChatPeopleSelectionListener implements MediaPickerLauncher.PickerCallback {
    public final ChatActivity activity;

    public ChatPeopleSelectionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList items) {
        // Both outcomes, picked and error, reset the shared greeting flag.
        AppSettings.isGreetingShown = false;
        ((ChatRoomViewModel) ChatActivity.getChatViewModel(activity)).sendMediaMessages(ChatActivity.getMessageInput(activity).getText().toString(), type, items);
    }

    @Override
    public void onError(String message) {
        AppSettings.isGreetingShown = false;
    }
}
