/*
 * WebViewClient for the terms-of-service screen. It renders the stored terms text and routes taps
 * to the activity instead of letting the WebView navigate. Rendering happens only when about:blank
 * finishes loading, so the activity must load that page first. The description is then handed to
 * loadHtmlCallback. Taps are classified by hit-test type and sent to one of three activity
 * callbacks, and certificate errors are shown in a dialog.
 */
package app.activities.listeners;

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

import com.cybenex.app.activities.TermsOfServiceActivity;

public class TermsOfServiceWebViewClient extends WebViewClient {

    private final TermsOfServiceActivity activity;

    public TermsOfServiceWebViewClient(TermsOfServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        try {
            // once the blank page has loaded, render the terms description into the webView
            if (url.equalsIgnoreCase("about:blank")) {
                // Both a stored model and a non-empty description are required; if either is
                // missing the page stays blank.
                if (TermsOfServiceActivity.getTermsOfService(activity) != null && !TextUtils.isEmpty(TermsOfServiceActivity.getTermsOfService(activity).getDescription())) {
                    TermsOfServiceActivity.loadHtmlCallback(activity, TermsOfServiceActivity.getTermsOfService(activity).getDescription());
                }
            }
        } catch (Exception ex) {
            TermsOfServiceActivity.reportSubmitError(activity, ex);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Load errors get no handling beyond the base class.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The builder only creates the dialog; title, message and buttons are set on the dialog
        // itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog = builder.create();
        String message;
        // The primary error picks the message. For example, SSL_EXPIRED shows certificate_expired,
        // while a code not listed, such as SSL_DATE_INVALID, gets the fixed English text.
        switch (error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                message = activity.getString(StringResources.certificate_not_valid);
                break;
            case SslError.SSL_EXPIRED:
                message = activity.getString(StringResources.certificate_expired);
                break;
            case SslError.SSL_IDMISMATCH:
                message = activity.getString(StringResources.certificate_hostname_mismatch);
                break;
            case SslError.SSL_UNTRUSTED:
                message = activity.getString(StringResources.certificate_not_trusted);
                break;
            default:
                message = "SSL Certificate error.";
                break;
        }

        alertDialog.setTitle(activity.getString(StringResources.ssl_certificate_error));
        alertDialog.setMessage(message);
        // Both buttons use SslCancelClickListener with this client and the same handler, so that
        // listener decides what happens to the pending request.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(StringResources.ok), new SslCancelClickListener(this, handler));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(StringResources.cancel), new SslCancelClickListener(this, handler));
        alertDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The hit-test result describes the element last tapped, which tells a link tap apart
            // from an image tap or a load with no tapped element.
            WebView.HitTestResult result = view.getHitTestResult();

            // route the URL by the kind of element that was tapped
            if (result != null && (result.getType() == WebView.HitTestResult.ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {

                // An empty URL is dropped, but the load is still consumed by returning true.
                if (!TextUtils.isEmpty(url)) {
                    TermsOfServiceActivity.openUrlCallback(activity, url);
                }
                return true;

            } else if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {

                TermsOfServiceActivity.openExternalUrlCallback(activity, url);

                return true;

            } else {
                // Everything else, including unknown hit types and a null hit-test result, goes to
                // handleContactCallback.
                TermsOfServiceActivity.handleContactCallback(activity, url);
                return true;
            }

        } catch (Exception e) {
            TermsOfServiceActivity.reportSkipError(activity, e);
        }
        // False, which lets the WebView load the URL itself, is reached only when a callback
        // threw.
        return false;
    }

    /**
     * Request-based overload, used on newer Android versions. It routes taps the same way, reads
     * the URL from request.getUrl(), and reports exceptions through reportLoadError.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {

            WebView.HitTestResult result = view.getHitTestResult();
            // route the URL by the kind of element that was tapped
            if (result != null && (result.getType() == WebView.HitTestResult.ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {

                if (request != null && request.getUrl() != null) {
                    TermsOfServiceActivity.openUrlCallback(activity, request.getUrl().toString());
                }
                return true;

            } else if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {

                TermsOfServiceActivity.openExternalUrlCallback(activity, request.getUrl().toString());

                return true;

            } else {

                TermsOfServiceActivity.handleContactCallback(activity, request.getUrl().toString());

                return true;
            }
        } catch (Exception e) {
            TermsOfServiceActivity.reportLoadError(activity, e);
        }
        return false;
    }
}
