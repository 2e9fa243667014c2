/*
 * WebChromeClient for the login web view. It keeps a reference to the login screen, but JavaScript
 * alerts and prompts go straight to the default WebChromeClient handling.
 */
package app.activities.listeners;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cybenex.app.activities.LoginActivity;

public class LoginChromeClient extends WebChromeClient {

    public final LoginActivity screen;

    public LoginChromeClient(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        // Returning the super result leaves the alert dialog and its result to the platform
        // default.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
