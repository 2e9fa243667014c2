package app.feed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * "Continue" of the enable-notifications question: the system notification settings of the app
 * open.
 */
public class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final NotificationsFragment fragment;

    public ActivityDialogClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.getActivity().getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        }
        fragment.startActivity(intent);
    }
}
