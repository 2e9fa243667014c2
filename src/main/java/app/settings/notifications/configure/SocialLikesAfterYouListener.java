/*
 * Handles the social-likes-after-you switch. Unless an update is awaited, it calls setActiveByName
 * with NotificationType.SLA, "SocialLikesAfterYou" and true. It stores isChecked through
 * setReceivePushSocialLikesAfterYou and asks for a save.
 */
package app.settings.notifications.configure;

import android.widget.CompoundButton;

import app.settings.notifications.configure.NotificationSettingsFragment.NotificationType;

/**
 * Listener for Social Likes After You notification switch changes.
 */
public class SocialLikesAfterYouListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;

    public SocialLikesAfterYouListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NotificationSettingsFragment.accessIsAwaitingUpdate(fragment)) {
            NotificationType.setActiveByName(NotificationType.SLA,
                    "SocialLikesAfterYou", true);
            // The permissions object is updated before the save call, so the save is made after
            // the change.
            NotificationSettingsFragment.accessGetNotificationPermissions(fragment).setReceivePushSocialLikesAfterYou(isChecked);
            NotificationSettingsFragment.accessCallSaveNotificationSettings(fragment);
        } else {
            NotificationSettingsFragment.accessSetAwaitingUpdate(fragment,false);
        }
    }
}
