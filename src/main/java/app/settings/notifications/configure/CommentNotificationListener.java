/*
 * Saves a change to one push switch. When the fragment is not awaiting an update, it calls
 * setActiveByName with NotificationType.FCN, "CommentNotification" and true. It then copies the
 * new checked state into the fragment's permissions object and calls the save.
 */
package app.settings.notifications.configure;

import android.widget.CompoundButton;

import app.settings.notifications.configure.NotificationSettingsFragment.NotificationType;

/**
 * Listener for Comment Notification (Social Comments After You) switch changes.
 */
public class CommentNotificationListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;

    public CommentNotificationListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NotificationSettingsFragment.accessIsAwaitingUpdate(fragment)) {
            NotificationType.setActiveByName(NotificationType.FCN,
                    "CommentNotification", true);
            NotificationSettingsFragment.accessGetNotificationPermissions(fragment).setReceivePushSocialCommentsAfterYou(isChecked);
            NotificationSettingsFragment.accessCallSaveNotificationSettings(fragment);
        } else {
            NotificationSettingsFragment.accessSetAwaitingUpdate(fragment,false);
        }
    }
}
