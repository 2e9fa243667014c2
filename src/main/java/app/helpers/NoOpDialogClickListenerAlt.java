/*
 * Ignores both the dialog and the button index, so a button given this listener runs no code of
 * its own.
 */
package app.helpers;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener that does nothing.
 */
public final class NoOpDialogClickListenerAlt implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
