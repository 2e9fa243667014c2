/*
 * Dialog click listener that asks the owning fragment again for the stored permissions with the
 * stored request code, whichever button was pressed.
 */
package app.base.ui;

import android.content.DialogInterface;
import android.os.Build;

public class PermissionRetryListener implements DialogInterface.OnClickListener {

    public final BaseFragment fragment;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRetryListener(BaseFragment fragment, String[] permissions, int requestCode) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runtime permission requests exist only from API 23 (M), so older devices request
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }
}
