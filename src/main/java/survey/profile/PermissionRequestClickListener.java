/*
 * A dialog button handler that asks for runtime permissions through the activity hosting a layout.
 * The request code comes back with the result.
 */
package survey.profile;

import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.cybenex.customview.BaseRelativeLayout;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    private final BaseRelativeLayout layout;
    private final String[] permissions;
    private final int requestCode;

    public PermissionRequestClickListener(BaseRelativeLayout layout, String[] permissions, int requestCode) {
        this.layout = layout;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Below API 23 permissions are granted at install time, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ActivityCompat.requestPermissions(BaseRelativeLayout.getHost(this.layout), this.permissions, this.requestCode);
    }


}
