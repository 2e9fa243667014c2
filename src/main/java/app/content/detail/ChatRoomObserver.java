/*
 * Opens a one-to-one chat when room data arrives. The first room's user id is matched against the
 * fragment's recognized users. For a match, a Message carrying the room id, the "individual" type
 * and that user's id, name and image is handed to ChatActivity. Rooms after the first entry are
 * never read.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.Room;

import java.util.ArrayList;

public class ChatRoomObserver implements Observer<ArrayList<Room>> {

    public final RecognizedUsersFragment fragment;

    public ChatRoomObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final ArrayList<Room> roomResponse) {
        try {
            // A null list, an empty list or a null first room means no chat is opened.
            if (roomResponse != null && !roomResponse.isEmpty() && roomResponse.get(0) != null) {
                for (int i = 0; i < RecognizedUsersFragment.getUsers(fragment).size(); i++) {
                    // The loop does not stop at a match, so each user whose id equals the room's
                    // user id starts the activity.
                    if (RecognizedUsersFragment.getUsers(fragment).get(i).getId().intValue() == roomResponse.get(0).getUserId()) {

                        Message roomObject = new Message();
                        roomObject.setRoomId(roomResponse.get(0).getRoomId());
                        roomObject.setRoomType("individual");
                        roomObject.setOtherUserId(RecognizedUsersFragment.getUsers(fragment).get(i).getId());
                        roomObject.setFirstName(RecognizedUsersFragment.getUsers(fragment).get(i).getFirstName());
                        roomObject.setLastName(RecognizedUsersFragment.getUsers(fragment).get(i).getLastName());
                        roomObject.setImage(RecognizedUsersFragment.getUsers(fragment).get(i).getDisplayImageUrl());

                        ChatActivity.start(fragment.getActivity(), roomObject, null);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged through the fragment's load-error path, including one from a
            // user whose id is null and cannot be unboxed.
            RecognizedUsersFragment.logLoadError(fragment, e);
        }
    }
}
