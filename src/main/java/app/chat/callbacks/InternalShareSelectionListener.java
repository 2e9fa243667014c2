/*
 * Keeps the share screen's static selected message list and its room-name map in step with the
 * selection tracker. It then asks the screen to refresh its selection display. Exceptions are
 * logged.
 */
package app.chat.callbacks;

import android.text.TextUtils;

import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.util.Utilities;

public class InternalShareSelectionListener extends androidx.recyclerview.selection.SelectionTracker.SelectionObserver {
    public final InternalShareActivity activity;

    public InternalShareSelectionListener(InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemStateChanged(Object item, boolean selected) {
        try {
            if (selected) {
                InternalShareActivity.selectedMessages.add((Message) item);
                // The name is the room name, or the user's first and last name when the room name
                // is empty. The map is keyed by room id, so two selected messages of one room
                // share one entry, and deselecting either removes it.
                InternalShareActivity.getSelectedNames().put(((Message) item).getRoomId(), TextUtils.isEmpty(((Message) item).getRoomName()) ? Utilities.getUserName(((Message) item).getFirstName(), ((Message) item).getLastName()) : ((Message) item).getRoomName());
            } else {
                InternalShareActivity.selectedMessages.remove((Message) item);
                InternalShareActivity.getSelectedNames().remove(((Message) item).getRoomId());
            }
            InternalShareActivity.updateSelection(activity);
        } catch (Exception e) {
            InternalShareActivity.logSelectionError(activity, e);
        }
	}
}
