/*
 * Opens a one-to-one chat with the user selected in the chat list when rooms arrive. It fills a
 * Message with the first room's id, the user's id, names and image, and a room name built from the
 * first and last name.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.Room;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class RoomListObserver implements Observer<ArrayList<Room>> {

    public final ChatListFragment chatListFragment;

    public RoomListObserver(ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    @Override
    public void onChanged(ArrayList<Room> rooms) {
        try {
            Message message = new Message();
            // Only the first room is used; an empty or null list, or no selected user, throws and
            // is logged as an edit error, so no chat opens.
            message.setRoomId(rooms.get(0).getRoomId());
            message.setRoomType("individual");
            message.setOtherUserId(ChatListFragment.getSelectedUser(chatListFragment).getId());
            message.setFirstName(ChatListFragment.getSelectedUser(chatListFragment).getFirstName());
            message.setLastName(ChatListFragment.getSelectedUser(chatListFragment).getLastName());
            message.setImage(ChatListFragment.getSelectedUser(chatListFragment).getDisplayImageUrl());
            message.setRoomName(Utilities.getUserName(ChatListFragment.getSelectedUser(chatListFragment).getFirstName(), ChatListFragment.getSelectedUser(chatListFragment).getLastName()));
            ChatActivity.start(chatListFragment.getActivity(), message, null);
        } catch (Exception e) {
            ChatListFragment.logEditError(chatListFragment, e);
        }
    }
}
