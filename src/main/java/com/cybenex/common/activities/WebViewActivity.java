/*
 * Shows one web page inside the app and sends everything else outward. onCreate reads the URL, the
 * label and the two flags from the launching intent, sets up the WebView and wires three
 * callbacks. PageClient keeps http and https navigation in the view and hands other schemes to
 * openExternally. PageClient and ProgressClient both drive the progress bar, and
 * FileDownloadListener sends downloads to openExternally. The up arrow and the back key share
 * onBackPressed, which walks the page history before closing, and the share item appears only when
 * the share flag was set.
 */
package com.cybenex.common.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.util.Utilities;

/**
 * In-app browser for links and attachments. Reads "URL" (required), "LABEL" (toolbar title,
 * optional), "IS_ATTACHMENT_PRESENT" (the page is a file: downloads open in an app that views
 * it) and "IS_ATTACHMENT_SHARE" (offers a share action for the link).
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate; callers put the URL and label as strings and the two
     * flags as booleans, which default to false when absent.
     */
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_LABEL = "LABEL";
    public static final String EXTRA_ATTACHMENT = "IS_ATTACHMENT_PRESENT";
    public static final String EXTRA_SHARE = "IS_ATTACHMENT_SHARE";
    /**
     * Menu item id for the share action; the item exists only when onCreateOptionsMenu sees
     * isShare, and onOptionsItemSelected matches this id.
     */
    public static final int MENU_SHARE = 1;
    public static final int MENU_BROWSER = 2;

    /**
     * All state comes from the launching intent and is read once in onCreate; the inner callback
     * classes read these fields directly.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public String url;
    public String label;
    public boolean isAttachment;
    public boolean isShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cybenex.R.layout.activity_web_view);
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        label = intent.getStringExtra(EXTRA_LABEL);
        isAttachment = intent.getBooleanExtra(EXTRA_ATTACHMENT, false);
        isShare = intent.getBooleanExtra(EXTRA_SHARE, false);

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A missing label leaves the title blank here; onPageFinished later fills it with the
            // page's own title, and only in that case.
            getSupportActionBar().setTitle(TextUtils.isEmpty(label) ? "" : label);
        }
        progressBar = findViewById(ViewIds.progressBar);
        webView = findViewById(ViewIds.webView);
        // The settings are applied before the empty-URL check, so they are set even when the
        // screen closes at once. Overview mode with a wide viewport fits pages to the screen width
        // on first load, and pinch zoom works without the on-screen zoom buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        Utilities.enableWebViewDebugging(webView);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ProgressClient());
        webView.setDownloadListener(new FileDownloadListener());

        // With no URL there is nothing to load, so a short toast shows and the screen finishes;
        // the return keeps loadUrl from ever being called with null or an empty string.
        if (TextUtils.isEmpty(url)) {
            android.widget.Toast.makeText(this, getString(StringResources.url_not_found), android.widget.Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isShare) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, getString(StringResources.share)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it also steps back through the page
            // history before leaving the screen.
            onBackPressed();
            return true;
        }
        if (item.getItemId() == MENU_SHARE) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(label) ? "" : label);
            // getUrl gives the page reached after links and redirects; before anything has loaded
            // it can be null, and then the address from the intent is shared instead.
            share.putExtra(Intent.EXTRA_TEXT, webView.getUrl() != null ? webView.getUrl() : url);
            startActivity(Intent.createChooser(share, getString(StringResources.share)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back goes back in the page history first, then closes the screen. */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is stopped and destroyed here, before super.onDestroy, so it is released
            // together with the activity.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    /** Opens a link outside the app (mail, phone, store links, files). */
    public final void openExternally(String link) {
        // Uri.parse accepts any string, so the only failure handled is when no installed app can
        // view the link; that case is logged and the user sees nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Utilities.Log(e);
        }
    }

    /** Web pages stay in the view; other schemes (mailto:, tel:, market:, intent:) go to their apps. */
    public class PageClient extends WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                return false;
            }
            openExternally(link);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String link, Bitmap favicon) {
            super.onPageStarted(view, link, favicon);
            // onPageStarted and onProgressChanged both set the bar, so whichever runs last decides
            // its visibility.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String link) {
            super.onPageFinished(view, link);
            progressBar.setVisibility(View.GONE);
            if (TextUtils.isEmpty(label) && getSupportActionBar() != null && !TextUtils.isEmpty(view.getTitle())) {
                getSupportActionBar().setTitle(view.getTitle());
            }
        }
    }

    /**
     * Shows the bar for any progress under 100 and hides it at 100; for example, 40 shows it and
     * 100 hides it.
     */
    public class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    /** A file the page cannot show (document, archive) opens in an app that views it. */
    public class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String link, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The link always leaves the app. When the screen was opened for an attachment and the
            // download came from the first page, with no history to go back to, nothing is left to
            // show and the screen closes; a download reached after navigating keeps the page open.
            openExternally(link);
            if (isAttachment && !webView.canGoBack()) {
                finish();
            }
        }
    }
}
