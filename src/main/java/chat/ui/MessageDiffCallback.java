package chat.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.cybenex.chat.new_models.Message;

/**
 * A callback class used by DiffUtil while calculating the diff between two lists.
 */
public final class MessageDiffCallback extends DiffUtil.ItemCallback<Message> {

    /**
     * Each row is one room, so two items are the same when both carry the same, non-null room id.
     */
    @Override
    public boolean areItemsTheSame(Message oldItem, Message newItem) {
        // A null room id on the old item never matches, so such a row counts as a new item.
        return oldItem.getRoomId() != null && oldItem.getRoomId().equals(newItem.getRoomId());
    }

    /**
     * Contents compare by Message.equals (room id, text and unread count), which indexOfMessage and
     * the selection keys depend on too.
     *
     * @param oldItem The Object in the old list
     * @param newItem The Object in the new list
     * @return True if the contents of the items are the same or false if they are different
     */
    @Override
    public boolean areContentsTheSame(Message oldItem, Message newItem) {
        return oldItem.equals(newItem);
    }
}
