package app.chat.callbacks;

import chat.parcelcreators.ChatRoomStatus;

import com.cybenex.chat.activities.InternalShareActivity;

/**
 * Leaves the share screen once a message has been sent; every other status is ignored.
 */
public class ShareStatusObserver implements androidx.lifecycle.Observer<ChatRoomStatus> {

    public final InternalShareActivity activity;

    public ShareStatusObserver(final InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final ChatRoomStatus s) {
        try {
            // A null status makes the switch throw NullPointerException, which the catch below
            // logs.
            switch (s) {
                case MESSAGE_SENT:
                    activity.onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (final Exception e) {
            InternalShareActivity.logShareStatusError(activity, e);
        }
    }
}
