/*
 * RxJava mapping step that adds a typing user for the current room and returns the view model's
 * rebuilt typing text. The Socket.IO event arguments are captured at construction. The HashMap
 * passed to apply is not read; the map that changes is the view model's own, reached through
 * typingUsersOf.
 */
package app.chat.group;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import java.util.HashMap;

import org.json.JSONObject;

public class RoomMemberAddFunction implements Function<HashMap<Integer, String>, Object> {
    private final ChatRoomViewModel viewModel;
    private final Object[] args;

    public RoomMemberAddFunction(ChatRoomViewModel viewModel, Object[] args) {
        this.viewModel = viewModel;
        this.args = args;
    }

    @Override
    public String apply(HashMap<Integer, String> typingUsers) throws Exception {
        /*adds or replaces the user of this room in the user map*/
        JSONObject roomJson;
        // Expects args[0] to hold JSON such as {"data":{"roomId":..,"userId":..,"userName":..}}.
        String data = args[0].toString();
        try {
            if (!TextUtils.isEmpty(data)) {
                roomJson = new JSONObject(data);
                if (roomJson.has("data")) {
                    JSONObject nestedJson = roomJson.getJSONObject("data");
                    if (nestedJson.has("roomId")) {
                        String roomId = nestedJson.getString("roomId");
                        // Only events for this view model's room change the map. For example, a
                        // payload with roomId "r2" while the view model holds "r1" leaves the map
                        // as it was, though the text below is still rebuilt and returned.
                        if (!TextUtils.isEmpty(roomId) &&
                                ChatRoomViewModel.roomIdOf(viewModel).equals(roomId) &&
                                nestedJson != null && nestedJson.has("userId")) {
                            // An existing entry for the same user id is dropped and re-added with
                            // the name from this event, so each id appears once.
                            if (ChatRoomViewModel.typingUsersOf(viewModel).containsKey(nestedJson.getInt("userId")))
                                ChatRoomViewModel.typingUsersOf(viewModel).remove(nestedJson.getInt("userId"));
                            ChatRoomViewModel.typingUsersOf(viewModel).put(nestedJson.getInt("userId"), nestedJson.getString("userName"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Bad JSON, a missing userName or a non-integer userId is logged here, and the method
            // still returns the current typing text.
            ChatRoomViewModel.logStatusError(viewModel, e);
        }

        return viewModel.buildTypingText();
    }
}
