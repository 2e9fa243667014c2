/*
 * Shows one interaction's details (title, HTML description, cover image, author and optional
 * message) with a start button and up to three action buttons for summary, submissions and
 * leaderboard. The view model is built from the launching intent's extras and must already hold an
 * interaction before any view code runs. onCreate registers three LiveData observers, binds and
 * fills the views, then issues exactly one network request picked from the interaction's state.
 * Listener and observer classes in another package reach back into this screen through the static
 * accessors at the bottom. Those classes drive the later steps, such as launching the survey.
 */
package com.cybenex.interactions.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import app.helpers.AppUtils;
import app.base.ui.BaseActivity;
import app.theme.ThemeUtils;
import app.helpers.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.interaction.list.LeaderBoardClickListener;
import app.interaction.list.SurveySummaryClickListener;
import app.interaction.list.SurveySubmissionClickListener;
import app.interaction.list.ImageLoadTarget;
import app.interaction.list.WelcomeClickListener;
import app.interaction.list.MediaShareClickListener;
import app.interaction.list.InteractionDetailsObserver;
import app.interaction.list.LoadingStateObserver;
import app.interaction.list.WelcomeErrorObserver;
import app.survey.viewmodel.InteractionViewModel;
import app.survey.viewmodel.InteractionViewModelFactory;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cybenex.base.model.UserData;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * Shows the details of an interaction with a button to start it
 * and buttons for its summary, submissions and leaderboard.
 */

