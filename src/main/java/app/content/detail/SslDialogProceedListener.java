/*
 * Dialog button handler for RecognitionDetailFragment's ContentWebViewClient that answers a
 * pending certificate error by letting the load go on.
 */
package app.content.detail;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslDialogProceedListener implements DialogInterface.OnClickListener {

    private final RecognitionDetailFragment.ContentWebViewClient webViewClient;
    private final SslErrorHandler handler;

    public SslDialogProceedListener(RecognitionDetailFragment.ContentWebViewClient webViewClient, SslErrorHandler handler) {
        this.webViewClient = webViewClient;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // proceed tells the WebView to continue loading despite the certificate error.
        handler.proceed();
    }
}
