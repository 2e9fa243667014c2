/*
 * Switches the chat screen between its blocked layout and its compose layout as an observed
 * boolean changes.
 */
package app.chat.callbacks;

import android.view.View;

import app.ui.DebouncedClickListener;

import com.cybenex.chat.activities.ChatActivity;

public class ChatModeObserver implements androidx.lifecycle.Observer<Boolean> {
    public final ChatActivity activity;

    public ChatModeObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean show) {
        // True shows the blocked layout with a debounced click action and hides compose. False
        // reverses this and clears the click listener on the blocked action view.
        if (show) {
            ChatActivity.getBlockedLayout(activity).setVisibility(View.VISIBLE);
            ChatActivity.getComposeLayout(activity).setVisibility(View.GONE);
            ChatActivity.getBlockedActionView(activity).setOnClickListener(new DebouncedClickListener(activity));
        } else {
            ChatActivity.getBlockedLayout(activity).setVisibility(View.GONE);
            ChatActivity.getComposeLayout(activity).setVisibility(View.VISIBLE);
            ChatActivity.getBlockedActionView(activity).setOnClickListener(null);
        }
    }
}
