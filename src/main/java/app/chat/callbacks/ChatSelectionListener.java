/*
 * Mirrors the selection tracker into the activity's selected message set and keeps the contextual
 * action mode in step with it.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.MessageHistory;

public class ChatSelectionListener extends androidx.recyclerview.selection.SelectionTracker.SelectionObserver {
    public final ChatActivity activity;

    public ChatSelectionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemStateChanged(Object item, boolean selected) {
	    super.onItemStateChanged(item, selected);
        if (selected) {
            ChatActivity.getSelectedMessages(activity).add((MessageHistory) item);
        } else {
            ChatActivity.getSelectedMessages(activity).remove(item);
        }
        // The activity is told of the change after the set is updated and before the action mode
        // is touched.
        ChatActivity.onSelectionChanged(activity);
        if (ChatActivity.getActionMode(activity) != null) {
            // An empty selection ends the action mode. Otherwise the title shows the count, so
            // three selected messages give "3".
            if (ChatActivity.getSelectedMessages(activity) == null || ChatActivity.getSelectedMessages(activity).size() == 0) {
                ChatActivity.getActionMode(activity).finish();
            } else {
                ChatActivity.getActionMode(activity).setTitle(String.valueOf(ChatActivity.getSelectedMessages(activity).size()));
            }
        }
	}

	@Override
	public void onSelectionChanged() {
		super.onSelectionChanged();
	}

	@Override
	public void onSelectionRestored() {
		super.onSelectionRestored();
	}
}
