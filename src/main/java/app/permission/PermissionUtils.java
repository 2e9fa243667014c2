/*
 * Permission helpers: fixed permission groups, a check for an enabled location provider, request
 * shortcuts and a granted-check. Each shortcut first sets a global settings flag and then asks an
 * activity or fragment to request permissions with a rationale. Request codes are 1 for storage, 3
 * for calendar and 4 for camera, and the activity and fragment camera shortcuts share code 4.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import app.util.AppSettings;
import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;

import com.cybenex.util.Utilities;

public class PermissionUtils {

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
    };

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Holds read storage and audio only, without write storage.
     */
    public static final String[] STORAGE_AND_AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    public static final String[] CAMERA_STORAGE_AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    public static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
    };


    /**
     * True when either the GPS or the network provider is enabled. A null LocationManager gives
     * false instead of throwing.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }

    /**
     * Called before every request shortcut, so the flag is true even if the user then denies the
     * request.
     */
    public static void setPermissionFlag() {
        AppSettings.isGreetingShown = true;
    }

    /**
     * Passes code 4, which the activity's permission result handling must match to tell the camera
     * request apart.
     */
    public static void requestCamera(BaseActivity activity) {
        setPermissionFlag();
        activity.requestPermissionsWithRationale(CAMERA_PERMISSIONS, 4);
    }

    public static void requestStorage(BaseActivity activity) {
        setPermissionFlag();
        activity.requestPermissionsWithRationale(STORAGE_PERMISSIONS, 1);
    }

    /**
     * Passes code 3, used only by this calendar request.
     */
    public static void requestCalendar(BaseFragment fragment) {
        setPermissionFlag();
        fragment.requestPermissionsWithRationale(CALENDAR_PERMISSIONS, 3);
    }

    public static void requestCamera(BaseFragment fragment) {
        setPermissionFlag();
        fragment.requestPermissionsWithRationale(CAMERA_PERMISSIONS, 4);
    }

    /**
     * checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum is
     * 0 only when every entry is granted. For example, three permissions with one denied sum to -1
     * and give false. An empty array sums to 0 and gives true.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        try {
            int result = 0;
            for (String s : permissions) {
                result += ContextCompat.checkSelfPermission(context, s);
            }
            return result == 0;
        } catch (IllegalArgumentException iae) {
            // A null entry raises IllegalArgumentException, which is logged and then falls through
            // to return false.
            Utilities.e(PermissionUtils.class.getSimpleName(), "Permission is null");
        }
        return false;
    }
}
