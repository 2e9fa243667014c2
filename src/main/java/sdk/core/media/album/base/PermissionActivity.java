/*
 * A base activity that runs a permission request and turns its outcome into one of two hooks, both
 * empty here so subclasses can override them. requestPermissions skips the system dialog when
 * every permission is already held. Otherwise the system's answer arrives in
 * onRequestPermissionsResult.
 */
package sdk.core.media.album.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.permission.PermissionUtils;

/**
 * Base of the picker screens: asks for the storage permissions the picker reads media with and
 * reports the answer through onPermissionGranted / onPermissionDenied.
 */
public abstract class PermissionActivity extends AppCompatActivity {

    public static final String[] requiredPermissions = PermissionUtils.STORAGE_PERMISSIONS;

    /**
     * Reports at once when every permission is held, else asks the user.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (checkPermissions(activity, permissions)) {
            onPermissionGranted(requestCode);
        } else {
            // The answer is delivered to the activity passed in, so the hooks below run only when
            // that activity is this one.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public boolean checkPermissions(Context context, String[] permissions) {
        return PermissionUtils.checkPermissions(context, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts as granted only if the array is non-empty and every entry is granted; an empty
        // array, as from a dismissed request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) onPermissionGranted(requestCode);
        else onPermissionDenied(requestCode);
    }

    public void onPermissionGranted(int requestCode) {
    }

    public void onPermissionDenied(int requestCode) {
    }
}
