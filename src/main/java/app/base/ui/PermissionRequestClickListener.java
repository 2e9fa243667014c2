/*
 * Dialog click listener that asks for the stored runtime permissions under the stored request
 * code, whichever button was pressed. The outcome returns through the activity's permission result
 * callback with that code.
 */
package app.base.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener
{
    public final BaseActivity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestClickListener(BaseActivity baseActivity, String[] perms, int code)
    {
        activity    = baseActivity;
        permissions = perms;
        requestCode = code;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // Runtime permission requests exist from API 23 (M) onward; on older versions the click
        // does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
