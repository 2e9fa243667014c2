/*
 * WebView client for ContentDetailFragment with three jobs. It shows a dialog on certificate
 * errors, loads the current content's description once a blank page finishes, and routes every URL
 * the page tries to open to fragment handlers. Both shouldOverrideUrlLoading forms sort a URL by
 * what the last touch landed on, and they return true so the WebView does not navigate itself.
 */
package app.content.detail;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.resources2.StringResources;

public class PageWebViewClient extends WebViewClient {
    private final ContentDetailFragment fragment;

    public PageWebViewClient(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // This fallback text stays for primary error codes not matched below, such as an invalid
        // date or a generic certificate error.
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

        // The dialog is built on the fragment's activity, so the fragment must still be attached
        // when the error arrives.
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle(fragment.getString(StringResources.ssl_certificate_error));
        alertDialog.setMessage(message);
        // Both buttons get a SslCancelListener, so either choice cancels the handler and the page
        // with the bad certificate is not loaded.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(StringResources.ok),
                new SslCancelListener(this, handler));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(StringResources.cancel),
                new SslCancelListener(this, handler));
        alertDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Only a finished about:blank triggers loading the current content's description as
            // HTML; any other finished URL leaves the page as it is.
            if (url.equalsIgnoreCase("about:blank")) {
                ContentDetailFragment.invokeLoadHtmlContent(fragment, ContentDetailFragment.getCurrentContent(fragment).
                        getDescription());
            }
        } catch (Exception ex) {
            // This also catches the case where there is no current content to read a description
            // from.
            ContentDetailFragment.logTitleError(fragment, ex);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * The string form applies the same routing as the request form below, for platform levels that
     * still call it.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The hit test reports what the last touch landed on: a link, an image, or neither.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult != null && (hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.ANCHOR_TYPE)) {

                // An empty URL is skipped but is still reported as handled.
                if (!TextUtils.isEmpty(url)) ContentDetailFragment.invokeOpenLink(fragment, url);
                return true;
            } else if (hitTestResult != null && (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                // Images, including images inside links, go to the attachment handler.
                ContentDetailFragment.invokeHandleAttachmentUrl(fragment, url);
                return true;
            }

            // Anything else, including navigation not started from a tapped link or image, goes to
            // invokeOpenMailOrPhone.
            ContentDetailFragment.invokeOpenMailOrPhone(fragment, url);
            // Returning true keeps the WebView from loading the URL itself.
            return true;
        } catch (Exception ex) {
            ContentDetailFragment.logCaptionError(fragment, ex);
        }
        // This is reached only after an exception, and false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult != null && (hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.ANCHOR_TYPE)) {

                // Only this branch checks the request and its URL for null before use.
                if (request != null && request.getUrl() != null) {
                    ContentDetailFragment.invokeOpenLink(fragment, request.getUrl().toString());
                }
                return true;
            } else if (hitTestResult != null && (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {

                ContentDetailFragment.invokeHandleAttachmentUrl(fragment, request.getUrl().toString());
                return true;
            }

            ContentDetailFragment.invokeOpenMailOrPhone(fragment, request.getUrl().toString());
            return true;
        } catch (Exception ex) {
            // false hands the URL back to the WebView after the failure is logged.
            ContentDetailFragment.logDetailError(fragment, ex);
            return false;
        }
    }
}
