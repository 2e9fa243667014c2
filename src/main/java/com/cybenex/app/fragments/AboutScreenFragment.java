/*
 * Shows an about screen for a hub, with its description as HTML, its website and support email as
 * links, and a powered-by line. When the view is created, it wires up the views, asks the view
 * model to load the hub for the stored tenant key, and observes the error, loading-state and hub
 * LiveData through observer classes built with this fragment. A hub is shown by passing it to
 * bindHub. The static forwarders take the fragment as an argument and call one of its instance
 * methods or read one of its fields, so outside listeners and observers have one named entry per
 * action. The appHub field is read by isLoaded and reload, but nothing here assigns it except
 * setAppHub.
 */
package com.cybenex.app.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.resources2.ColorResources;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseFragment;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.helpers.ImageLoader;
import app.about.AboutErrorObserver;
import app.about.AboutHubObserver;
import app.about.AboutStateObserver;
import app.about.AboutWebViewClient;
import app.about.ExternalLinkClickListener;
import app.about.HubWebsiteClickListener;
import app.about.MoveTouchListener;
import app.about.WebLinkClickListener;
import app.viewmodel.AppHubViewModel;
import app.viewmodel.AppHubViewModelFactory;
import app.theme.ThemeUtils;
import app.util.AppSettings;
import androidx.lifecycle.ViewModelProvider;

