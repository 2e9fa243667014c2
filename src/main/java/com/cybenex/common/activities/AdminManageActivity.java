/*
 * Shows the admin portal page in a WebView with the app bar, progress bar and error state of
 * BaseActivity. onCreate applies the saved language and then builds the views. That clears
 * cookies, configures the WebView, makes vertical flings expand or collapse the app bar and loads
 * the manage URL with the user-token header. The inner WebClient shares `hasError` with the
 * activity: onReceivedError sets it and records the code, and onPageFinished turns it into an
 * error screen or reveals the page. onPageStarted hides the WebView and shows progress on each
 * page load, and reload() repeats the load.
 */
package com.cybenex.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.admin.viewmodel.AdminViewModel;
import app.base.ui.BaseActivity;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.util.AppSettings;
import app.resources.ColorRes;

import com.google.android.material.appbar.AppBarLayout;
import com.cybenex.util.Utilities;

import java.util.HashMap;
import java.util.Map;

public class AdminManageActivity extends BaseActivity<AdminViewModel> {

    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Set by WebClient.onReceivedError and cleared by onPageFinished once the error is shown, so
     * each load starts with no error.
     */
    public boolean hasError = false;
    public AppBarLayout appBar;

    @Override
    public int getResourceId() {
        return LayoutIds.activity_admin_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
            initViews();
        } catch (Exception e) {
            Log(e);
        }
    }

    private void initViews() throws Exception {
        toolbar = findViewById(ViewIds.app_bar);
        webView = findViewById(ViewIds.webview);

        // Passing null gives no completion callback, so removal may still be running when the
        // first request goes out.
        CookieManager.getInstance().removeAllCookies(null);
        progressBar = findViewById(ViewIds.progressBar);
        appBar = findViewById(ViewIds.appbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(StringResources.title_admin_portal));

        // JavaScript, DOM storage and file and content access are enabled for the portal page.
        // Zoom gestures work but the on-screen zoom buttons stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setInitialScale(1);
        webView.setWebViewClient(new WebClient());
        // Vertical swipes expand or collapse the app bar
        GestureDetector g = new GestureDetector(this, new SwipeListener() {
            @Override
            public void onSwipeDown() {
                appBar.setExpanded(true);
            }

            @Override
            public void onSwipeUp() {
                appBar.setExpanded(false);
            }
        });
        webView.setOnTouchListener(new TouchListener(g));
        progressBar.getIndeterminateDrawable().setColorFilter(
                AppSettings.context.getResources().getColor(ColorRes.blue_nav_bar_bg),
                PorterDuff.Mode.MULTIPLY);
        toolbar.setBackgroundColor(getToolbarBgColor());
        loadAdminUrl();
    }

    public final void loadAdminUrl() throws Exception {
        try {
            // A failure to clear the cache is logged and the load still goes ahead.
            webView.clearCache(true);
        } catch (Exception e) {
            Utilities.Log(e);
        }
        String adminUrl = HubAppHelper.getManageUrl(this);
        Map<String, String> headers = new HashMap<>();
        // The access token travels as the user-token header on this request.
        headers.put("user-token", AppSettings.accessToken);
        // A null or empty URL throws before loadUrl. onCreate and reload() only log it, so the
        // WebView stays blank.
        if (TextUtils.isEmpty(adminUrl) || adminUrl == null) {
            throw new ApiException("Url not initialise");
        }
        webView.loadUrl(adminUrl, headers);
    }

    @Override
    public void reload() {
        try {
            loadAdminUrl();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, which finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void setContentVisible(boolean show) {
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public Class<AdminViewModel> getViewModelClass() {
        return AdminViewModel.class;
    }

    public static AppBarLayout getAppBar(AdminManageActivity activity) {
        return activity.appBar;
    }

    /**
     * Starts the activity with a plain intent and no extras; the URL comes from HubAppHelper when
     * it loads.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AdminManageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Only the older onReceivedError form is overridden. The newer form's default implementation
     * forwards main-frame errors to it, so subresource failures do not set hasError.
     */
    private class WebClient extends WebViewClient {
        public int errorCode = 0;

        @Override
        @Deprecated
        public void onReceivedError(WebView view, int webViewErrorCode, String description, String failingUrl) {
            super.onReceivedError(view, webViewErrorCode, description, failingUrl);
            errorCode = webViewErrorCode;
            Utilities.v("WEBVIEW ERROR", description);
            hasError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // A host-lookup failure is split by connectivity: when online the host name is
                // blamed, when offline the connection error is shown. Any other error code gets
                // the generic error view, and every error hides the WebView.
                if (hasError) {
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                        if (AppUtils.isNetworkAvailable(AdminManageActivity.this)) {
                            handleError(new AppException(getString(StringResources.error_host_name), ErrorType.ERROR_VIEW));
                        } else {
                            handleError(new AppException(getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
                        }
                        webView.setVisibility(View.GONE);
                    } else {
                        handleError(new AppException(ErrorType.ERROR_VIEW));
                        webView.setVisibility(View.GONE);
                    }
                    hasError = false;
                } else {
                    // Even a page that finished without an error is hidden behind the connection
                    // error if the device is offline at that moment.
                    if (AppUtils.isNetworkAvailable(AdminManageActivity.this)) {
                        hideEmptyState();
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        handleError(new AppException(getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
                        webView.setVisibility(View.GONE);
                    }
                }
                Utilities.v("REDIRECTED URL", url);
            } catch (Exception e) {
                Log(e);
            }
            // Outside the try block, so the spinner hides even if error handling throws.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webView.clearCache(true);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static class TouchListener implements View.OnTouchListener {
        public final GestureDetector gestureDetector;

        public TouchListener(GestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns the detector's result, and the SwipeListener callbacks return false. The
            // WebView therefore still receives every touch and scrolls and zooms as usual.
            return gestureDetector.onTouchEvent(event);
        }
    }

    public static class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Distances are in pixels, and the velocity threshold is in pixels per second as
         * GestureDetector reports it.
         */
        private static final int SWIPE_MIN_DISTANCE = 100;
        private static final int SWIPE_THRESHOLD_VELOCITY = 100;

        public SwipeListener() {
        }

        /** For subclasses made outside this file (AdminAppBarToggle); the argument is unused. */
        public SwipeListener(Object unused) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // The larger axis wins and both thresholds must be passed. For example, diffX 30,
                // diffY -250 and velocityY -800 give a vertical fling above 100, and a negative
                // diffY calls onSwipeUp. Equal axes take the vertical branch. A null start event
                // throws inside the try and is only printed.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }

        public void onSwipeRight() {
        }

        /**
         * The defaults throw unless overridden. onFling catches the exception and prints it, so an
         * unoverridden vertical fling only logs a stack trace; the activity's anonymous subclass
         * overrides both.
         */
        public void onSwipeDown() {
            throw new NullPointerException();
        }

        public void onSwipeUp() {
            throw new NullPointerException();
        }

        public void onSwipeLeft() {
        }
    }
}
