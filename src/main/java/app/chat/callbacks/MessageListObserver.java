package app.chat.callbacks;

import android.os.Handler;
import android.view.View;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

import java.util.Objects;

/**
 * Hands each page to the adapter and schedules scrolls after it is delivered.
 */
public class MessageListObserver implements androidx.lifecycle.Observer<androidx.paging.PagedList<MessageHistory>> {

    public final ChatActivity activity;

    public MessageListObserver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final androidx.paging.PagedList<MessageHistory> messages) {
        try {
            ChatActivity.getChatAdapter(activity).submitList(messages);
            Utilities.e("observeMessageList", "observeMessageList");
            if (activity.isLastSeenEnabled) {
                // The 50 ms and 100 ms delays leave the adapter time to lay out the new page
                // before scrolling.
                new Handler().postDelayed(new ChatScrollRunnable(this), 50L);
            }
            new Handler().postDelayed(new ChatDelayedScrollRunnable(this, messages), 100L);
            // A null list throws here, after the adapter update and the scroll posts; the error is
            // then logged.
            if (!Objects.requireNonNull(messages).isEmpty()) {
                ChatActivity.getMessageList(activity).setVisibility(View.VISIBLE);
                ChatActivity.updateEmptyView(activity);
            }
        } catch (final Exception e) {
            ChatActivity.logMessageListError(activity, e);
        }
    }
}
