/*
 * Dialog button handler that builds an app details settings intent for this app's package and
 * starts it from the fragment.
 */
package app.survey.question;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Positive button of the "location permission denied" dialog: opens this app's system settings,
 * where the permission can be granted.
 */
public class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final LocationSearchFragment fragment;

    public OpenSettingsClickListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the app's package name picks which app's screen opens;
        // getActivity is dereferenced, so the fragment must be attached when pressed.
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
