/*
 * Dialog button listener that answers a pending certificate error by calling cancel on the stored
 * SslErrorHandler, so the WebView does not load the page.
 */
package app.about;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ReferralSslCancelListener implements DialogInterface.OnClickListener {

    public final TermsWebViewClient client;
    public final SslErrorHandler handler;

    public ReferralSslCancelListener(TermsWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
