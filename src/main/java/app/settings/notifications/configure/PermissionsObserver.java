/*
 * Passes each non-null NotificationPermissions value to the fragment through setPermissions,
 * without changing the layout.
 */
package app.settings.notifications.configure;

import androidx.lifecycle.Observer;

import com.cybenex.settings.models.NotificationPermissions;

/**
 * Observer for permissions changes.
 */
public class PermissionsObserver implements Observer<NotificationPermissions> {
    public final NotificationSettingsFragment fragment;

    public PermissionsObserver(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NotificationPermissions permissions) {
        // A null emission is skipped, so the fragment keeps whatever permissions it last received.
        if(permissions!=null){
            NotificationSettingsFragment.setPermissions(fragment,permissions);
        }
    }
}
