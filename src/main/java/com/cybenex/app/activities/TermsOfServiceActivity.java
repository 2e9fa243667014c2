/*
 * Shows the terms of service HTML in a WebView with accept and skip buttons, fed by
 * TermsOfServiceViewModel through four LiveData observers registered in onCreate. onCreate first
 * binds the views in initViews, and applyThemeColors and loadAppLogo depend on those views. The
 * termsOfService field is the shared state: the public static accessors let outside observer and
 * listener classes read, set and display it, and it drives isLoaded, reload, accept and back
 * handling. Skip, and back on unaccepted terms, set RESULT_CANCELED. Terms with an empty
 * description set RESULT_OK and close.
 */
package com.cybenex.app.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.ViewModelProvider;

import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import app.helpers.RelativeDateFormatter;
import app.helpers.AppUtils;
import app.activities.listeners.TermsOfServiceWebViewClient;
import app.activities.listeners.TermsOfServiceReloadListener;
import app.activities.listeners.TermsOfServiceStateObserver;
import app.activities.listeners.TermsOfServiceErrorObserver;
import app.activities.listeners.TermsOfServiceModelObserver;
import app.activities.listeners.TermsOfServiceResultObserver;
import app.viewmodel.TermsOfServiceViewModel;
import app.viewmodel.TermsOfServiceViewModelFactory;
import app.base.ui.BaseActivity;
import app.resources2.HubAppHelper;
import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.theme.ThemeUtils;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.ImageLoader;

import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;
import com.cybenex.util.Utilities;

import java.io.UnsupportedEncodingException;

public class TermsOfServiceActivity extends BaseActivity<TermsOfServiceViewModel> {

    public WebView webView;
    public Button btnAcceptTos, btnSkipTos;
    public TextView tvAppUpdateOn;
    public LinearLayout llButtonContainer;
    public ImageView ivAppBarLogo;
    public Toolbar toolbar;
    public RelativeLayout rlTosInfo;
    /**
     * Null until setTermsOfService stores it. Accept reads its id, and back handling reads its
     * accepted state.
     */
    public AppTermsOfService termsOfService;

    // ────────────────────────────────────────────────────────────────
    //  ViewModel wiring
    // ────────────────────────────────────────────────────────────────

    @Override
    public Class<TermsOfServiceViewModel> getViewModelClass() {
        return TermsOfServiceViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the application, this activity and the launching intent's extras,
        // which may be null.
        return new TermsOfServiceViewModelFactory(
                getApplication(),
                this,
                getIntent().getExtras());
    }

    @Override
    public void setContentVisible(boolean visible) {
    }

    @Override
    public boolean isLoaded() {
        // Counts as loaded only when the terms have a non-empty description. A terms object with a
        // blank description still reports false.
        return termsOfService != null && !TextUtils.isEmpty(termsOfService.getDescription());
    }

    // ────────────────────────────────────────────────────────────────
    //  Lifecycle
    // ────────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        setToolbarVisible(false);

        // One try covers all three steps, so a failure in an earlier one skips the later ones. The
        // observers below are still registered.
        try {
            initViews();
            applyThemeColors();
            loadAppLogo();
        } catch (Exception e) {
            Log(e);
        }

