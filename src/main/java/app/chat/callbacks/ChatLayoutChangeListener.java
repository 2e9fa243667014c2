/*
 * Watches a view's layout and, when its bottom edge moves up while the activity's
 * isLastSeenEnabled flag is set, queues a scroll of the message list to the newest message.
 */
package app.chat.callbacks;

import android.view.View;

import com.cybenex.chat.activities.ChatActivity;

/**
 * When the message list gets shorter (the keyboard opens) while the newest message is in view,
 * the list is scrolled back to it so it stays visible above the keyboard.
 */
public class ChatLayoutChangeListener implements View.OnLayoutChangeListener {

    public final ChatActivity activity;

    public ChatLayoutChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the bottom edge is compared: a bottom going from 1800 to 1100 triggers the scroll,
        // while 1100 back to 1800 or an unchanged bottom does not.
        if (bottom < oldBottom && activity.isLastSeenEnabled) {
            // Posting defers the scroll until after the current layout pass, when the list's new
            // height is known.
            ChatActivity.getMessageList(activity).post(new ChatScrollToBottomTask(new ChatScrollButtonListener(activity)));
        }
    }
}
