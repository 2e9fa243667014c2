package app.helpers;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener that does nothing on click.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Clicking still dismisses the dialog through the platform default. Nothing else happens.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
