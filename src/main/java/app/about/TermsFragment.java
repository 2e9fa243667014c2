/*
 * Shows the terms of service in a web view and lets the user accept or skip them. onViewCreated
 * binds and themes the views, then registers four LiveData observers. TermsLoadedObserver stores
 * the terms in the shared terms field and calls showTerms, which renders the description as base64
 * HTML. Accept asks the view model to act on terms.getId(), and TermsAcceptObserver then finishes
 * the activity with RESULT_OK; Skip finishes it with RESULT_CANCELED. TermsWebViewClient reads the
 * same fields and calls back into launchContact, openInWebView and openInBrowser when links inside
 * the page are tapped.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.TermsOfServiceViewModel;
import app.viewmodel.TermsOfServiceViewModelFactory;
import app.base.ui.BaseFragment;
import app.resources2.ColorResources;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.util.AppSettings;
import app.helpers.AppUtils;
import app.helpers.RelativeDateFormatter;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;
import com.cybenex.util.Utilities;

import java.io.UnsupportedEncodingException;

public class TermsFragment extends BaseFragment<TermsOfServiceViewModel> {
    public WebView webView;
    public Toolbar toolbar;
    public ImageView ivAppBarLogo;

    public View rootView;
    public RelativeLayout rlTosInfo;
    public TextView tvAppUpdateOn;
    public Button btnAcceptTos, btnSkipTos;
    public LinearLayout llButtonContainer;
    /**
     * Holds the latest terms delivered by TermsLoadedObserver and is null until then. isLoaded,
     * onClick and TermsWebViewClient all read it, so accepting only works after a successful load.
     */
    public AppTermsOfService terms;

    public static TermsFragment newInstance() {
        return new TermsFragment();
    }

    @Override
    public Class<TermsOfServiceViewModel> getViewModelClass() {
        return TermsOfServiceViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Requires an attached activity, since getActivity is dereferenced twice. The fragment's
        // arguments are handed to the factory along with the application and activity.
        return new TermsOfServiceViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_terms_and_conditions;
    }

    @Override
    public void reload() {
        // Once a non-empty description is held, the call does nothing, so repeated reloads after a
        // success never refetch. hideEmptyState runs before the request is issued.
        if (!isLoaded()) {
            hideEmptyState();
            viewModel.loadTerms();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tell the fragment that we want to populate the menu
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The language is applied before initViews reads any string resources.
        AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        rootView = view;
        // Setup failures are only logged. The observers below are still registered, so a broken
        // header or theme does not stop the terms from loading.
        try {
            initViews();
            applyTheme();
            loadHeader();
        } catch (Exception ex) {
            Log(ex);
        }
        observeLoadState();
        observeErrors();
        observeTosLoaded();
        observeTosAccept();
    }


    @Override
    public boolean isLoaded() {
        // An empty description counts as not loaded, which matches showTerms treating it as an
        // error.
        return terms != null && !TextUtils.isEmpty(terms.getDescription());
    }

    @Override
    public void applyCustomStyles() {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    public final void observeLoadState() {
        // Each observer is tied to this fragment's lifecycle. LiveData therefore delivers values
        // only while the fragment is at least started, and hands over the latest value when the
        // observer is registered.
        viewModel.getLoadingStatus().observe(this, new LoadStateObserver(this));
    }

    public final void observeErrors() {
        viewModel.getErrorLiveData().observe(this, new ErrorObserver(this));
    }

    public final void observeTosLoaded() {
        viewModel.getTermsLiveData().observe(this, new TermsLoadedObserver(this));
    }

    public final void observeTosAccept() {
        viewModel.getTermsActionLiveData().observe(this, new TermsAcceptObserver(this));
    }

    public final void initViews() {
        toolbar = rootView.findViewById(ViewIds.app_bar);
        ThemeUtils.initToolbarLabel(getActivity(), toolbar, getString(StringResources.terms_of_service));
        rlTosInfo = rootView.findViewById(ViewIds.rlTosInfo);
        ivAppBarLogo = rootView.findViewById(ViewIds.ivAppBarLogo);
        tvAppUpdateOn = rootView.findViewById(ViewIds.tvAppUpdateOn);
        btnAcceptTos = rootView.findViewById(ViewIds.btnAcceptTos);
        btnSkipTos = rootView.findViewById(ViewIds.btnSkipTos);
        llButtonContainer = rootView.findViewById(ViewIds.llButtonContainer);
        // The accept and skip buttons start hidden.
        llButtonContainer.setVisibility(View.GONE);

        // Both buttons get a listener bound to this fragment. onClick tells them apart by
        // comparing the view with each field.
        btnAcceptTos.setOnClickListener(new DebouncedClickListener(this));
        btnSkipTos.setOnClickListener(new DebouncedClickListener(this));

        webView = rootView.findViewById(ViewIds.wvTermsOfServices);
        AppUtils.increaseFontSize(webView);
        // JavaScript runs inside the terms page, while link taps are routed through
        // TermsWebViewClient instead of navigating this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new TermsWebViewClient(this));
        webView.setDrawingCacheEnabled(false);
        Utilities.enableWebViewDebugging(webView);
    }

    public final void loadHeader() throws Exception {
        String appCoverPic = AppSettings.getLogoUrl(getActivity());
        // A missing logo URL leaves the image view untouched. The updated-on label is set either
        // way.
        if (!TextUtils.isEmpty(appCoverPic))
            ImageLoader.getInstance().loadSimple(getActivity(), appCoverPic, ivAppBarLogo);

        tvAppUpdateOn.setText(getString(StringResources.terms_of_service_updated_on));
    }

    public final void applyTheme() throws Exception {
        // Only missing resources are caught here; any other exception propagates to onViewCreated
        // and is logged there.
        try {
            toolbar.setBackgroundColor(getToolbarBackgroundColor());
            rlTosInfo.setBackgroundColor(getToolbarBackgroundColor());
            ivAppBarLogo.setBackgroundColor(getToolbarBackgroundColor());
            tvAppUpdateOn.setTextColor(getToolbarForegroundColor());
            tvAppUpdateOn.setBackgroundColor(getToolbarBackgroundColor());


            // The button colours are mirrored: accept gets the button background fill with
            // toolbar-foreground text, and skip gets the button foreground fill with
            // toolbar-background text.
            ThemeUtils.setBackgroundFillColor(btnAcceptTos, ThemeUtils.getButtonBackgroundColor(getActivity()));
            ThemeUtils.setBackgroundFillColor(btnSkipTos, ThemeUtils.getButtonForegroundColor(getActivity()));

            btnAcceptTos.setTextColor(getToolbarForegroundColor());
            btnSkipTos.setTextColor(getToolbarBackgroundColor());

            llButtonContainer.setBackgroundColor(getResources().getColor(ColorResources.white));

        } catch (Resources.NotFoundException e) {
            Log(e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnAcceptTos) {
            try {
                // Depends on terms having been set by TermsLoadedObserver. Otherwise the call
                // throws, and the exception is only logged.
                viewModel.loadTermsAction(terms.getId());
            } catch (Exception ex) {
                Log(ex);
            }
        } else if (v == btnSkipTos) {
            Intent intent = new Intent();
            // Skipping closes the activity with RESULT_CANCELED and an empty intent, without
            // contacting the view model.
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
            getActivity().finish();
        }

    }

    public final void launchContact(String link) throws Exception {
        // Only two schemes are acted on: "mailto:" opens ACTION_SENDTO and "tel:" opens
        // ACTION_DIAL. Any other link, or an empty one, is ignored.
        if (!TextUtils.isEmpty(link)) {
            if (link.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(link));
                startActivity(intent);
            } else if (link.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(link));
                startActivity(intent);
            }
        }
    }

    public final void openInWebView(String url) throws Exception {
        // Non-empty URLs go to HubAppHelper with the final flag false. An empty URL shows a long
        // url_not_found toast instead.
        if (!TextUtils.isEmpty(url))
            HubAppHelper.openWithCallback(getActivity(), url, getString(StringResources.terms_of_service), false);
        else
            Toast.makeText(getActivity(), getString(StringResources.url_not_found), Toast.LENGTH_LONG).show();
    }

    public final void openInBrowser(String url) throws Exception {
        // Uses the same helper as openInWebView but passes the final flag as true. An empty URL
        // does nothing and shows no toast.
        if (!TextUtils.isEmpty(url)) {
            HubAppHelper.openWithCallback(getActivity(), url, getString(StringResources.terms_of_service), true);
        } else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
        }
    }

    public final void loadHtmlData(String htmlData) throws UnsupportedEncodingException {
        // The HTML is base64-encoded before loading, so characters such as '%' or '#' in the
        // description reach the page intact rather than being read as URL escapes.
        // clearCache(true) also clears the disk cache, so old content is not reused.
        webView.clearCache(true);
        String base64 = android.util.Base64.encodeToString(htmlData.getBytes("UTF-8"), android.util.Base64.DEFAULT);
        webView.loadData(base64, "text/html; charset=utf-8", "base64");
    }

    public final void showTerms(AppTermsOfService terms) {
        try {
            // The caller must pass non-null terms, because only the encoding exception is caught
            // here. An empty description is reported through handleError as an ERROR_VIEW
            // AppException.
            if (TextUtils.isEmpty(terms.getDescription())) {
                handleError(new AppException(getString(StringResources.tos_not_available), ErrorType.ERROR_VIEW));
            } else {
                String htmlData = terms.getDescription();
                loadHtmlData(htmlData);
                if (toolbar != null) {
                    if (!TextUtils.isEmpty(terms.getCreatedOn())) {
                        String createdDate = "";
                        // The subtitle is the localized updated-on prefix plus the creation date
                        // in dd MMM, yyyy form. The whole string is then lowercased, month
                        // abbreviation included.
                        createdDate = getString(StringResources.terms_of_service_updated_on) + " " +
                                RelativeDateFormatter.formatPatternUtc(terms.getCreatedOn(), "dd MMM, yyyy");
                        toolbar.setSubtitle(createdDate.toLowerCase());
                        toolbar.setSubtitleTextColor(getToolbarForegroundColor());
                    } else {
                        // Clears any subtitle left over from earlier terms that had a creation
                        // date.
                        toolbar.setSubtitle(null);
                    }
                }


            }
        } catch (UnsupportedEncodingException ex) {
            Log(ex);
        }

    }
}
