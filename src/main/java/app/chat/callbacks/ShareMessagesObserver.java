package app.chat.callbacks;

import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.chat.new_models.Message;

/**
 * Feeds each non-empty page of messages to the share adapter.
 */
public class ShareMessagesObserver implements androidx.lifecycle.Observer<androidx.paging.PagedList<Message>> {

    public final InternalShareActivity activity;

    public ShareMessagesObserver(final InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final androidx.paging.PagedList<Message> l) {
        try {
            // Null or empty pages are dropped, so the adapter keeps its previous list rather than
            // being cleared.
            if (l != null && !l.isEmpty()) {
                InternalShareActivity.getAdapter(activity).submitList(l);
                // Loading only happens once the activity reports a non-empty message list.
                if (!InternalShareActivity.isMessageListEmpty(activity)) {
                    InternalShareActivity.loadMessages(activity);
                }
            }
        } catch (final Exception e) {
            InternalShareActivity.logMessagesError(activity, e);
        }
    }
}
