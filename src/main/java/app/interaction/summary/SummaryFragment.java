/*
 * Shows a survey's summary as a web page. After the view is created the fragment binds its views,
 * asks the detail view model to load the survey and observes its getTitle2 LiveData, whose
 * non-empty values SummaryUrlObserver passes to loadUrl. The inner SummaryWebClient drives the
 * loader and the error screen from the page's start, error and finish callbacks, sharing the
 * hasError and loadingFlag fields with the fragment. SummaryStateObserver and SummaryErrorObserver
 * feed the view model's loading states and failures back in, and the arguments given to
 * newInstance reach the view model through bundle and its factory.
 */
package app.interaction.summary;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.R;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import survey.profile.LoadingDialog;
import app.error.ApiException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.survey.viewmodel.SurveyDetailViewModel;
import app.survey.viewmodel.SurveyDetailViewModelFactory;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import androidx.lifecycle.ViewModelProvider;

import com.cybenex.util.Utilities;

import java.util.HashMap;
import java.util.Map;

public class SummaryFragment extends BaseFragment<SurveyDetailViewModel> {

    public WebView webView;

    public LinearLayout llTakeAgain,llLeaderboard;
    public RelativeLayout rlResultAndLeaderBoard;

    public ProgressDialog progressDialog;
    /**
     * When true, onPageStarted skips showing the loader; the web client sets it back to false
     * after each error and after each finished page.
     */
    public boolean loadingFlag;

    public Bundle bundle;
    public TextView tvTitle;
    public ImageView ivTakeAgain;
    /**
     * Set by onReceivedError and read in onPageFinished to choose the error message; it is cleared
     * at each page start and after an error has been shown.
     */
    public boolean hasError = false;

    public static SummaryFragment newInstance(Bundle bundle) {
        SummaryFragment fragment = new SummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All lookups and settings share one try block, so a failure stops binding at that point,
     * leaves the later fields null and is only printed.
     */
    public final void bindViews(View view) {
        try {
            tvTitle = view.findViewById(R.id.tvSurveyTitle);
            webView = view.findViewById(R.id.wvLogin);
            ivTakeAgain = view.findViewById(R.id.ivTakeAgain);
            llTakeAgain = view.findViewById(R.id.llTakeAgain);
            llLeaderboard = view.findViewById(R.id.llLeaderboard);
            rlResultAndLeaderBoard = view.findViewById(R.id.rlResultAndLeaderBoard);
            progressDialog = LoadingDialog.create(getActivity());
            WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webView.setWebViewClient(new SummaryWebClient());
            // SRC_IN keeps the icon's shape and replaces its colour with white.
            ivTakeAgain.setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

            llTakeAgain.setOnClickListener(new DebouncedClickListener(this));
            llLeaderboard.setOnClickListener(new DebouncedClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void observeErrors() {
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new SummaryErrorObserver(this));
    }


    @Override
    public int getResourceId() {
        return R.layout.fragment_summary;
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void applyCustomStyles() {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }


    @Override
    public void reload() {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public boolean isLoaded() {
        return viewModel.isLoaded();
    }


    /**
     * Loads the given URL, sending the user token as a header.
     *
     * @param url
     */
    public final void loadUrl(String url) {
        Utilities.v("URL", url);
        // The access token is read from AppSettings at call time, so each load uses the value
        // current then.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("user-token", AppSettings.accessToken);
        webView.loadUrl(url, extraHeaders);
        Utilities.e("Summary", "loading");
    }

    public final void setupTitle() {
        tvTitle.setBackgroundColor(getToolbarBackgroundColor());
        tvTitle.setTextColor(getToolbarForegroundColor());
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.summary));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bundle has to be set before the view model is first requested, because
        // getViewModelFactory hands it to SurveyDetailViewModelFactory; with no arguments it stays
        // null.
        if (getArguments() != null) bundle = getArguments();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);




    }


    @Override
    public void onDestroy() {
        Utilities.e("Summary", "finish");
        try {
            if (webView != null) {
                // Loading about:blank first stops the summary page before the WebView is
                // destroyed; the null check covers a view that was never bound.
                webView.loadUrl("about:blank");
                webView.destroy();
                Utilities.e("Summary", "finished");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        try {
            // With no survey title a run of spaces is set, so the toolbar shows no visible text.
            if (!TextUtils.isEmpty(viewModel.getSurveyTitle())) {
                setToolbarTitle(viewModel.getSurveyTitle());
            } else {
                setToolbarTitle("       ");
            }
            // bindViews has to come before setupTitle and updateLeaderboardVisibility, which use
            // the views it finds, and the observers are registered before loadSurvey so they are
            // in place when the load starts.
            bindViews(view);
            setupTitle();
            updateLeaderboardVisibility();
            observeLoading();
            observeErrors();
            observeUrl();
            viewModel.loadSurvey();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Class<SurveyDetailViewModel> getViewModelClass() {
        return SurveyDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new SurveyDetailViewModelFactory(getActivity().getApplication(), bundle);
    }

    public final void observeLoading() throws NullPointerException {
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new SummaryStateObserver(this));
    }
    public final void observeUrl(){
        viewModel.getTitle2().observe(getViewLifecycleOwner(), new SummaryUrlObserver(this));
    }


    public final void updateLeaderboardVisibility() {

        rlResultAndLeaderBoard.setVisibility(View.GONE);
        // The detail's gamification value is passed straight through as a View visibility
        // constant.
        llLeaderboard.setVisibility(viewModel.getDetails().getGamificationVisibility());
        llTakeAgain.setVisibility(View.VISIBLE);

    }

    /**
     * Being an inner class of the fragment, its callbacks read and write the fragment's hasError,
     * loadingFlag and webView fields.
     */
    public class SummaryWebClient extends WebViewClient {

        /**
         * Holds the code from the latest onReceivedError; it is not reset between pages, but
         * onPageFinished reads it only while hasError is set.
         */
        public int errorCode = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load each navigated URL itself instead of passing
            // it to another app.
            return false;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!loadingFlag) {
                showLoader();
            }
            hasError = false;
            webView.setVisibility(View.VISIBLE);

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hasError = true;
            loadingFlag = false;
            this.errorCode = errorCode;

        }

        /**
         * For example, a failed DNS lookup gives ERROR_HOST_LOOKUP: with a network available the
         * host-name message is shown, without one the connection message, and any other error code
         * shows the submissions title joined with the check-later text. A page without errors is
         * shown only while a network is reported; otherwise the connection error replaces it.
         * Every path hides the loader and clears loadingFlag.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoader();
            if (hasError) {
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        handleError(new ApiException(getActivity().getString(R.string.error_host_name), ErrorType.ERROR_VIEW));

                    } else {
                        handleError(new ApiException(getString(R.string.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
                    }

                } else {
                    handleError(new ApiException(getString(R.string.title_submissions) + getString(R.string.check_after_sometime), ErrorType.ERROR_VIEW));
                }
                webView.setVisibility(View.GONE);
                hasError = false;
            } else {
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    webView.setVisibility(View.VISIBLE);
                } else {
                    handleError(new ApiException(getString(R.string.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
                    webView.setVisibility(View.GONE);
                }

            }
            loadingFlag = false;
        }
    }
    /**
     * LOADING_COMPLETED only makes the WebView visible; the loader shown for LOADING is hidden by
     * onPageFinished or by SummaryErrorObserver, and other states are ignored.
     */
    public final void handleState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState){
            case LOADING:
            showLoader();


                break;

            case LOADING_COMPLETED:
                webView.setVisibility(View.VISIBLE);
                break;
        }
    }


}
