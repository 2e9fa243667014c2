/*
 * Recomputes the activity's canDelete, canCopy and canShowInfo flags from its set of selected
 * messages, for ChatMenuUpdateObserver to apply. Both can-flags start true and are only ever
 * cleared. A message from another user clears canDelete, and an own non-text message clears
 * canCopy.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.MessageHistory;

import java.util.Set;

public class ChatSelectionFunction implements io.reactivex.functions.Function<Set<MessageHistory>, Object> {
    public final ChatActivity activity;

    public ChatSelectionFunction(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(Set<MessageHistory> messageHistories) throws Exception {
        activity.canDelete = true;
        activity.canCopy = true;

        // Example: one incoming text plus one own text leaves canCopy true, canDelete false and
        // canShowInfo false. With an empty selection the loop does not run, and canShowInfo keeps
        // its old value.
        for (MessageHistory item : (Set<MessageHistory>) ChatActivity.getSelectedMessages(activity)) {
            if (item != null && !(item.isFromCurrentUser())) {
                if (activity.canDelete) {
                    activity.canDelete = false;
                }
            } else if (item != null && item.isFromCurrentUser() && !item.getType().equalsIgnoreCase("text")) {
                if (activity.canCopy) {
                    activity.canCopy = false;
                }
            }

            // Info is offered only when exactly one own message is selected
            if (item != null && item.isFromCurrentUser() && ChatActivity.getSelectedMessages(activity).size() == 1) {
                activity.canShowInfo = true;
            } else {
                activity.canShowInfo = false;
            }
        }
        // The result is always true.
        return true;
    }
}
