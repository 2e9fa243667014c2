/*
 * On a dismiss callback, calls dismiss() on the same DialogInterface that reported it.
 */
package app.resources2;

import android.content.DialogInterface;

public final class DialogDismisser implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
