package app.chat.callbacks;

import android.view.View;

import app.chat.filter.MessageFilter;
import survey.profile.RecyclerItemClickListener;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Only a long press does anything; a plain tap is ignored.
 */
public class ChatItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    public final ChatActivity activity;

    public ChatItemClickListener(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {

    }

    @Override
    public void onItemLongClick(final View view, final int position) {
        // Guards against a missing adapter, an index past the end, a null item and items the
        // filter rejects, since the adapter may have changed since the touch.
        if (ChatActivity.getChatAdapter(activity) != null && ChatActivity.getChatAdapter(activity).getItemCount() > position &&
            ChatActivity.getChatAdapter(activity).getHistoryAt(position) != null && MessageFilter.isDisplayable(ChatActivity.getChatAdapter(activity).getHistoryAt(position))) {
            // Starts selection mode only once; a long press while it is open is ignored.
            if (ChatActivity.getActionMode(activity) == null) {
                ChatActivity.setActionMode(activity, activity.startSupportActionMode(ChatActivity.getActionModeCallback(activity)));
            }
        }
    }
}
