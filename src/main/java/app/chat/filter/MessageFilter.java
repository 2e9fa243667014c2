/*
 * Limits which chat items a RecyclerView SelectionTracker may select. A key can be selected only
 * when it is a MessageHistory that passes isDisplayable. Requests made by position are allowed to
 * select but not to deselect, and several messages may be selected at once.
 */
package app.chat.filter;

import androidx.recyclerview.selection.SelectionTracker;

import com.cybenex.chat.new_models.MessageHistory;

/**
 * Selection predicate that only allows displayable messages to be selected.
 *
 */
public class MessageFilter extends SelectionTracker.SelectionPredicate<Object> {
    @Override
    public boolean canSetStateForKey(Object msgObject, boolean b) {
        boolean isDisplay = false;
        // Any key that is not a MessageHistory stays unselectable.
        if (msgObject instanceof MessageHistory) {
            MessageHistory history = (MessageHistory) msgObject;
            isDisplay = isDisplayable(history);
        }
        return isDisplay;
    }

    @Override
    public boolean canSetStateAtPosition(int i, boolean b) {
        // Returns the requested state itself, so a position may be turned on but never turned off
        // by this predicate.
        return b;
    }

    /**
     * Allows more than one message to be selected
     * @return always true
     */
    @Override
    public boolean canSelectMultiple() {
        return true;
    }

    public static boolean isDisplayable(MessageHistory model) {
        // A message must be non-null, not a notification, not deleted and have a positive
        // timestamp. It must also be either sent by the current user or of type "text", compared
        // case-insensitively. For example, another user's image message is rejected.
        return model != null && !model.isNotification()
                && (model.isFromCurrentUser() || (!model.isFromCurrentUser() &&
                model.getType().equalsIgnoreCase("text"))) && !model.isDeleted() &&
                model.getTimestamp() > 0;
    }
}
