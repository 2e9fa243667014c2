/*
 * Connects the about screen's WebView to its fragment. When a blank page finishes loading, the hub
 * description is loaded into it as HTML. Certificate errors raise a dialog whose buttons cancel
 * the load. Tapped links, images and other targets are handed to the fragment's open helpers
 * instead of navigating. Both URL-override overloads route by the same hit-test rules and differ
 * only in how the URL is read and which logger records failures.
 */
package app.about;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.resources2.StringResources;

import com.cybenex.app.fragments.AboutScreenFragment;

public class AboutWebViewClient extends WebViewClient {

    public final AboutScreenFragment fragment;

    public AboutWebViewClient(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Only a finished about:blank page loads the description; other URLs are ignored. A
            // null url, or a hub not yet stored on the fragment, throws here, and the exception is
            // only logged.
            if (url.equalsIgnoreCase("about:blank")) {
                AboutScreenFragment.invokeLoadHtml(fragment, AboutScreenFragment.getAppHub(fragment).getDescription());
            }
        } catch (Exception e) {
            AboutScreenFragment.logThrowable(fragment, e);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        AlertDialog alertDialog = builder.create();
        // Fallback text for any primary error other than the four cases below; unlike them, it is
        // a fixed string and not a string resource.
        String message = "SSL Certificate error.";
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = fragment.getString(StringResources.certificate_not_trusted);
                break;
            case SslError.SSL_EXPIRED:
                message = fragment.getString(StringResources.certificate_expired);
                break;
            case SslError.SSL_IDMISMATCH:
                message = fragment.getString(StringResources.certificate_hostname_mismatch);
                break;
            case SslError.SSL_NOTYETVALID:
                message = fragment.getString(StringResources.certificate_not_valid);
                break;
        }
        alertDialog.setTitle(fragment.getString(StringResources.ssl_certificate_error));
        alertDialog.setMessage(message);
        // Both buttons get a SslCancelListener, so either choice calls handler.cancel() and the
        // page is not loaded. If the dialog is dismissed without pressing a button, the handler
        // gets no answer.
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                fragment.getString(StringResources.ok),
                new SslCancelListener(this, handler));
        alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                fragment.getString(StringResources.cancel),
                new SslCancelListener(this, handler));
        alertDialog.show();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The hit-test result describes the element last touched and decides the route.
            // Anchors go to invokeOpenUrl, images to invokeOpenAttachment, and everything else,
            // including a null result, to invokeOpenContact.
            WebView.HitTestResult result = view.getHitTestResult();
            if (result != null && (result.getType() == WebView.HitTestResult.ANCHOR_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {
                // An empty or null URL on a link opens nothing, yet true is still returned, so the
                // WebView does not navigate either.
                if (!TextUtils.isEmpty(url)) {
                    AboutScreenFragment.invokeOpenUrl(fragment, url);
                }
                return true;
            } else {
                if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    AboutScreenFragment.invokeOpenAttachment(fragment, url);
                    return true;
                } else {
                    AboutScreenFragment.invokeOpenContact(fragment, url);
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception from the fragment helpers is logged, and false is returned, which lets
            // the WebView load the URL itself.
            AboutScreenFragment.logAppHubFailure(fragment, e);
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            WebView.HitTestResult result = view.getHitTestResult();
            if (result != null && (result.getType() == WebView.HitTestResult.ANCHOR_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {
                // Here the request and its URL are checked for null before opening. In the two
                // branches below, a null request throws into the catch, and false is returned.
                if (request != null && request.getUrl() != null) {
                    AboutScreenFragment.invokeOpenUrl(fragment, request.getUrl().toString());
                }
                return true;
            } else {
                if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    AboutScreenFragment.invokeOpenAttachment(fragment, request.getUrl().toString());
                    return true;
                } else {
                    AboutScreenFragment.invokeOpenContact(fragment, request.getUrl().toString());
                    return true;
                }
            }
        } catch (Exception e) {
            AboutScreenFragment.logViewFailure(fragment, e);
        }
        return false;
    }
}
