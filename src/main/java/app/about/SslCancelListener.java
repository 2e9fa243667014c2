/*
 * Button listener for the about screen's certificate-error dialog: calling cancel on the stored
 * SslErrorHandler stops the load. AboutWebViewClient attaches it to both dialog buttons.
 */
package app.about;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {

    public final AboutWebViewClient client;
    public final SslErrorHandler handler;

    public SslCancelListener(AboutWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
