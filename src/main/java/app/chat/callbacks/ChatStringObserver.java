package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Each emitted string becomes the chat title; failures are logged.
 */
public class ChatStringObserver implements androidx.lifecycle.Observer<String> {

    public final ChatActivity activity;

    public ChatStringObserver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final String s) {
        try {
            ChatActivity.setTitleText(activity, s);
        } catch (final Exception e) {
            ChatActivity.logTitleError(activity, e);
        }
    }

}
