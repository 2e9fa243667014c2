/*
 * Dialog button handler typed for PageWebViewClient that answers a pending certificate error by
 * letting the load go on.
 */
package app.content.detail;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {

    private final PageWebViewClient webViewClient;
    private final SslErrorHandler handler;

    public SslProceedListener(PageWebViewClient webViewClient, SslErrorHandler handler) {
        this.webViewClient = webViewClient;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // proceed tells the WebView to continue loading despite the certificate error.
        handler.proceed();
    }
}
