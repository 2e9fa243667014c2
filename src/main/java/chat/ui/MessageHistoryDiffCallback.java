/*
 * DiffUtil callback for the chat list: two entries are the same item when they share a non-null
 * local message id, and their contents are unchanged when equals holds.
 */
package chat.ui;

import com.cybenex.chat.new_models.MessageHistory;

public final class MessageHistoryDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<MessageHistory> {
    @Override public boolean areContentsTheSame(MessageHistory oldM, MessageHistory newM) {
        return oldM.equals(newM);
    }
    
    @Override public boolean areItemsTheSame(MessageHistory oldM, MessageHistory newM) {
        // A null old id never matches, so that entry is redrawn as a removal plus an insertion.
        return oldM.getLocalMessageId() != null && oldM.getLocalMessageId().equals(newM.getLocalMessageId());
    }
}