        observeAcceptResult();
        observeTermsData();
        observeErrors();
        observeSkipResult();
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_terms_and_conditions;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without setting a result, and super still handles the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void reload() {
        // Requests the terms only while none are held, so calling reload after a load does
        // nothing.
        if (termsOfService == null)
            viewModel.loadTerms();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onClick(View v) {
        if (v == btnAcceptTos) {
            try {
                // If this is tapped before the terms arrive, termsOfService is null, and the
                // exception is caught and logged.
                viewModel.loadTermsAction(this.termsOfService.getId());
            } catch (Exception e) {
                Log(e);
            }
        } else if (v == btnSkipTos) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Null or already accepted terms finish without setting a result here. Unaccepted terms
        // explicitly return RESULT_CANCELED.
        if (termsOfService == null || termsOfService.isAccepted()) {
            finish();
        } else {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    public void onPermissionGranted(int code) {
    }

    // ────────────────────────────────────────────────────────────────
    //  UI bindings – observe ViewModel state
    // ────────────────────────────────────────────────────────────────

    public static AppTermsOfService getTermsOfService(TermsOfServiceActivity activity) {
        // These static methods expose the field and the instance helpers below to the listener,
        // observer and WebView client classes. Each one only forwards its call.
        return activity.termsOfService;
    }

    public static void setTermsOfService(TermsOfServiceActivity activity, AppTermsOfService termsOfService) {
        activity.termsOfService = termsOfService;
    }

    public static void applyTermsOfService(TermsOfServiceActivity activity, AppTermsOfService termsOfService) {
        activity.displayTerms(termsOfService);
    }

    public static void loadHtmlCallback(TermsOfServiceActivity activity, String html) throws UnsupportedEncodingException {
        activity.loadHtmlDescription(html);
    }

    public static void openUrlCallback(TermsOfServiceActivity activity, String url) throws Exception {
        activity.openUrl(url);
    }

    public static void openExternalUrlCallback(TermsOfServiceActivity activity, String url) throws Exception {
        activity.openUrlExternal(url);
    }

    public static void handleContactCallback(TermsOfServiceActivity activity, String url) throws Exception {
        activity.openMailOrDial(url);
    }

    /** The terms are loading: the loading dialog shows. */
    public static void reloadContent(TermsOfServiceActivity activity) {
        activity.applyThemeColor();
    }

    /** Loading has ended: the loading dialog goes away. */
    public static void refreshTerms(TermsOfServiceActivity activity) {
        activity.sendAnalytics();
    }

    /**
     * All five error reporters only log the exception, and none of them changes the UI.
     */
    public static void reportFetchError(TermsOfServiceActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void reportAcceptError(TermsOfServiceActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void reportSubmitError(TermsOfServiceActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void reportSkipError(TermsOfServiceActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void reportLoadError(TermsOfServiceActivity activity, Exception e) {
        activity.Log(e);
    }

    public final void observeTermsData() {
        // Ties the loading-status LiveData to the lifecycle-bound state observer.
        viewModel.getLoadingStatus().observe(this, new TermsOfServiceStateObserver(this));
    }

    public final void observeAcceptResult() {
        // Despite its name, this observes the error LiveData.
        viewModel.getErrorLiveData().observe(this, new TermsOfServiceErrorObserver(this));
    }

    public final void observeSkipResult() {
        // Observes the result LiveData of the terms action started by accept.
        viewModel.getTermsActionLiveData().observe(this, new TermsOfServiceResultObserver(this));
    }

    public final void observeErrors() {
        // Observes the terms data LiveData through the model observer.
        viewModel.getTermsLiveData().observe(this, new TermsOfServiceModelObserver(this));
    }


    /**
     * Apply terms data to UI.
     */
    public final void displayTerms(AppTermsOfService termsOfService) {
        try {
            // An empty description shows an error, sets RESULT_OK and calls finish. The steps
            // below still run on the finishing activity.
            if (!TextUtils.isEmpty(termsOfService.getDescription())) {
                loadHtmlDescription(termsOfService.getDescription());
            } else {
                handleError(new AppException(getString(StringResources.tos_not_available), ErrorType.ERROR_VIEW));
                setResult(RESULT_OK, new Intent());
                finish();
            }

            // The buttons show only for terms not yet accepted, so accepted terms are view-only.
            if (!termsOfService.isAccepted()) {
                llButtonContainer.setVisibility(View.VISIBLE);
            } else {
                llButtonContainer.setVisibility(View.GONE);
            }

            // tvAppUpdateOn is hidden in both branches, and the date goes into the toolbar
            // subtitle instead. The date uses "dd MMM, yyyy" and is lowercased, so a month shown
            // as "Mar" becomes "mar".
            if (!TextUtils.isEmpty(termsOfService.getCreatedOn())) {
                tvAppUpdateOn.setVisibility(View.GONE);
                String createdOn = getString(StringResources.terms_of_service_updated_on) + " " + RelativeDateFormatter.formatPatternUtc(termsOfService.getCreatedOn(), "dd MMM, yyyy");
                toolbar.setSubtitle(createdOn.toLowerCase());
            } else {
                tvAppUpdateOn.setVisibility(View.GONE);
            }

            // Resets the toolbar label and sets the subtitle again with the foreground color. With
            // no date the subtitle is cleared.
            if (toolbar != null) {
                ThemeUtils.initToolbarLabel(this, toolbar, getString(StringResources.terms_of_service));
                if (!TextUtils.isEmpty(termsOfService.getCreatedOn())) {
                    String createdOn = getString(StringResources.terms_of_service_updated_on) + " " + RelativeDateFormatter.formatPatternUtc(termsOfService.getCreatedOn(), "dd MMM, yyyy");
                    toolbar.setSubtitle(createdOn.toLowerCase());
                    toolbar.setSubtitleTextColor(getToolbarFgColor());
                } else {
                    toolbar.setSubtitle(null);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    // ────────────────────────────────────────────────────────────────
    //  View initialization
    // ────────────────────────────────────────────────────────────────

    public final void initViews() {
        try {
            toolbar = findViewById(ViewIds.app_bar);
            // The toolbar becomes the support action bar, which supplies the home item handled in
            // onOptionsItemSelected.
            setSupportActionBar(toolbar);
            ThemeUtils.initToolbarLabel(this, toolbar, getString(StringResources.terms_of_service));

            rlTosInfo = findViewById(ViewIds.rlTosInfo);
            ivAppBarLogo = findViewById(ViewIds.ivAppBarLogo);
            tvAppUpdateOn = findViewById(ViewIds.tvAppUpdateOn);
            btnAcceptTos = findViewById(ViewIds.btnAcceptTos);
            btnSkipTos = findViewById(ViewIds.btnSkipTos);
            llButtonContainer = findViewById(ViewIds.llButtonContainer);

            // Both buttons reach onClick through DebouncedClickListener, which compares the view
            // to tell them apart.
            btnAcceptTos.setOnClickListener(new DebouncedClickListener(this));
            btnSkipTos.setOnClickListener(new DebouncedClickListener(this));

            webView = findViewById(ViewIds.wvTermsOfServices);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // With no wide viewport and a single-column layout, the HTML lays out to the WebView's
            // width.
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // Link and page handling is delegated to TermsOfServiceWebViewClient, which gets this
            // activity.
            webView.setWebViewClient(new TermsOfServiceWebViewClient(this));
            webView.setDrawingCacheEnabled(false);
            Utilities.enableWebViewDebugging(webView);

            // The try-again view may be missing from the layout, so it is bound only when it is
            // found.
            TextView tvTryAgain = findViewById(ViewIds.tvTryAgain);
            if (tvTryAgain != null)
                tvTryAgain.setOnClickListener(new TermsOfServiceReloadListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ────────────────────────────────────────────────────────────────
    //  Theme & layout helpers
    // ────────────────────────────────────────────────────────────────

    public final void applyThemeColors() throws Exception {
        try {
            // The header views take the toolbar background color. Only NotFoundException is
            // caught, so other exceptions reach the try in onCreate.
            this.toolbar.setBackgroundColor(getToolbarBgColor());
            rlTosInfo.setBackgroundColor(getToolbarBgColor());
            ivAppBarLogo.setBackgroundColor(getToolbarBgColor());
            tvAppUpdateOn.setTextColor(getToolbarFgColor());
            tvAppUpdateOn.setBackgroundColor(getToolbarBgColor());
            ThemeUtils.setBorderAndTextColor(btnSkipTos, Color.GRAY);
            ThemeUtils.setBackgroundAndTextColor(btnAcceptTos, ThemeUtils.getButtonBackgroundColor(this), ThemeUtils.getButtonForegroundColor(this));
            llButtonContainer.setBackgroundColor(getResources().getColor(ColorResources.white));
        } catch (Resources.NotFoundException e) {
            Log(e);
        }
    }

    public final void loadAppLogo() throws Exception {
        String logoUrl = AppSettings.getLogoUrl(this);
        // The logo is loaded only when a logo URL is stored.
        if (!TextUtils.isEmpty(logoUrl))
            ImageLoader.getInstance().loadSimple(this, logoUrl, ivAppBarLogo);
        tvAppUpdateOn.setText(getString(StringResources.terms_of_service_updated_on));
    }

    // ────────────────────────────────────────────────────────────────
    //  WebView / HTML display helpers
    // ────────────────────────────────────────────────────────────────

    public final void loadHtmlDescription(String htmlCode) throws UnsupportedEncodingException {
        // Clears the WebView cache, including disk files, before each load.
        webView.clearCache(true);
        String encodeData = "";

        // Base64 encoding keeps characters such as '#' and '%' in the HTML from being read as URL
        // syntax by loadData. The charset is declared so UTF-8 text decodes correctly.
        encodeData = Base64.encodeToString(htmlCode.getBytes("UTF-8"),
                Base64.DEFAULT);


        webView.loadData(encodeData, "text/html; charset=utf-8", "base64");
    }

    // ────────────────────────────────────────────────────────────────
    //  URL-handling utilities
    // ────────────────────────────────────────────────────────────────

    public final void openMailOrDial(String Url) throws Exception {
        // Only mailto: and tel: URLs start an activity. Any other URL, or an empty one, does
        // nothing.
        if (!TextUtils.isEmpty(Url) && Url.startsWith("mailto:")) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(Url)));
        } else if (!TextUtils.isEmpty(Url) && Url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(Url)));
        }
    }

    public final void openUrlExternal(String Url) throws Exception {
        if (!TextUtils.isEmpty(Url)) {
            // Any non-empty URL opens with the final argument true. openUrl passes false in its
            // place.
            HubAppHelper.openWithCallback(this, Url, getString(StringResources.terms_of_service), true);
        } else if (!TextUtils.isEmpty(Url) && Url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(Url)));
        }
    }

    public final void openUrl(String Url) throws Exception {
        // An empty URL shows a "not found" toast and opens nothing.
        if (!TextUtils.isEmpty(Url))
            HubAppHelper.openWithCallback(this, Url, getString(StringResources.terms_of_service), false);
        else
            Toast.makeText(this, getString(StringResources.url_not_found), Toast.LENGTH_LONG).show();
    }

}
