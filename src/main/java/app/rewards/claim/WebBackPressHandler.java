/*
 * Fetches the fragment's WebView anew on every Back press through a static accessor, so a null
 * view, before creation or after teardown, falls through to the close branch.
 */
package app.rewards.claim;

import androidx.activity.OnBackPressedCallback;

/**
 * Back on the Tango reward page goes back in the web history first; with no history left the
 * screen closes.
 */
public class WebBackPressHandler extends OnBackPressedCallback {

    private final TangoRewardFragment fragment;

    public WebBackPressHandler(TangoRewardFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (TangoRewardFragment.getWebView(fragment) != null && TangoRewardFragment.getWebView(fragment).canGoBack()) {
            TangoRewardFragment.getWebView(fragment).goBack();
        } else {
            // Disabled before closing, so a second Back press reaches the next enabled callback in
            // the dispatcher instead of this one.
            setEnabled(false);
            TangoRewardFragment.requestClose(fragment);
        }
    }
}
