package app.chat.callbacks;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.core.MarkwonTheme;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Default theme setting that always sets the block margin to 0.
 */
public class ChatDefaultActionListener extends AbstractMarkwonPlugin {
    public final ChatActivity activity;

    public ChatDefaultActionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void configureTheme(MarkwonTheme.Builder callback) {
        // Always sets 0, whatever the state of the activity.
        callback.blockMargin(0);
    }
}
