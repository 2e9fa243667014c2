/*
 * Hosts a reward redemption web page in a WebView and reports the outcome back to the app. One of
 * the two factory methods supplies the URL and either a reward id or a label with a menu flag.
 * onViewCreated enables JavaScript, installs a page client and a script bridge, and loads the URL
 * with auth headers. TangoWebViewClient turns failed loads into error views, and the bridge
 * records success or closes the screen when the page posts a message. closeScreen either goes back
 * inside the dashboard or broadcasts the success flag and finishes the activity.
 */
package app.rewards.claim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseFragment;
import app.error.ApiException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.rewards.viewmodel.BaseRewardViewModel;
import app.util.AppSettings;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TangoRewardFragment extends BaseFragment<BaseRewardViewModel> {
    public WebView webView;
    public String url;
    public boolean pageLoading;
    public AlertDialog dialog;
    /**
     * Set by onReceivedError and read in onPageFinished, which shows an error view and clears it.
     */
    public boolean loadError = false;
    public LocalBroadcastManager broadcastManager;
    public int rewardId;
    /**
     * Set from the page's JavaScript; closeScreen sends it in the broadcast when not in the
     * dashboard.
     */
    public boolean tangoSuccess;
    public boolean fromRewardMenu;
    /**
     * Toolbar title, empty unless the label factory supplied one.
     */
    public String label = "";

    /**
     * For a specific reward: fromRewardMenu stays false, so loadUrl sends this id as the claimId
     * header.
     */
    public static TangoRewardFragment newInstance(int rewardId, String url) {
        TangoRewardFragment frag = new TangoRewardFragment();
        Bundle arg = new Bundle();
        arg.putString("extra_url", url);
        arg.putInt("extra_id", rewardId);
        frag.setArguments(arg);
        return frag;
    }

    /**
     * For opening without a reward id: rewardId reads as 0 in onCreate, and with fromRewardMenu
     * true no claimId header is sent.
     */
    public static TangoRewardFragment newInstanceWithLabel(String url,boolean fromRewardMenu, String label) {
        TangoRewardFragment frag = new TangoRewardFragment();
        Bundle arg = new Bundle();
        arg.putString("extra_url", url);
        arg.putString("extra_label", label);
        arg.putBoolean("extra_is_from_reward_menu", fromRewardMenu);
        frag.setArguments(arg);
        return frag;
    }

    @Override
    public Class<BaseRewardViewModel> getViewModelClass() {
        return BaseRewardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments url stays null, so setupWebView loads nothing.
        if (getArguments() != null) {
            url = getArguments().getString("extra_url");
            rewardId = getArguments().getInt("extra_id");
            fromRewardMenu = getArguments().getBoolean("extra_is_from_reward_menu");
            if (getArguments().containsKey("extra_label")) {
                label = getArguments().getString("extra_label");
            }
        }
        setHasOptionsMenu(true);
        // The back handler is bound to this fragment's lifecycle, so it stops receiving back
        // presses once the fragment is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this, new WebBackPressHandler(this, true));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Utilities.e("TangoReward", "finish");
        try {
            if(webView != null) {
                // Blanks the page before destroying the WebView; any failure is logged, so
                // super.onDestroy still runs.
                webView.loadUrl("about:blank");
                webView.destroy();
                Utilities.e("TangoReward", "finished");
            }
        } catch (Exception e) {
            Log(e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        // Returning true for every item consumes each menu selection here.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            setToolbarTitle(label);
            setupWebView(view);
        } catch (Exception e) {
            Log(e);
        }
    }

    private void setupWebView(View view) throws Exception {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        webView = view.findViewById(ViewIds.wvLogin);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // Clearing all cookies before the first load means each session starts without cookies
        // from earlier pages.
        CookieManager.getInstance().removeAllCookies(null);
        webView.setWebViewClient(new TangoWebViewClient());
        // Exposes the bridge to page scripts under the name postMessage, so the page calls
        // postMessage.postMessage with a JSON string.
        webView.addJavascriptInterface(new TangoJsBridge(), "postMessage");
        if (!TextUtils.isEmpty(url)) {
            Utilities.e("TangoReward", url);
            loadUrl(url);
        }

    }

    public final void closeScreen(){
        // In the dashboard, back navigation removes this screen. Elsewhere the success flag is
        // broadcast locally before the activity finishes.
        if (getActivity() instanceof DashboardActivity) {
            getActivity().onBackPressed();
        } else {
            Intent intent = new Intent("reward_redeemed_action");
            intent.putExtra("tangoSuccess", tangoSuccess);
            broadcastManager.sendBroadcast(intent);
            getActivity().finish();

        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_tagno_reward;
    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public boolean isLoaded() {
        // Always false, so this fragment never reports itself as loaded.
        return false;
    }

    @Override
    public void reload() {

    }

    public final void loadUrl(String url) {
        Utilities.v("URL", url);
        // Every load sends the saved access token and tenant key. The claimId header is added only
        // on the reward-id path: reward 42 sends claimId 42.
        Map<String, String> headers = new HashMap<>();
        headers.put("user-token", AppSettings.accessToken);
        headers.put("tenant", AppSettings.tenantKey);
        if (!fromRewardMenu) {
            headers.put("claimId", String.valueOf(rewardId));
        }

        // Clearing the cache, disk files included, makes the page load fresh with these headers.
        webView.clearCache(true);
        webView.loadUrl(url, headers);
    }

    public class TangoWebViewClient extends WebViewClient {
        /**
         * Last code from onReceivedError; onPageFinished compares it with ERROR_HOST_LOOKUP to
         * choose the message.
         */
        public int errorCode = 0;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The loader is hidden on every finish, whether the load worked or not.
            stopLoading(TangoRewardFragment.this);
            if (hasLoadError(TangoRewardFragment.this)) {
                // On a host lookup failure, the host-name message shows when a network is
                // available and the connection message shows when none is.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        handleError(new ApiException(getActivity().getString(StringResources.error_host_name), ErrorType.ERROR_VIEW));

                    } else {
                        handleError(new ApiException(getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
                    }
                } else {
                    // Any other failure joins two string resources into one message.
                    String message = getString(StringResources.title_submissions) + getString(StringResources.check_after_sometime);
                    handleError(new ApiException(message, ErrorType.ERROR_VIEW));
                }

                getWebView(TangoRewardFragment.this).setVisibility(View.GONE);
                // Clearing the flag means the next finish without a new error is judged on network
                // state alone.
                setLoadError(TangoRewardFragment.this, false);
            } else if (AppUtils.isNetworkAvailable(getActivity())) {
                getWebView(TangoRewardFragment.this).setVisibility(View.VISIBLE);
            } else {
                handleError(new ApiException(getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
                getWebView(TangoRewardFragment.this).setVisibility(View.GONE);
            }
            setPageLoading(TangoRewardFragment.this, false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loader is shown only when no load is marked as running. The error flag and
            // visibility reset so each new load starts clean.
            if (!isPageLoading(TangoRewardFragment.this)) {
                startLoading(TangoRewardFragment.this);
            }
            setLoadError(TangoRewardFragment.this, false);
            getWebView(TangoRewardFragment.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only records the failure; onPageFinished turns it into an error view.
            setLoadError(TangoRewardFragment.this, true);
            setPageLoading(TangoRewardFragment.this, false);
            this.errorCode = errorCode;
            Utilities.e("TangoReward Eroor", errorCode + " " + description);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Utilities.e("TangoReward Eroor", "onReceivedHttpError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load, so a page with a certificate error does
            // not open.
            super.onReceivedSslError(view, handler, error);
            Utilities.e("TangoReward Eroor", "onReceivedSslError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView follow every link and redirect itself.
            return false;
        }
    }

    class TangoJsBridge {
        public TangoJsBridge() {
        }

        // Receives JSON messages from the reward page
        @JavascriptInterface
        public boolean postMessage(String data) {
            // Empty data is ignored, and malformed JSON is printed and ignored. A message like
            // {"tangoSuccess":true} sets the flag, while one with tangoError closes the screen.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject js = new JSONObject(data);
                    if (js.has("tangoSuccess")) {
                        TangoRewardFragment.setTangoSuccess(TangoRewardFragment.this, js.getBoolean("tangoSuccess"));
                    } else if (js.has("tangoError")) {
                        // JavaScript interface calls run on a background thread, so closing is
                        // posted to the WebView's UI thread.
                        webView.post(() -> requestClose(TangoRewardFragment.this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * These static helpers give the inner client and bridge access to the fragment's state and
     * methods.
     */
    public static void requestClose(TangoRewardFragment rewardFragment) {
        rewardFragment.closeScreen();
    }

    public static void stopLoading(TangoRewardFragment rewardFragment) {
        rewardFragment.hideLoader();
    }

    public static boolean hasLoadError(TangoRewardFragment rewardFragment) {
        return rewardFragment.loadError;
    }

    public static WebView getWebView(TangoRewardFragment rewardFragment) {
        return rewardFragment.webView;
    }

    /**
     * Assigns the flag and returns the value just set.
     */
    public static boolean setLoadError(TangoRewardFragment rewardFragment, boolean error) {
        return rewardFragment.loadError = error;
    }

    public static boolean isPageLoading(TangoRewardFragment rewardFragment) {
        return rewardFragment.pageLoading;
    }

    public static boolean setPageLoading(TangoRewardFragment rewardFragment, boolean status) {
        return rewardFragment.pageLoading = status;
    }

    public static void startLoading(TangoRewardFragment rewardFragment) {
        rewardFragment.showLoader();
    }

    public static void logError(TangoRewardFragment rewardFragment, Throwable error) {
        rewardFragment.Log(error);
    }

    public static boolean setTangoSuccess(TangoRewardFragment rewardFragment, boolean status) {
        return rewardFragment.tangoSuccess = status;
    }

    public static void setPageTitle(TangoRewardFragment rewardFragment, String title){
        rewardFragment.setToolbarTitle(title);
    }

    public static String getLabel(TangoRewardFragment rewardFragment){
        return rewardFragment.label;
    }

    public static void showJsAlert(TangoRewardFragment rewardFragment, String message, JsResult result, boolean isAlert) {
        rewardFragment.showAlertDialog(message, result, isAlert);
    }

    public final void showAlertDialog(String msg, JsResult result, boolean isAlert) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Only one dialog is kept: a showing one is dismissed before it is replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = alertDialog.create();
        dialog.setMessage(msg);
        // Confirm-style prompts get a cancel button that cancels the JsResult, while plain alerts
        // get only the positive button.
        if (!isAlert) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(StringResources.cancel), (dialogInterface, which) -> {
                result.cancel();
                dialogInterface.dismiss();
            });
        }
        // The positive button confirms the JsResult in both cases, labelled OK for alerts and with
        // the confirm string otherwise, so each button resolves the page's pending prompt.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, isAlert ? getActivity().getString(StringResources.ok) : getActivity().getString(StringResources.album_confirm), (dialogInterface, which) -> {
            result.confirm();
            dialogInterface.dismiss();
        });
        dialog.show();
    }

    @Override
    public void applyCustomStyles() {

    }
}
