/*
 * Watches the message list's scrolling to drive two parts of the UI. The first is the
 * scroll-to-bottom control, together with the activity's isLastSeenEnabled flag. The second is a
 * floating date hint. While the list scrolls the hint is hidden. When scrolling stops, the hint
 * shows the day label of the last visible message, and ChatHintHider is scheduled to hide it
 * again.
 */
package app.chat.callbacks;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.RelativeDateFormatter;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.MessageHistory;

import java.util.Objects;

public class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
        try {
            // More than two items away from the newest message: offer the scroll-to-bottom control
            int lastVisibleItem = ((LinearLayoutManager) ChatActivity.getMessageList(activity).getLayoutManager()).findFirstVisibleItemPosition();
            // Example: first visible position 5 shows the control and turns last-seen off.
            // Positions 0 to 2, or -1 on an empty list, hide the control and turn last-seen on,
            // matching ChatScrollToBottomTask.
            if (lastVisibleItem > 2) {
                ChatActivity.showScrollToBottom(activity);
                activity.isLastSeenEnabled = false;
            } else {
                ChatActivity.hideScrollToBottom(activity);
                activity.isLastSeenEnabled = true;
            }
        } catch (Exception e) {
            // Errors, such as a layout manager that is not a LinearLayoutManager, are logged, not
            // thrown.
            ChatActivity.logScrollError(activity, e);
        }
	}

	@Override
	public void onScrollStateChanged(RecyclerView rv, int newState) {
		super.onScrollStateChanged(rv, newState);
        // The position is read on every state change but is used only when scrolling is idle.
        int index = ChatActivity.getMessageLayoutManager(activity).findLastVisibleItemPosition();
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                // If the lookup below fails, for example when no item is visible, the exception is
                // caught and logged.
                if (ChatActivity.getMessageAdapter(activity) != null && ChatActivity.getMessageAdapter(activity).getItemCount() > 0 && ChatActivity.getMessageAdapter(activity).getItemCount() >= index) {
                    // Messages with an empty sent date show no hint.
                    if (!TextUtils.isEmpty(((MessageHistory) Objects.requireNonNull(ChatActivity.getMessageAdapter(activity).getCurrentList()).snapshot().get(index)).getSentDate())) {
                        ChatActivity.getDateHint(activity).setVisibility(View.VISIBLE);
                        ChatActivity.getDateHint(activity).setText(
                                RelativeDateFormatter.getDayLabel(
                                        activity,
                                        ((MessageHistory) ChatActivity.getMessageAdapter(activity).getCurrentList().snapshot().get(index)).getSentDate()
                                )
                        );
                        // The hint is raised above other views only while the overlay is hidden,
                        // so a visible overlay stays on top.
                        if (ChatActivity.getOverlayLayout(activity).getVisibility() == View.GONE) {
                            ChatActivity.getDateHint(activity).bringToFront();
                        }
                        // The hint hides itself 2000 ms after scrolling stops.
                        ChatActivity.getDateHint(activity).postDelayed(new ChatHintHider(this), 2000);
                    }
                }
            } catch (Exception e) {
                ChatActivity.logDateHintError(activity, e);
            }
		} else {
            // Dragging or settling hides the hint at once.
            ChatActivity.getDateHint(activity).setVisibility(View.GONE);
        }
	}
}
