/*
 * Dialog button listener for an SSL error prompt from TermsOfServiceWebViewClient. It cancels the
 * pending SslErrorHandler, so the page with the certificate error is not loaded.
 */
package app.activities.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelClickListener implements DialogInterface.OnClickListener {

    public final TermsOfServiceWebViewClient client;
    public final SslErrorHandler handler;

    public SslCancelClickListener(TermsOfServiceWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        handler.cancel();
    }
}
