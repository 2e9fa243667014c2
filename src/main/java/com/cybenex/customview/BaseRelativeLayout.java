package com.cybenex.customview;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppSettings;
import app.base.ui.BaseActivity;
import app.resources2.StyleIds;
import app.resources2.StringResources;
import survey.profile.PermissionRequestClickListener;

/**
 * Base for custom layouts that ask for runtime permissions through their hosting activity;
 * subclasses get onPermissionGranted once every requested permission is held.
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public BaseActivity host;
    public Context context;

    /**
     * Constructor for standard View.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a layout from XML.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style.
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *                 reference to a style resource that supplies default values for
     *                 the view. Can be 0 to not look for defaults.
     */
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        // The cast means this view only works when inflated with a BaseActivity context; any other
        // context, such as a wrapped or application context, throws ClassCastException here.
        host = (BaseActivity) this.context;
    }

    // Maps a request code to the message explaining why the permission is needed.
    public int getPermissionDescription(int requestCode) {
        // Unknown request codes fall back to the generic runtime permission text. Codes 4 and 6
        // share the camera text, and 5 and 8 share the microphone text.
        int message = StringResources.runtime_permissions_txt;
        switch (requestCode) {
            case 1:
                message = StringResources.permission_photo_description;
                break;
            case 2:
                message = StringResources.permission_location_description;
                break;
            case 3:
                message = StringResources.permission_calender_description;
                break;
            case 4:
                message = StringResources.permission_camera_description;
                break;
            case 5:
                message = StringResources.permission_microphone_description;
                break;
            case 6:
                message = StringResources.permission_camera_description;
                break;
            case 7:
                message = StringResources.permission_video_description;
                break;
            case 8:
                message = StringResources.permission_microphone_description;
                break;
        }
        return message;
    }


    /**
     * Called directly from requestPermissions when everything is already granted; other callers of
     * this method are not shown here.
     */
    public abstract void onPermissionGranted(int requestCode);

    public void showPermissionDialog(int message, int btn_txt, DialogInterface.OnClickListener positiveClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.AppCompatAlertDialogStyle);
        builder.setMessage(message);
        builder.setPositiveButton(btn_txt, positiveClickListener);
        // A null listener on the cancel button just dismisses the dialog without requesting
        // anything.
        builder.setNegativeButton(getContext().getString(StringResources.cancel), null);
        builder.create().show();
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        // Set before any check, so it is set even when the permissions turn out to be granted
        // already.
        AppSettings.isGreetingShown = true;
        int permissionCheckSum = 0;
        boolean shouldShowRationale = false;
        for (String permission : permissions) {
            // checkSelfPermission returns 0 when granted and a negative value when denied, so the
            // sum is 0 only if all are granted. For example, one granted and one denied sums to
            // -1.
            permissionCheckSum += ContextCompat.checkSelfPermission(context, permission);
            // Once one permission asks for a rationale, the dialog is shown for the whole set
            // before the system request.
            shouldShowRationale = shouldShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
        }
        // A non-zero sum means at least one permission is not granted yet.
        if (permissionCheckSum != 0) {
            if (shouldShowRationale) {
                showPermissionDialog(getPermissionDescription(requestCode), StringResources.dialog_positive_button_ok, new PermissionRequestClickListener(this, permissions, requestCode));
            } else {
                ActivityCompat.requestPermissions(host, permissions, requestCode);
            }
        } else {
            // An empty permissions array sums to 0 and goes straight here.
            onPermissionGranted(requestCode);
        }
    }

    public static BaseActivity getHost(BaseRelativeLayout relativeLayout) {
        return relativeLayout.host;
    }
}
