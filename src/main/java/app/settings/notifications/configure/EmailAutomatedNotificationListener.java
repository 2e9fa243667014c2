/*
 * Handles the automated-email switch. Unless the fragment is awaiting an update, it calls
 * setActiveByName with NotificationType.EMA, "EmailAutomatedNotification" and true. It sets the
 * checked state via setReceiveEmailAutomated and saves.
 */
package app.settings.notifications.configure;

import android.widget.CompoundButton;

import app.settings.notifications.configure.NotificationSettingsFragment.NotificationType;

/**
 * Listener for Email Automated Notification switch changes.
 */
public class EmailAutomatedNotificationListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;

    public EmailAutomatedNotificationListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NotificationSettingsFragment.accessIsAwaitingUpdate(fragment)) {
            NotificationType.setActiveByName(NotificationType.EMA,
                    "EmailAutomatedNotification", true);
            // The flag is written into the fragment's permissions object first; the save call that
            // follows is made after this change.
            NotificationSettingsFragment.accessGetNotificationPermissions(fragment).setReceiveEmailAutomated(isChecked);
            NotificationSettingsFragment.accessCallSaveNotificationSettings(fragment);
        } else {
            NotificationSettingsFragment.accessSetAwaitingUpdate(fragment,false);
        }
    }
}
