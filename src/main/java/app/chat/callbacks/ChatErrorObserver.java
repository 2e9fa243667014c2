package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Every error is passed on, unlike the load-error observer.
 */
public class ChatErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    public final ChatActivity activity;

    public ChatErrorObserver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Throwable throwable) {
        activity.handleError(throwable);
    }

}
