package chat.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.cybenex.chat.new_models.Message;

/**
 * A callback class used by DiffUtil while calculating the diff between two lists.
 */
public final class MessageDiffCallback extends DiffUtil.ItemCallback<Message> {

    /**
     * Item identity relies entirely on Message.equals, and indexOfMessage and the selection keys
     * depend on the same equality.
     */
    @Override
    public boolean areItemsTheSame(Message oldItem, Message newItem) {
        return oldItem.equals(newItem);
    }

    /**
     * Two items have the same contents when both carry the same, non-null room id.
     *
     * @param oldItem The Object in the old list
     * @param newItem The Object in the new list
     * @return True if the contents of the items are the same or false if they are different
     */
    @Override
    public boolean areContentsTheSame(Message oldItem, Message newItem) {
        // A null room id on the old item always counts as changed contents, which forces a rebind.
        return oldItem.getRoomId() != null && oldItem.getRoomId().equals(newItem.getRoomId());
    }
}
