/*
 * Routes page-script dialogs and title changes from the WebView to the owning fragment through its
 * static helpers, keeping only the fragment reference and no state of its own.
 */
package app.rewards.claim;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's alert and confirm boxes as app dialogs, and the page title as the toolbar
 * title when the screen has no label of its own.
 */
public class WebViewChromeClient extends WebChromeClient {

    private final TangoRewardFragment fragment;

    public WebViewChromeClient(TangoRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The only difference from onJsConfirm is this final true, which is how showJsAlert tells
        // the two kinds apart.
        TangoRewardFragment.showJsAlert(fragment, message, result, true);
        // Returning true tells WebView the app shows the dialog itself, so the script stays paused
        // until result is confirmed or cancelled.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        TangoRewardFragment.showJsAlert(fragment, message, result, false);
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(TangoRewardFragment.getLabel(fragment)) && !TextUtils.isEmpty(title)) {
            TangoRewardFragment.setPageTitle(fragment, title);
        }
    }
}
