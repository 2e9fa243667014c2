/*
 * Reacts to a chat-permission error signal by showing one alert on the recognized-users screen,
 * with the generic error title and the chat-permission message.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;
import app.helpers.AppUtils;

public class ChatPermissionErrorObserver implements Observer<Boolean> {

    public final RecognizedUsersFragment fragment;

    public ChatPermissionErrorObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Boolean error) {
        // The Boolean value is never read, so any emission (true, false or null) shows the alert.
        // Failures, such as a fragment with no activity or resources, are caught and logged
        // through the save-error path.
        try {
            AppUtils.showSingleAlert(fragment.getActivity(), fragment.getResources().getString(StringResources.error), fragment.getResources().getString(StringResources.error_chat_permission));
        } catch (Exception e) {
            RecognizedUsersFragment.logSaveError(fragment, e);
        }
    }
}
