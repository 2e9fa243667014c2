/*
 * Dialog button handler for RecognitionDetailFragment's ContentWebViewClient that answers a
 * pending certificate error by cancelling the load on its SslErrorHandler.
 */
package app.content.detail;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslDialogCancelListener implements DialogInterface.OnClickListener {

    private final RecognitionDetailFragment.ContentWebViewClient webViewClient;
    private final SslErrorHandler handler;

    public SslDialogCancelListener(RecognitionDetailFragment.ContentWebViewClient webViewClient, SslErrorHandler handler) {
        this.webViewClient = webViewClient;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel ends the held request, so the page with the failed certificate is not shown.
        handler.cancel();
    }
}
