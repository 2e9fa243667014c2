/*
 * Routes a tap on the external share row to the share dialog's listener and then dismisses that
 * dialog; the listener is read at tap time.
 */
package app.dialogs;

import android.view.View;

public class ExternalShareClickListener implements View.OnClickListener {
    public final ShareDialog shareDialog;

    public ExternalShareClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        shareDialog.listener.onExternalShare();
        shareDialog.dismiss();
    }
}
