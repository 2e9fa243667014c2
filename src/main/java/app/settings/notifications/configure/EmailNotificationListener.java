/*
 * Saves the email switch state. Outside an awaited update, it calls setActiveByName with
 * NotificationType.EM, "EmailNotification" and true. It copies isChecked into setReceiveEmailFlag
 * and calls the fragment's save.
 */
package app.settings.notifications.configure;

import android.widget.CompoundButton;

import app.settings.notifications.configure.NotificationSettingsFragment.NotificationType;

/**
 * Listener for Email Notification switch changes.
 */
public class EmailNotificationListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;

    public EmailNotificationListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NotificationSettingsFragment.accessIsAwaitingUpdate(fragment)) {
            NotificationType.setActiveByName(NotificationType.EM,
                    "EmailNotification", true);
            NotificationSettingsFragment.accessGetNotificationPermissions(fragment).setReceiveEmailFlag(isChecked);
            NotificationSettingsFragment.accessCallSaveNotificationSettings(fragment);
        } else {
            // Consumes this toggle without saving and clears the awaiting value, so only one
            // callback is skipped per time it is set.
            NotificationSettingsFragment.accessSetAwaitingUpdate(fragment,false);
        }
    }
}
