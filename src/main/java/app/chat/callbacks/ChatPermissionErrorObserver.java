/*
 * Shows a single chat permission error alert on the chat screen each time the observed boolean
 * changes. The boolean's value is not checked, so true and false both raise the alert.
 */
package app.chat.callbacks;

import app.helpers.AppUtils;
import app.resources2.StringResources;

import com.cybenex.chat.activities.ChatActivity;

public class ChatPermissionErrorObserver implements androidx.lifecycle.Observer<Boolean> {
    public final ChatActivity activity;

    public ChatPermissionErrorObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean allowed) {
        try {
            AppUtils.showSingleAlert(
                    activity,
                    activity.getResources().getString(StringResources.error),
                    activity.getResources().getString(StringResources.error_chat_permission)
            );
        } catch (Exception e) {
            // Any failure while reading the strings or showing the alert is logged instead of
            // thrown.
            ChatActivity.logPermissionError(activity, e);
        }
    }
}
