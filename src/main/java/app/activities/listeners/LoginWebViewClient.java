/*
 * WebViewClient for the login page. Each page load clears the web view cache when it starts, and
 * when it finishes asks the login screen to retry login and logs the URL. Both
 * shouldOverrideUrlLoading variants use the same rule. Navigations whose hit test is not a link or
 * image tap are checked for contact links, which the screen opens itself instead of loading.
 * Exceptions in these callbacks are logged through the screen and never reach the web view.
 */
package app.activities.listeners;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybenex.app.activities.LoginActivity;
import com.cybenex.util.Utilities;

public class LoginWebViewClient extends WebViewClient {

    public final LoginActivity screen;

    public LoginWebViewClient(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        try
        {
            // Runs after every finished page, not only the first, so a redirect chain calls
            // retryLogin once per page.
            LoginActivity.retryLogin(screen);

            Utilities.e("LoginUrl", url);
        }
        catch (Exception ex)
        {
            LoginActivity.logLoginError(screen, ex);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
        // Clearing with true also drops disk-cached files, so each started page is fetched again
        // rather than served from cache.
        LoginActivity.getWebView(screen).clearCache(true);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        try
        {
            Utilities.e("Login callbacks", "" + url);
            WebView.HitTestResult result = view.getHitTestResult();

            // Taps on anchors or images, and a null hit test, skip this block and reach the final
            // return false, so the WebView loads them itself.
            if (result != null && result.getType() != WebView.HitTestResult.ANCHOR_TYPE && result.getType() != WebView.HitTestResult.SRC_ANCHOR_TYPE
                    && result.getType() != WebView.HitTestResult.IMAGE_TYPE && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
            {
                if (screen.isContactLink(url))
                {
                    screen.openContactLink(url);
                    // True tells the WebView not to load the contact URL, because the screen has
                    // already handled it.
                    return true;
                }

                return false;
            }
        }
        catch (final Exception e)
        {
            LoginActivity.logAuthError(screen, e);
        }

        return false;
    }

    /**
     * Request-based variant with the same rule as the string overload. The URL comes from the
     * request, and failures are logged as session errors instead of auth errors.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        try
        {
            String requestUrl = request.getUrl().toString();
            Utilities.e("Login callbacks", "" + requestUrl);
            WebView.HitTestResult result = view.getHitTestResult();

            if (result != null && result.getType() != WebView.HitTestResult.ANCHOR_TYPE && result.getType() != WebView.HitTestResult.SRC_ANCHOR_TYPE
                    && result.getType() != WebView.HitTestResult.IMAGE_TYPE && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
            {
                if (screen.isContactLink(requestUrl))
                {
                    screen.openContactLink(requestUrl);
                    return true;
                }

                return false;
            }
        }
        catch (final Exception e)
        {
            LoginActivity.logSessionError(screen, e);
        }

        return false;
    }
}