import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.util.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class AboutScreenFragment extends BaseFragment<AppHubViewModel> implements View.OnClickListener {

	public static AboutScreenFragment newInstance() {
		return new AboutScreenFragment();
	}

	/**
	 * Returns the hub held by the fragment, or null until setAppHub has stored one.
	 */
	public static AppHub getAppHub(AboutScreenFragment fragment) {
		return fragment.appHub;
	}

	/**
	 * The stored hub is what isLoaded reports on and what stops reload from requesting again;
	 * bindHub neither reads nor sets it.
	 */
	public static void setAppHub(AboutScreenFragment fragment, AppHub appHub) {
		fragment.appHub = appHub;
	}

	public static void bindHubData(AboutScreenFragment fragment, AppHub appHub) throws Exception {
		fragment.bindHub(appHub);
	}

	public static TextView getTvWebsite(AboutScreenFragment fragment) {
		return fragment.tvWebsite;
	}

	public static TextView getTvAboutSupportEmail(AboutScreenFragment fragment) {
		return fragment.tvAboutSupportEmail;
	}

	public static void invokeLoadHtml(AboutScreenFragment fragment, String html) throws UnsupportedEncodingException {
		fragment.loadHtmlData(html);
	}

	public static void invokeOpenUrl(AboutScreenFragment fragment, String url) throws Exception {
		fragment.openUrl(url);
	}

	public static void invokeOpenAttachment(AboutScreenFragment fragment, String url) throws Exception {
		fragment.openAttachment(url);
	}

	public static void invokeOpenContact(AboutScreenFragment fragment, String url) throws Exception {
		fragment.openContact(url);
	}

	/** The hub is loading: the loader shows. */
	public static void refreshData(AboutScreenFragment fragment) {
		fragment.showLoader();
	}

	/** Loading has ended: the loader goes away. */
	public static void reloadContent(AboutScreenFragment fragment) {
		fragment.hideLoader();
	}

	/**
	 * All eight log forwarders from here on pass the exception to the same Log method, so their
	 * names tell callers apart but they behave the same.
	 */
	public static void logRefreshFailure(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public static void logLoadFailure(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public static void logThrowable(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public static void logAppHubFailure(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public static void logViewFailure(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public static void logSaveFailure(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public static void logFetchFailure(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public static void logException(AboutScreenFragment fragment, Exception e) {
		fragment.Log(e);
	}

	public View rootView;
	public Toolbar toolbar;
	public ImageView ivLogo;

	/**
	 * Null means not loaded: isLoaded returns false and reload will request the hub again.
	 */
	public AppHub appHub;
	public WebView webView;
	public TextView tvWebsite;

	public TextView tvAboutSupportEmail;
	public TextView tvPoweredBy;

	@Override
	public Class<AppHubViewModel> getViewModelClass() {
		return AppHubViewModel.class;
	}

	@Override
	public ViewModelProvider.Factory getViewModelFactory() {
		// Builds the factory from the hosting activity, its application and the fragment
		// arguments, so it works only while the fragment is attached (getActivity non-null).
		return new AppHubViewModelFactory(
				getActivity().getApplication(),
				getActivity(),
				getArguments()
		);
	}

	@Override
	public int getResourceId() {
		return LayoutIds.about_screen;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the fragment gets no menu callbacks; the override below passes every
		// item to the base class.
		setHasOptionsMenu(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Applies the saved locale before the string lookups below run.
		AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
		rootView = view;
		try {
			initViews();
			// initViews has already set the toolbar label to about_us; this second call replaces
			// it with about, so the label shown is this one.
			ThemeUtils.initToolbarLabel(getActivity(), toolbar, getString(StringResources.about));
			setupOptionalViews();

			// With an empty or null tenant key no request is made, but the observers below are
			// still registered.
			if (!TextUtils.isEmpty(AppSettings.tenantKey)) viewModel.loadHub(AppSettings.tenantKey);
			setupPoweredBy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The observers are attached after loadHub. A LiveData observer receives the current value
		// once it becomes active, so a result that arrives early is still delivered.
		observeHubData();
		observeLoadState();
		observeConfig();
	}

	public final void observeHubData() {
		viewModel.getError().observe(this, new AboutErrorObserver(this));
	}

	public final void observeLoadState() {
		viewModel.getLoadingState().observe(this, new AboutStateObserver(this));
	}

	public final void initViews() throws Exception {
		// Every view is looked up from rootView, so onViewCreated must set rootView before calling
		// this method.
		toolbar = (Toolbar) rootView.findViewById(ViewIds.app_bar);
		ThemeUtils.initToolbarLabel(getActivity(), toolbar, getActivity().getResources().getString(StringResources.about_us));
		webView = (WebView) rootView.findViewById(ViewIds.webview);
		ivLogo = (ImageView) rootView.findViewById(ViewIds.ivLogo);
		tvPoweredBy = (TextView) rootView.findViewById(ViewIds.tvPoweredBy);
		tvAboutSupportEmail = (TextView) rootView.findViewById(ViewIds.tvAboutSupportEmail);
		tvWebsite = (TextView) rootView.findViewById(ViewIds.tvWebsite);

		// LinkMovementMethod makes link spans in these text views respond to taps; website and
		// email also get their own click listeners.
		tvPoweredBy.setMovementMethod(LinkMovementMethod.getInstance());
		tvAboutSupportEmail.setMovementMethod(LinkMovementMethod.getInstance());
		tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());
		tvWebsite.setOnClickListener(new WebLinkClickListener(this));
		tvAboutSupportEmail.setOnClickListener(new ExternalLinkClickListener(this));
		// Sets the default font size three points above the fixed-width default; for example, a
		// fixed default of 13 gives 16.
		webView.getSettings().setDefaultFontSize(webView.getSettings().getDefaultFixedFontSize() + 3);

		// Turning off the wide viewport and using a single-column layout makes the description
		// wrap to the view width instead of being laid out for a desktop page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setOnTouchListener(new MoveTouchListener(this));
		webView.setDrawingCacheEnabled(false);
		webView.setWebViewClient(new AboutWebViewClient(this));

		Utilities.enableWebViewDebugging(webView);
	}

	@Override
	public void onClick(View v) {
	}

	public final void openContact(String url) throws Exception {
		// A mailto: link opens a compose screen through ACTION_SENDTO, and a tel: link opens the
		// dialer with the number filled in through ACTION_DIAL, which does not place a call. Any
		// other scheme, or an empty string, does nothing. If no app handles the intent, the
		// exception from startActivity goes to the caller.
		if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
			startActivity(intent);
		} else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			startActivity(intent);
		}
	}

	/**
	 * A non-empty URL goes to HubAppHelper with an empty title and false; an empty or null URL
	 * shows a toast. Exceptions are printed here rather than passed to the caller, despite the
	 * throws clause.
	 */
	public final void openUrl(String url) throws Exception {
		try {
			if (!TextUtils.isEmpty(url)) {
				HubAppHelper.openWithCallback(getActivity(), url, "", false);
			} else {
				Toast.makeText(getActivity(), getString(StringResources.url_not_found), Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Takes the extension of the URL's file part and compares it without regard to case. For
	 * example, "photo.JPG" gives "JPG", which matches jpg, so the image opens in the
	 * drag-to-dismiss viewer as a one-item list. A PDF or any other extension opens in
	 * HubAppHelper's web view instead.
	 */
	public final void openAttachment(String url) throws Exception {
		try {
			if (!TextUtils.isEmpty(url)) {

				String fileExtension = Utilities.getFileExtension(Utilities.getFileUrl(url));

				if (fileExtension.equalsIgnoreCase("png")
						|| fileExtension.equalsIgnoreCase("jpg")
						|| fileExtension.equalsIgnoreCase("jpeg")
						|| fileExtension.equalsIgnoreCase("gif")) {
					try {
						ArrayList<MediaData> media = new ArrayList<>();
						MediaData mediaData = new MediaData();
						mediaData.setId(-1);
						mediaData.setUrl(url);
						media.add(mediaData);
						DragToDismissActivity.open(getActivity(), media, -1, -1, webView, false);
					} catch (Exception ex) {
						// A failure to open the viewer is logged here, so the outer catch is not
						// reached and no web-view fallback is tried.
						Utilities.Log(ex);
					}

				} else {
					HubAppHelper.openWebView(getContext(), url, "", false, false);
				}

			} else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			}

		} catch (Exception ex) {
			Log(ex);
		}
	}

	public final void loadHtmlData(String htmlBody) throws UnsupportedEncodingException {
		// Clears the WebView cache, including files on disk, before each load.
		webView.clearCache(true);

		// The HTML is sent as Base64 of its UTF-8 bytes, so characters such as '#', '%' and
		// non-ASCII text reach the WebView unchanged instead of being read as URL syntax. A null
		// body throws a NullPointerException here.
		String encoded = Base64.encodeToString(htmlBody.getBytes("UTF-8"), Base64.DEFAULT);
		webView.loadData(encoded, "text/html; charset=utf-8", "base64");
	}

	public final void setDescriptionHtml(String description) throws Exception {
		// An empty or null description hides the WebView instead of loading a blank page.
		if (!TextUtils.isEmpty(description)) {
			webView.setVisibility(View.VISIBLE);
			// Strip escaped quote entities left in the description
			description = description.replace("\\&quot;", "");
			loadHtmlData(description);
		} else {
			webView.setVisibility(View.GONE);
		}
	}

	public final void bindHub(AppHub appHub) throws Exception {


		// The description decides everything. If it is empty, the hub is treated as having no data
		// and an error view is shown, and the logo, website and email views are left as they were.
		if (!TextUtils.isEmpty(appHub.getDescription())) {

			setDescriptionHtml(appHub.getDescription());

			// The logo URL comes from the app settings, not from the hub.
			String logoUrl = AppSettings.getLogoUrl(getActivity());

			// The logo view stays hidden in both cases; the image is still loaded into it
			if (!TextUtils.isEmpty(logoUrl)) {
				ivLogo.setVisibility(View.GONE);
				ImageLoader.getInstance().loadInto(getActivity(), logoUrl, ivLogo);
			} else {
				ivLogo.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(appHub.getWebsite())) {
				tvWebsite.setVisibility(View.VISIBLE);
				tvWebsite.setText(appHub.getWebsite());
				// Runs after setText and works on whatever URLSpans the text now carries; if there
				// are none, the text is set again unchanged.
				stripUrlUnderlines(tvWebsite);
			} else {
				tvWebsite.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(appHub.getSupportEmail())) {
				tvAboutSupportEmail.setVisibility(View.VISIBLE);
				tvAboutSupportEmail.setText(appHub.getSupportEmail());
				stripUrlUnderlines(tvAboutSupportEmail);
			} else {
				tvAboutSupportEmail.setVisibility(View.GONE);
			}


		} else {
			handleError(new AppException(getString(StringResources.no_data_found), ErrorType.ERROR_VIEW));
		}
	}

	/**
	 * Copies the text into a new SpannableString and replaces each URLSpan with one that keeps the
	 * same URL and range but draws no underline. For example, a span over characters 0 to 20 is
	 * put back over 0 to 20. It then sets the copy as the view's text.
	 */
	public final void stripUrlUnderlines(TextView textView) {
		Spannable spannable = new SpannableString(textView.getText());
		for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
			int start = spannable.getSpanStart(span);
			int end = spannable.getSpanEnd(span);
			spannable.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			spannable.setSpan(span, start, end, 0);
		}
		textView.setText(spannable);
	}

	/**
	 * Keeps URLSpan's colour and tap handling; only the underline is switched off, after the base
	 * class has set up the paint.
	 */
	private class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	@Override
	public void reload() {
		try {
			// Requests the hub again only when none is held and a tenant key is set; otherwise it
			// does nothing.
			if (appHub == null) if (!TextUtils.isEmpty(AppSettings.tenantKey))
				viewModel.loadHub(AppSettings.tenantKey);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onLoadStart() throws Exception {

	}

	public final void observeConfig() {
		viewModel.getHub().observe(this, new AboutHubObserver(this));
	}

	@Override
	public boolean isLoaded() {
		// True only after setAppHub has stored a non-null hub.
		return appHub != null;
	}

	@Override
	public void onPostLoad() throws Exception {

	}

	@Override
	public void applyCustomStyles() {
	}

	@Override
	public void onPermissionGranted(int requestCode) {

	}

	public final void setupOptionalViews() throws Exception {
	}

	public final void setupPoweredBy() throws Exception {
		try {
			// Sets the link colour first, then parses the string as HTML so its anchors become
			// clickable spans. Only a missing resource is caught and logged; any other exception
			// goes to the caller.
			tvPoweredBy.setLinkTextColor(getResources().getColor(ColorResources.aboutDescriptionLinkColor));
			tvPoweredBy.setText(Html.fromHtml(getString(StringResources.poweredByHE)));
			tvPoweredBy.setMovementMethod(LinkMovementMethod.getInstance());
			tvPoweredBy.setOnClickListener(new HubWebsiteClickListener(this));
		} catch (Resources.NotFoundException ex) {
			Log(ex);
		}
	}
}
