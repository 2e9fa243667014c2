package app.settings.notifications.configure;

import android.view.View;

import app.util.AppSettings;

public class SkipClickListener implements View.OnClickListener {

    public final NotificationSettingsFragment fragment;

    public SkipClickListener(NotificationSettingsFragment notificationSettingsFragment) {
        this.fragment = notificationSettingsFragment;
    }

    @Override
    public void onClick(View v) {
        // The value is written before finishing. getActivity() is passed here unchecked, but it is
        // null-checked on the next line.
        AppSettings.saveBoolean(fragment.getActivity(), "permission_flow_notification_skipped", false);
        // The activity can be null once the fragment is detached, so finish is guarded.
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }
}
