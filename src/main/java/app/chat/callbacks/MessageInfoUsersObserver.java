package app.chat.callbacks;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.MessageInfoActivity;

import java.util.List;

/**
 * Replaces the whole user list on each emission, rather than appending to it.
 */
public class MessageInfoUsersObserver implements androidx.lifecycle.Observer<List<UserData>> {

    public final MessageInfoActivity activity;

    public MessageInfoUsersObserver(final MessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final List<UserData> userData) {
        try {
            MessageInfoActivity.clearUsers(activity);
            // A null list throws here after the clear, so the screen is left empty and the error
            // is logged.
            MessageInfoActivity.getUsers(activity).addAll(userData);
            MessageInfoActivity.getAdapter(activity).notifyDataSetChanged();
        } catch (final Exception e) {
            MessageInfoActivity.logError(activity, e);
        }
    }
}
