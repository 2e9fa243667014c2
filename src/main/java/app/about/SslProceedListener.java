/*
 * Dialog button listener that calls proceed on the stored SslErrorHandler, so the WebView goes on
 * loading the page despite the certificate error reported for it.
 */
package app.about;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {

    public final AboutWebViewClient client;
    public final SslErrorHandler handler;

    public SslProceedListener(AboutWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
