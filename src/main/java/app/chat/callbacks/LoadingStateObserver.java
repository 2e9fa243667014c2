package app.chat.callbacks;

import app.api.LoadingIndicatorState;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Passes each loading state to the activity; any failure is logged.
 */
public class LoadingStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {

    public final ChatActivity activity;

    public LoadingStateObserver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final LoadingIndicatorState s) {
        try {
            ChatActivity.setLoadState(activity, s);
        } catch (final Exception e) {
            ChatActivity.logLoadStateError(activity, e);
        }
    }
}
