/*
 * RxJava mapping step that removes a typing user named in a captured Socket.IO event from the view
 * model's typing map and returns the rebuilt typing text. The HashMap passed to apply is not read.
 */
package app.chat.group;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import java.util.HashMap;

import org.json.JSONObject;

public class RoomMemberRemoveFunction implements Function<HashMap<Integer, String>, Object> {
    private final ChatRoomViewModel viewModel;
    private final Object[] args;

    public RoomMemberRemoveFunction(ChatRoomViewModel viewModel, Object[] args) {
        this.viewModel = viewModel;
        this.args = args;
    }

    @Override
    public String apply(HashMap<Integer, String> typingUsers) throws Exception {
        /*removes the user from the user map*/
        JSONObject roomJson;
        String data = args[0].toString();
        try {
            if (!TextUtils.isEmpty(data)) {
                roomJson = new JSONObject(data);
                if (roomJson.has("data")) {
                    JSONObject nestedJson = roomJson.getJSONObject("data");
                    // Removal needs only a userId; there is no roomId check, so the id is removed
                    // whichever room the event names. An empty map is left untouched.
                    if (nestedJson != null && nestedJson.has("userId") && ChatRoomViewModel.typingUsersOf(viewModel) != null &&
                            !ChatRoomViewModel.typingUsersOf(viewModel).isEmpty()) {
                        ChatRoomViewModel.typingUsersOf(viewModel).remove(nestedJson.getInt("userId"));
                    }

                }
            }
        } catch (Exception e) {
            // Any parse failure is logged, and the typing text is still returned.
            ChatRoomViewModel.logHistoryError(viewModel, e);
        }
        return viewModel.buildTypingText();
    }
}
