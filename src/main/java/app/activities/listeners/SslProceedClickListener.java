/*
 * Dialog button listener for an SSL error prompt from TermsOfServiceWebViewClient. It calls
 * proceed on the pending SslErrorHandler, so the WebView goes on loading the page despite the
 * certificate error.
 */
package app.activities.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedClickListener implements DialogInterface.OnClickListener {

    public final TermsOfServiceWebViewClient client;
    public final SslErrorHandler handler;

    public SslProceedClickListener(TermsOfServiceWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        handler.proceed();
    }
}
