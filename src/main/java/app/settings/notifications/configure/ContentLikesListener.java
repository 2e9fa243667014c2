/*
 * Connects the content-likes switch to saved settings. The save path calls setActiveByName with
 * NotificationType.CL, "ContentLikes" and true. It writes isChecked through
 * setReceivePushContentLikes and calls the fragment's save.
 */
package app.settings.notifications.configure;

import android.widget.CompoundButton;

import app.settings.notifications.configure.NotificationSettingsFragment.NotificationType;

/**
 * Listener for Content Likes notification switch changes.
 */
public class ContentLikesListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;

    public ContentLikesListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NotificationSettingsFragment.accessIsAwaitingUpdate(fragment)) {
            NotificationType.setActiveByName(NotificationType.CL,
                    "ContentLikes", true);
            NotificationSettingsFragment.accessGetNotificationPermissions(fragment).setReceivePushContentLikes(isChecked);
            NotificationSettingsFragment.accessCallSaveNotificationSettings(fragment);
        } else {
            // A change arriving while an update is awaited only resets that value, leaving the
            // permissions object and saved settings untouched.
            NotificationSettingsFragment.accessSetAwaitingUpdate(fragment,false);
        }
    }
}
