/*
 * Maps a user-search response to the list shown on the share screen. Users are marked as selected
 * when they match either the messages being shared or the users already picked on the view model.
 * This runs as the map step in ShareViewModel.searchUsers and also records whether another page
 * exists.
 */
package app.chat.group;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.chat.new_models.Message;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The type User list mapper.
 */
public class UserListMapper implements Function<BaseModel<List<UserData>>, List<UserData>> {

    private final ShareViewModel viewModel;

    /**
     * Instantiates a new User list mapper.
     *
     * @param viewModel the view model
     */
    public UserListMapper(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<UserData> apply(BaseModel<List<UserData>> result) throws Exception {
        if (result.isSuccessful()) {
            // sharing takes the pagination's next-page flag; without pagination the previous value
            // stays.
            if (result.getPagination() != null)
                viewModel.sharing = result.getPagination().isNext();

            // Mark users whose room is already among the messages being shared
            if (InternalShareActivity.selectedMessages != null && !InternalShareActivity.selectedMessages.isEmpty()) {
                // Each user's roomId is compared case-insensitively with every selected message's
                // roomId, so the cost grows as users times messages. For example, a user with room
                // "r1" matches a message in room "R1". Users without a roomId are skipped.
                for (int i = 0; i < result.getData().size(); i++) {
                    for (Message messageInternal : InternalShareActivity.selectedMessages) {
                        if (result.getData().get(i).getRoomId() != null && result.getData().get(i).getRoomId().equalsIgnoreCase(messageInternal.getRoomId())) {
                            result.getData().get(i).setSelected(true);
                        }
                    }
                }
            }

            // contains relies on UserData equality. Flags are only ever set to true here, never
            // cleared.
            if (viewModel.selectedUsers != null && !viewModel.selectedUsers.isEmpty()) {
                for (int i = 0; i < result.getData().size(); i++) {
                    if (viewModel.selectedUsers.contains(result.getData().get(i))) {
                        result.getData().get(i).setSelected(true);
                    }
                }
            }

            // The returned list is the response's own data, changed in place. An unsuccessful
            // response gives a new empty list, which UserListObserver does not post.
            return result.getData();
        } else return new ArrayList<>();
    }


}
