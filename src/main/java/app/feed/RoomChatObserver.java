/*
 * Opens a one-to-one chat with the profile's user when the room list arrives. It builds a Message
 * from the first room's id and the user's id, names and image, then starts the chat screen.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.Room;

import java.util.ArrayList;

public class RoomChatObserver implements Observer<ArrayList<Room>> {

    public final ProfileFragment profileFragment;

    public RoomChatObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(ArrayList<Room> rooms) {
        try {
            // Nothing happens until the profile holds user data; an empty or null room list throws
            // at rooms.get(0) and is logged instead of opening a chat.
            if (ProfileFragment.getUserDataOf(profileFragment) != null) {
                Message message = new Message();
                message.setRoomId(rooms.get(0).getRoomId());
                message.setRoomType("individual");
                message.setOtherUserId(ProfileFragment.getUserDataOf(profileFragment).getId());
                message.setFirstName(ProfileFragment.getUserDataOf(profileFragment).getFirstName());
                message.setLastName(ProfileFragment.getUserDataOf(profileFragment).getLastName());
                message.setImage(ProfileFragment.getUserDataOf(profileFragment).getDisplayImageUrl());
                ChatActivity.start(profileFragment.getActivity(), message, null);
            }
        } catch (Exception e) {
            ProfileFragment.logError(profileFragment, e);
        }
    }
}
