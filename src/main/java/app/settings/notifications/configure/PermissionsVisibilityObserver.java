/*
 * Shows the settings screen when non-null permissions arrive and then applies them. It clears the
 * switch listeners, makes the main layout visible, and shows or hides the flow-only views. It
 * calls setPermissions last.
 */
package app.settings.notifications.configure;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.settings.models.NotificationPermissions;

/**
 * Observer for permissions visibility with UI updates.
 */
public class PermissionsVisibilityObserver implements Observer<NotificationPermissions> {
    public final NotificationSettingsFragment fragment;

    public PermissionsVisibilityObserver(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NotificationPermissions permissions) {
        if(permissions!=null){
            // Listeners are cleared before the permission values are applied at the end of this
            // method, so that clearing always comes first.
            NotificationSettingsFragment.accessCallClearSwitchListeners(fragment);
            NotificationSettingsFragment.accessGetMainLayout(fragment).setVisibility(View.VISIBLE);

            // In flow mode the description layout, description view and next button are shown.
            // Otherwise all three are set to GONE, which takes them out of the layout rather than
            // just hiding them.
            if(NotificationSettingsFragment.isFromFlow(fragment)){
                NotificationSettingsFragment.accessGetDescriptionLayout(fragment).setVisibility(View.VISIBLE);
                NotificationSettingsFragment.accessGetNotificationDescriptionView(fragment).setVisibility(View.VISIBLE);
                NotificationSettingsFragment.accessGetNextButton(fragment).setVisibility(View.VISIBLE);
            } else {
                NotificationSettingsFragment.accessGetNotificationDescriptionView(fragment).setVisibility(View.GONE);
                NotificationSettingsFragment.accessGetDescriptionLayout(fragment).setVisibility(View.GONE);
                NotificationSettingsFragment.accessGetNextButton(fragment).setVisibility(View.GONE);
            }

            // Applied only after every visibility change above, once the views are in their final
            // state.
            NotificationSettingsFragment.setPermissions(fragment,permissions);
        }
    }
}
