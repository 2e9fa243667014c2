package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Errors are shown only before the first load; after that they are dropped.
 */
public class ChatLoadErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    public final ChatActivity activity;

    public ChatLoadErrorObserver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Throwable throwable) {
        if (!activity.isLoaded()) {
            activity.handleError(throwable);
        }
    }

}
