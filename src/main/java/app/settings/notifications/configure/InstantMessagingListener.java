/*
 * Saves the instant-messaging switch. Unless an update is awaited, it calls setActiveByName with
 * NotificationType.IM, "InstantMessaging" and true. It stores isChecked with setReceivePushIM and
 * calls the fragment's save.
 */
package app.settings.notifications.configure;

import android.widget.CompoundButton;

import app.settings.notifications.configure.NotificationSettingsFragment.NotificationType;

/**
 * Listener for Instant Messaging notification switch changes.
 */
public class InstantMessagingListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;

    public InstantMessagingListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NotificationSettingsFragment.accessIsAwaitingUpdate(fragment)) {
            NotificationType.setActiveByName(NotificationType.IM,
                    "InstantMessaging", true);
            NotificationSettingsFragment.accessGetNotificationPermissions(fragment).setReceivePushIM(isChecked);
            NotificationSettingsFragment.accessCallSaveNotificationSettings(fragment);
        } else {
            // While an update is awaited, the change is dropped and the awaiting value is cleared
            // for the next toggle.
            NotificationSettingsFragment.accessSetAwaitingUpdate(fragment,false);
        }
    }
}
