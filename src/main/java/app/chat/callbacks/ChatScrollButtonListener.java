/*
 * Handles a tap on the scroll-to-bottom control by posting ChatScrollToBottomTask to the message
 * list.
 */
package app.chat.callbacks;

import android.view.View;

import com.cybenex.chat.activities.ChatActivity;

public class ChatScrollButtonListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatScrollButtonListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        // Posting runs the scroll on the list's message queue, after any work already queued
        // there.
        ChatActivity.getMessageList(activity).post(new ChatScrollToBottomTask(this));
	}
}
