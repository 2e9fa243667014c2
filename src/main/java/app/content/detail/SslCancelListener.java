/*
 * Dialog button handler used by PageWebViewClient that answers a pending certificate error by
 * cancelling the load on its SslErrorHandler.
 */
package app.content.detail;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {

    private final PageWebViewClient webViewClient;
    private final SslErrorHandler handler;

    public SslCancelListener(PageWebViewClient webViewClient, SslErrorHandler handler) {
        this.webViewClient = webViewClient;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel ends the held request without loading the page, whichever button carried this
        // listener.
        handler.cancel();
    }
}
