/*
 * Routes a tap on the internal share row to the share dialog's listener, then dismisses that
 * dialog.
 */
package app.dialogs;

import android.view.View;

public class InternalShareClickListener implements View.OnClickListener {

    public final ShareDialog shareDialog;

    public InternalShareClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }


    @Override
    public void onClick(View v) {
        shareDialog.listener.onInternalShare();
        shareDialog.dismiss();
    }
}
