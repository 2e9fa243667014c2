package app.chat.callbacks;

import com.cybenex.chat.activities.MessageInfoActivity;

/**
 * Passes every error straight to the activity, with no filtering.
 */
public class MessageInfoErrorObserver implements androidx.lifecycle.Observer<Throwable> {


    public final MessageInfoActivity activity;

    public MessageInfoErrorObserver(final MessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Throwable throwable) {
        activity.handleError(throwable);
    }
}