public class ActivityInteractionWelcome extends BaseActivity<InteractionViewModel>
        implements View.OnClickListener {

    /**
     * Container around the cover media; looked up here and not used further in this screen.
     */
    public RelativeLayout rlMedia;

    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public ListAspectRatioImageViewWithFixedWidth ivImage;
    public RelativeLayout rlUserDetails;
    public UserProfileImageView ivImageUser;
    public TextView tvTitle, tvInfoMessage;
    public WebView webview;
    public TextView tvName;
    public Button btnStartInteraction;

    /**
     * Overlay behind the progress bar. It is shown and raised above the content while work is in
     * progress and hidden when it ends.
     */
    public RelativeLayout rlLoader;
    /**
     * pbLoader is handed to the listeners and observers through getLoaderProgressBar. progressBar
     * is the spinner inside rlLoader that this class toggles itself.
     */
    public ProgressBar pbLoader, progressBar;

    /**
     * Row holding the summary, submissions and leaderboard buttons. It is hidden when none of the
     * three is enabled, so no empty row is left on screen.
     */
    public LinearLayout llActionButtons;
    public LinearLayout llLeaderboard;
    public LinearLayout llSummary;
    public ImageView ivResults;
    public TextView tvSummary;
    public ImageView ivLeaderboard;
    public TextView tvLeaderboard;
    /**
     * Filled in by the error observer through getErrorMessageView; this class never sets its text.
     */
    public TextView tvErrorMessage;
    public LinearLayout llSubmission;
    public ImageView ivSubmission;
    public TextView tvSubmission;
    public LinearLayout llBottomLayout;


    @Override
    public int getResourceId() {
        return LayoutIds.activity_interaction_welcome;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void reload() {

    }

    @Override
    public Class<InteractionViewModel> getViewModelClass() {
        return InteractionViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory gets the raw intent extras. The interaction the rest of the screen reads
        // comes from them, so starting this activity without those extras leaves getInteraction()
        // with nothing to return.
        return new InteractionViewModelFactory(getApplication(), getBundle());
    }

    public final Bundle getBundle() {
        // May be null if the intent carried no extras.
        return getIntent().getExtras();

    }

    @Override
    public void setContentVisible(boolean visible) {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void applyThemeColor() {
        // Shows the loading overlay and brings it to the front so it covers the content. The whole
        // step is skipped when the spinner view is null, for example before initViews has run.
        try {
            if (progressBar != null) {
                rlLoader.setVisibility(View.VISIBLE);
                rlLoader.bringToFront();
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    @Override
    public void sendAnalytics() {
        // Hides the loading overlay and its spinner. It is the counterpart of applyThemeColor,
        // under the same null check on the spinner.
        try {
            if (progressBar != null) {
                rlLoader.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    /**
     * Binds every view and fills it from the view model's interaction. It must run after viewModel
     * exists and after setContentView, or the lookups return null and the calls below throw.
     */
    public final void initViews() {
        collapsingToolbar = findViewById(ViewIds.toolbar_layout);
        webview = findViewById(ViewIds.webview);
        rlMedia = findViewById(ViewIds.rlMedia);
        toolbar = findViewById(ViewIds.app_bar);
        pbLoader = findViewById(ViewIds.pbLoader);
        rlLoader = findViewById(ViewIds.rlLoader);
        progressBar = findViewById(ViewIds.progress_loader);
        ivImage = findViewById(ViewIds.ivImage);
        tvTitle = findViewById(ViewIds.tvTitle);
        rlUserDetails = findViewById(ViewIds.rlUserDetails);
        ivImageUser = findViewById(ViewIds.ivImageUser);
        tvName = findViewById(ViewIds.tvName);
        tvInfoMessage = findViewById(ViewIds.tvInfoMessage);
        llActionButtons = findViewById(ViewIds.llActionButtons);
        llLeaderboard = findViewById(ViewIds.llLeaderboard);
        llSummary = findViewById(ViewIds.llSummary);
        ivResults = findViewById(ViewIds.ivResults);
        tvSummary = findViewById(ViewIds.tvSummary);
        ivLeaderboard = findViewById(ViewIds.ivLeaderboard);
        tvLeaderboard = findViewById(ViewIds.tvLeaderboard);
        tvErrorMessage = findViewById(ViewIds.tvErrorMessage);
        llSubmission = findViewById(ViewIds.llSubmission);
        ivSubmission = findViewById(ViewIds.ivSubmission);
        tvSubmission = findViewById(ViewIds.tvSubmission);
        llBottomLayout = findViewById(ViewIds.llBottomLayout);

        // Turns off long-press on the description so the HTML content offers no selection menu or
        // haptic buzz.
        webview.setLongClickable(false);
        webview.setHapticFeedbackEnabled(false);

        // Toolbar setup is kept in its own try block. If it throws, for example when the support
        // action bar is null, the rest of the screen is still bound and filled.
        try {
            setupToolbar();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        btnStartInteraction = findViewById(ViewIds.btnStartInteraction);
        btnStartInteraction.setTextColor(getToolbarFgColor());
        // The start button starts hidden. Nothing in this class shows it again; another part of
        // the screen's flow has to make it visible.
        btnStartInteraction.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(viewModel.getInteraction().getMessage())) {
            tvInfoMessage.setVisibility(View.VISIBLE);
            tvInfoMessage.setText(viewModel.getInteraction().getMessage());
        } else {
            tvInfoMessage.setVisibility(View.GONE);
        }


        // Each visibility flag works the same way: a value of 0 shows its button and any other
        // value hides it. Note that getLeaderboardVisibility controls the submissions button,
        // while getGamificationVisibility controls the leaderboard button.
        if (viewModel.getInteraction().getGamificationVisibility() == 0) {
            llLeaderboard.setVisibility(View.VISIBLE);
        } else {
            llLeaderboard.setVisibility(View.GONE);
        }

        if (viewModel.getInteraction().getShowResultVisibility() == 0) {
            llSummary.setVisibility(View.VISIBLE);
        } else {
            llSummary.setVisibility(View.GONE);
        }

        if (viewModel.getInteraction().getLeaderboardVisibility() == 0) {
            llSubmission.setVisibility(View.VISIBLE);
        } else {
            llSubmission.setVisibility(View.GONE);
        }
        // Shows the row if at least one of the three flags is 0. For example, flags of 1, 0 and 1
        // show the row holding only the summary button.
        if (viewModel.getInteraction().getLeaderboardVisibility() == 0 ||
                viewModel.getInteraction().getShowResultVisibility() == 0 ||
                viewModel.getInteraction().getGamificationVisibility() == 0) {
            llActionButtons.setVisibility(View.VISIBLE);
        } else {
            llActionButtons.setVisibility(View.GONE);
        }

        // Borders, icon tints and label colours all take the theme's button background colour, so
        // the three action buttons match the start button's fill.
        ThemeUtils.setBorderColor(llSummary, ThemeUtils.getButtonBackgroundColor(this));
        ThemeUtils.setBorderColor(llSubmission, ThemeUtils.getButtonBackgroundColor(this));
        ThemeUtils.setBorderColor(llLeaderboard, ThemeUtils.getButtonBackgroundColor(this));
        ivResults.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));
        tvSummary.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
        ivSubmission.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));
        tvSubmission.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
        ivLeaderboard.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));
        tvLeaderboard.setTextColor(ThemeUtils.getButtonBackgroundColor(this));

        // Each click handler is wrapped in DebouncedClickListener so quick repeated taps don't
        // open the same screen twice.
        llLeaderboard.setOnClickListener(new DebouncedClickListener(new LeaderBoardClickListener(this)));
        llSummary.setOnClickListener(new DebouncedClickListener(new SurveySummaryClickListener(this)));
        llSubmission.setOnClickListener(new DebouncedClickListener(new SurveySubmissionClickListener(this)));

        // The cover image is loaded only when both the image object and its URL are present. The
        // bitmap is loaded asynchronously into ImageLoadTarget, which has access to this screen.
        // With no image, the toolbar gets a solid background so it doesn't sit over empty space.
        if (viewModel.getInteraction().getImage() != null) {
            if (!TextUtils.isEmpty(viewModel.getInteraction().getImage().getImageUrl())) {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoadTarget imageLoadTarget = new ImageLoadTarget(this);
                ImageLoader.getInstance().loadAsBitmap(this,
                        viewModel.getInteraction().getImage().getImageUrl(), imageLoadTarget);
            } else {
                ivImage.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getToolbarBgColor());
            }
        } else {
            ivImage.setVisibility(View.GONE);
            toolbar.setBackgroundColor(getToolbarBgColor());
        }

        tvTitle.setText(viewModel.getInteraction().getTitle());

        // The description is rendered as UTF-8 HTML with no base URL, so relative links or images
        // in it have nothing to resolve against.
        webview.loadDataWithBaseURL(null, viewModel.getInteraction().getDescription(), "text/html", "utf-8", null);

        // The author block appears only when user data is attached. The avatar gets a name for its
        // placeholder and the display image URL.
        if (viewModel.getInteraction().getUserData() != null) {
            rlUserDetails.setVisibility(View.VISIBLE);
            UserData userData = viewModel.getInteraction().getUserData();
            ivImageUser.setAvatar(Utilities.getName(userData.getFirstName(), userData.getLastName()), userData.getDisplayImageUrl());
            tvName.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
        } else {
            rlUserDetails.setVisibility(View.GONE);
        }

        ThemeUtils.setBackgroundAndTextColor(btnStartInteraction,ThemeUtils.getButtonBackgroundColor(this),ThemeUtils.getButtonForegroundColor(this));

        btnStartInteraction.setOnClickListener(new DebouncedClickListener(new WelcomeClickListener(this)));


        // Tapping the cover image goes to MediaShareClickListener.
        ivImage.setOnClickListener(new DebouncedClickListener(new MediaShareClickListener(this)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved app locale is applied right after super.onCreate, before any views are bound,
        // so the text set below follows it.
        AppUtils.setAppLanguage(this, AppSettings.getLocale(this));

        // The base toolbar is hidden; this screen installs its own collapsing toolbar in
        // setupToolbar.
        setToolbarVisible(false);
        // Observers are registered before initViews and before the request below, so any result,
        // loading or error update the request posts reaches this screen.
        observeInteractionUpdates();
        observeSubmissionState();
        observeLeaderboardState();
        initViews();
        // Exactly one request is sent. A deep link posts its URL and data map. Otherwise, attached
        // user data submits the interaction for that user's id. With neither, the interaction is
        // fetched by id.
        if(viewModel.getInteraction().getDeepLinkData() != null) {
            viewModel.postInteraction(viewModel.getInteraction().getDeepLinkData().getUrl(), viewModel.getInteraction().getDeepLinkData().getDataMap());
        }else if (viewModel.getInteraction().getUserData() != null)
            viewModel.submitInteraction(viewModel.getInteraction().getId(), viewModel.getInteraction().getUserData().getId());
        else
            viewModel.fetchInteraction(viewModel.getInteraction().getId());


    }

    private void observeInteractionUpdates() throws NullPointerException {
        viewModel.getResultLiveData().observe(this, new InteractionDetailsObserver(this));

    }

    public final void observeSubmissionState() {
        viewModel.getLoadingLiveData().observe(this, new LoadingStateObserver(this));

    }


    /**
     * Passes the interaction's id, title and the interaction itself to SurveyActivity. It then
     * finishes this screen, so going back from the survey does not return here.
     */
    public final void launchSurvey() {
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra("SELECTED_INTERACTION_ID", viewModel.getInteraction().getId());
        intent.putExtra("LABEL", viewModel.getInteraction().getTitle());
        intent.putExtra("SURVEY_DATA_RESULT", viewModel.getInteraction());
        startActivity(intent);
        finish();
    }

    public final void observeLeaderboardState() {
        viewModel.getErrorLiveData().observe(this, new WelcomeErrorObserver(this));
    }


    public final void setupToolbar() throws Exception {
        setSupportActionBar(toolbar);
        // The title is cleared because tvTitle inside the collapsing area shows it. The collapsing
        // layout's content and status-bar scrims take the toolbar background colour, so the
        // collapsed bar matches the theme.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(DrawableIds.ic_back_arrow_shadow));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setContentScrimColor(getToolbarBgColor());
        collapsingToolbar.setStatusBarScrimColor(getToolbarBgColor());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The greeting flag is reset on every result, before the result code is checked, including
        // cancelled ones.
        AppSettings.isGreetingShown = false;
        if (resultCode == RESULT_OK) {
            // Only request code 302 is handled. Its returned user list is read and the first user
            // is attached to the interaction and used to submit it. An empty or missing list
            // changes nothing.
            switch (requestCode) {
                case 302:
                    if (data != null) {
                        try {
                            // Submit the interaction for the first returned user
                            ArrayList<UserData> userList = data.getParcelableArrayListExtra("extra_user_list");
                            if (userList != null && userList.size() > 0) {
                                viewModel.getInteraction().setUserData( userList.get(0));
                                viewModel.submitInteraction(viewModel.getInteraction().getId(), userList.get(0).getId());
                            }

                        } catch (Exception ex) {
                            Utilities.Log(ex);
                        }
                    }
                    break;
            }
            // super.onActivityResult is reached only when the result is RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Accessors the listeners and observers of this screen use.
     */
    public static void bindViewsFrom(ActivityInteractionWelcome activity) {
        // Runs the full bind-and-fill pass again. Calling it from an observer after new data
        // arrives refreshes every view from the current interaction.
        activity.initViews();
    }

    public static void launchSurveyFrom(ActivityInteractionWelcome activity) {
        activity.launchSurvey();
    }

    public static void logException(ActivityInteractionWelcome activity, Exception e) {
        activity.Log(e);
    }

    public static TextView getErrorMessageView(ActivityInteractionWelcome activity) {
        return activity.tvErrorMessage;
    }

    public static ListAspectRatioImageViewWithFixedWidth getImageView(ActivityInteractionWelcome activity) {
        return activity.ivImage;
    }

    public static ProgressBar getLoaderProgressBar(ActivityInteractionWelcome activity) {
        return activity.pbLoader;
    }

    public static Button getStartButton(ActivityInteractionWelcome activity) {
        return activity.btnStartInteraction;
    }

    /**
     * All the getPresenterFor… accessors return the same view model instance; the name says only
     * where it is used.
     */
    public static InteractionViewModel getPresenterForImageCheck(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForImageUrlCheck(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForInteractionCheck(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForLeaderBoardId(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForLeaderBoardTitle(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForMediaId(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForMediaUrl(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForPreview(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForSubmission(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }

    public static InteractionViewModel getPresenterForSummary(ActivityInteractionWelcome activity) {
        return activity.viewModel;
    }
}
