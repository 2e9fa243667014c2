/*
 * Shows the chat screen's progress view when the observed boolean is true, and sets it to GONE,
 * taking it out of layout, when false.
 */
package app.chat.callbacks;

import android.view.View;

import com.cybenex.chat.activities.ChatActivity;

public class ChatVisibilityObserver implements androidx.lifecycle.Observer<Boolean> {
    public final ChatActivity activity;

    public ChatVisibilityObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean show) {
        if (show) {
            ChatActivity.getProgressView(activity).setVisibility(View.VISIBLE);
        } else {
            ChatActivity.getProgressView(activity).setVisibility(View.GONE);
        }
    }
}
