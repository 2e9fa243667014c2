/*
 * Shows the screen that follows a survey submission: the survey's title, image and reportee, the
 * server's message, any points or gift-card reward, and links to the result, summary, submission
 * and leaderboard views. onCreate first registers a local broadcast receiver and looks up every
 * view (bindViews), then sets visibility and click handlers from the view model's submission
 * result (bindResultViews), then applies theme colours; the later steps read fields the first one
 * fills. The giftCardPending and claimed flags are shared by bindResultViews, onClick,
 * onActivityResult, onBackPressed and the static setters. They decide whether the next button
 * opens the redemption screen and whether back is held by a confirmation dialog. Helper listener
 * and image-target classes reach the views and view model through the static accessors at the end.
 */
package com.cybenex.interactions.NewInteraction.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.DebouncedClickListener;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseActivity;
import app.helpers.AppUtils;
import app.helpers.ImageLoader;
import survey.ui.listeners.LeaderBoardClickListener;
import survey.ui.listeners.SurveyResultClickListener;
import survey.ui.listeners.SurveySubmissionClickListener;
import survey.ui.listeners.SurveySummaryClickListener;
import survey.ui.listeners.TangoClaimReceiver;
import survey.ui.listeners.TangoRewardCallback;
import survey.ui.listeners.ThankYouHeaderImageTarget;
import survey.ui.listeners.ThankYouImageClickListener;
import survey.ui.listeners.ThankYouImageTarget;
import app.survey.viewmodel.SurveyResultViewModel;
import app.survey.viewmodel.SurveyResultViewModelFactory;
import app.theme.ThemeUtils;
import app.util.AppSettings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cybenex.base.model.UserData;
import com.cybenex.customview.AspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.util.Utilities;

/**
 * getViewModelClass and getViewModelFactory supply the type and the factory for the inherited
 * viewModel field that every method here reads; the factory is given the intent extras from
 * getBundle.
 */
public class SurveyThankYouActivity extends BaseActivity<SurveyResultViewModel> {


    /**
     * Each view field stays null until bindViews assigns it in onCreate.
     */
    public UserProfileImageView ivImageUser;
    public TextView tvName;
    public TextView tvTitle;
    public ListAspectRatioImageViewWithFixedWidth ivImage;
    public AspectRatioImageViewWithFixedWidth ivRewardImage;
    public TextView tvMessage;
    public TextView tvRewardMessage;
    public TextView tvPoints;
    /**
     * btnNext also acts as the gift card opener while giftCardPending is set; btGiftCard is wired
     * to onClick, but bindResultViews hides it in the redemption-URL branch.
     */
    public Button btnNext,btGiftCard;
    public Toolbar toolbar;
    public ImageView ivSubmission;
    public ImageView ivSummary;

    public ProgressBar pbLoader;
    public LinearLayout llResult;
    public LinearLayout llLeaderboard;
    public LinearLayout llSummary;
    public LinearLayout llSubmission;
    public LinearLayout llPointLayout;
    public TextView tvResult;
    public TextView tvSubmission;
    public TextView tvSummary;
    public TextView tvLeaderboard;
    public ImageView ivLeaderboard;
    public RelativeLayout rlMedia;
    public RelativeLayout rlLoader;
    public ProgressBar progressBar;
    public ImageView ivResults;
    public ImageView ivNavClose;
    public CollapsingToolbarLayout collapsingToolbar;
    public RelativeLayout rlUserDetails;
    /**
     * Kept so onDestroy can unregister the receiver with the same manager instance it was
     * registered on.
     */
    public LocalBroadcastManager localBroadcastManager ;
    /**
     * Built with this activity at construction, registered for the reward redeemed action in
     * bindViews and unregistered in onDestroy.
     */
    public BroadcastReceiver redeemedReceiver =  new TangoClaimReceiver(this);
    /**
     * True while an unredeemed reward with a redemption URL is waiting; it makes btnNext open the
     * redemption screen instead of closing.
     */
    public boolean giftCardPending = false;
    /**
     * Set once the claim is known to be redeemed, either from the submission result or from the
     * redemption screen's result; it stops onBackPressed from showing the redeem dialog.
     */
    public boolean claimed;

    /**
     * Must run after bindViews has found toolbar and collapsingToolbar. getSupportActionBar
     * returns the toolbar only after setSupportActionBar, so the first two steps must stay in this
     * order. Both scrims use the toolbar colour, so the collapsed bar matches the toolbar. The
     * declared exception is caught and logged by bindViews.
     */
    public final void setupToolbar() throws Exception {

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(DrawableIds.ic_back_arrow_shadow));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setContentScrimColor(getToolbarBgColor());
        collapsingToolbar.setStatusBarScrimColor(getToolbarBgColor());



    }

    /**
     * reload, fetchData, loadData and setContentVisible do nothing here, because all data comes
     * from the view model built from the intent extras; isLoaded always returns true.
     */
    @Override
    public void reload() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setContentVisible(boolean visible) {

    }

    /**
     * Callers must ensure getSubmissionResult is non-null; bindResultViews calls this only inside
     * its null check, on the branch with a claim and no redemption URL. If the reward, claim or
     * image is missing, the visibility of ivRewardImage is left unchanged. An empty URL hides the
     * view, and a non-empty one shows it and loads the bitmap asynchronously into
     * ThankYouHeaderImageTarget.
     */
    public final void loadRewardImage() throws Exception {
        if(viewModel.getSubmissionResult().getReward() != null && viewModel.getSubmissionResult().getReward().getRewardClaim() != null && viewModel.getSubmissionResult().getReward().getRewardClaim().getImage() != null){
            RewardClaim rewardClaim = viewModel.getSubmissionResult().getReward().getRewardClaim();
            if(!TextUtils.isEmpty(rewardClaim.getImage().getImageUrl())){
                ivRewardImage.setVisibility(View.VISIBLE);
                // Only a positive ratio is applied: 1.5 sets it, while null or 0 keeps the view's
                // current ratio.
                if(rewardClaim.getImage().getAspectRatio() != null && rewardClaim.getImage().getAspectRatio() > 0){
                    ivRewardImage.setAspectRatio(rewardClaim.getImage().getAspectRatio());
                }
                ThankYouHeaderImageTarget target = new ThankYouHeaderImageTarget(this);
                ImageLoader.getInstance().loadAsBitmap(this, rewardClaim.getImage().getImageUrl(), target);
            }
            else {
                ivRewardImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the submission result is null, so no click listeners are attached and the
     * layout keeps its default visibilities. Otherwise it handles four independent parts in turn:
     * the message, the results row, the reward, and the summary, submission and leaderboard rows.
     * It then attaches every click listener, each wrapped in DebouncedClickListener.
     */
    public final void bindResultViews() {

        if(viewModel.getSubmissionResult() != null) {
            if (!TextUtils.isEmpty(viewModel.getSubmissionResult().getMessage())) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(viewModel.getSubmissionResult().getMessage());
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            // The results row is hidden for a missing result, a missing list or an empty list; a
            // list with one or more entries shows it.
            if (viewModel.getSubmissionResult().getResult() == null ||  viewModel.getSubmissionResult().getResult().getResultList() == null || viewModel.getSubmissionResult().getResult().getResultList().size() <= 0) {
                llResult.setVisibility(View.GONE);
            } else {
                llResult.setVisibility(View.VISIBLE);
            }
            // Reward branches are tried in order. Points above zero win over any claim, then a
            // claim with a redemption URL, then any other claim, else everything reward-related is
            // hidden. For example, 50 points together with a gift card claim shows only the points
            // badge and leaves giftCardPending false.
            if(viewModel.getSubmissionResult().getReward() != null){
                if (viewModel.getSubmissionResult().getReward().getPoints() > 0) {
                    tvRewardMessage.setText(getString(StringResources.you_received));
                    // The reward message text is set, but the view is hidden in each branch of
                    // this method.
                    tvRewardMessage.setVisibility(View.GONE);
                    // The number and the label go on two lines, so 50 becomes "50" with "PTS"
                    // below it.
                    tvPoints.setText(viewModel.getSubmissionResult().getReward().getPoints()+"\nPTS");
                    llPointLayout.setVisibility(View.VISIBLE);
                    ivRewardImage.setVisibility(View.GONE);
                } else if (viewModel.getSubmissionResult().getReward().getRewardClaim() != null && viewModel.getSubmissionResult().getReward().getRewardClaim().hasRedemptionUrl()) {
                    tvRewardMessage.setText(getString(StringResources.you_received_reward));
                    tvRewardMessage.setVisibility(View.GONE);
                    btGiftCard.setVisibility(View.GONE);
                    // An unredeemed claim relabels btnNext and sets giftCardPending, so its tap
                    // opens the redemption screen. A redeemed claim sets claimed, so back closes
                    // the screen without the dialog.
                    if(!viewModel.getSubmissionResult().getReward().getRewardClaim().isRedeemed()) {
                        btnNext.setText(getString(StringResources.open_giftcard));
                        giftCardPending = true;
                    }else{
                      giftCardPending = false;
                      claimed = true;
                    }
                    llPointLayout.setVisibility(View.GONE);
                    ivRewardImage.setVisibility(View.GONE);
                }
                else if (viewModel.getSubmissionResult().getReward().getRewardClaim() != null) {

                    // A present claim title is appended after a space, giving the you_received
                    // text followed by the title.
                    if (!TextUtils.isEmpty(viewModel.getSubmissionResult().getReward().getRewardClaim().getTitle())) {
                        tvRewardMessage.setText(getString(StringResources.you_received)+ " " + viewModel.getSubmissionResult().getReward().getRewardClaim().getTitle());
                    } else {
                        tvRewardMessage.setText(getString(StringResources.you_received));
                    }
                    tvRewardMessage.setVisibility(View.GONE);
                    llPointLayout.setVisibility(View.GONE);

                    // A failure while loading the image is logged, so the row rules and listeners
                    // below still run.
                    try {
                        loadRewardImage();
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }
                }
                else{
                    tvRewardMessage.setVisibility(View.GONE);
                    llPointLayout.setVisibility(View.GONE);
                    ivRewardImage.setVisibility(View.GONE);
                }
            }
            else{
                tvRewardMessage.setVisibility(View.GONE);
                llPointLayout.setVisibility(View.GONE);
                ivRewardImage.setVisibility(View.GONE);
            }

            // getSubmissionResult is already known non-null here, so only a missing result object
            // hides all three rows; otherwise each row follows its own flag.
            if(viewModel.getSubmissionResult() == null || viewModel.getSubmissionResult().getResult() == null){
                llLeaderboard.setVisibility(View.GONE);
                llSummary.setVisibility(View.GONE);
                llSubmission.setVisibility(View.GONE);
            }
            else
            {
                if(viewModel.getSubmissionResult().getResult().isShowSummary()){
                    llSummary.setVisibility(View.VISIBLE);
                }
                else{
                    llSummary.setVisibility(View.GONE);
                }

                if(viewModel.getSubmissionResult().getResult().isShowSubmission()){
                    llSubmission.setVisibility(View.VISIBLE);
                }
                else{
                    llSubmission.setVisibility(View.GONE);
                }
                if (viewModel.getSubmissionResult().getResult().isShowLeaderboard()) {
                    llLeaderboard.setVisibility(View.VISIBLE);
                } else {
                    llLeaderboard.setVisibility(View.GONE);
                }
            }
            // Listeners are attached whatever the rows' visibility. The close icon, the next
            // button and the gift card button share onClick, which tells them apart by view
            // identity.
            llLeaderboard.setOnClickListener(new DebouncedClickListener(new LeaderBoardClickListener(this)));
            llSummary.setOnClickListener(new DebouncedClickListener(new SurveySummaryClickListener(this)));
            llSubmission.setOnClickListener(new DebouncedClickListener(new SurveySubmissionClickListener(this)));
            ivNavClose.setOnClickListener(new DebouncedClickListener(this::onClick));
            btnNext.setOnClickListener(new DebouncedClickListener(this::onClick));
            btGiftCard.setOnClickListener(new DebouncedClickListener(this::onClick));
            llResult.setOnClickListener(new DebouncedClickListener(new SurveyResultClickListener(this)));
        }
    }

    /**
     * Registers the redeemed receiver, looks up every view, sets up the toolbar and fills the
     * survey header from getSurveyData. It must run before bindResultViews and applyThemeColors,
     * which use these fields. It reads viewModel with no null check, so the view model must
     * already exist.
     */
    public final void bindViews() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Paired with unregisterReceiver in onDestroy; through LocalBroadcastManager the receiver
        // hears the "reward_redeemed_action" broadcast from within this app only.
        localBroadcastManager.registerReceiver(redeemedReceiver,new IntentFilter("reward_redeemed_action"));
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(ViewIds.toolbar_layout);
        rlMedia = (RelativeLayout) findViewById(ViewIds.rlMediaSurvey);
        toolbar = (Toolbar) findViewById(ViewIds.app_bar);
        pbLoader = (ProgressBar) findViewById(ViewIds.pbLoader);
        rlLoader = (RelativeLayout) findViewById(ViewIds.rlLoader);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_loader);

        ivImage = (ListAspectRatioImageViewWithFixedWidth) findViewById(ViewIds.ivImage);
        tvTitle = (TextView) findViewById(ViewIds.tvTitle);
        rlUserDetails = findViewById(ViewIds.rlUserDetails);
        ivImageUser = (UserProfileImageView) findViewById(ViewIds.ivImageUser);
        tvName = (TextView) findViewById(ViewIds.tvName);
        ivNavClose = (ImageView) findViewById(ViewIds.ivNavClose);

        tvMessage = (TextView) findViewById(ViewIds.tvMessage);

        tvRewardMessage = (TextView) findViewById(ViewIds.tvRewardMessage);
        llPointLayout = (LinearLayout) findViewById(ViewIds.llPointLayout);
        tvPoints = findViewById(ViewIds.tvPoints);
        ivRewardImage = findViewById(ViewIds.ivRewardImage);

        llResult = (LinearLayout) findViewById(ViewIds.llResult);
        ivResults = (ImageView) findViewById(ViewIds.ivResults);
        tvResult = (TextView) findViewById(ViewIds.tvResult);

        llSummary = (LinearLayout) findViewById(ViewIds.llSummary);
        ivSummary = (ImageView) findViewById(ViewIds.ivSummary);
        tvSummary = (TextView) findViewById(ViewIds.tvSummary);

        llSubmission = (LinearLayout) findViewById(ViewIds.llSubmission);
        ivSubmission = (ImageView) findViewById(ViewIds.ivSubmission);
        tvSubmission = (TextView) findViewById(ViewIds.tvSubmission);

        tvLeaderboard = (TextView) findViewById(ViewIds.tvLeaderboard);
        ivLeaderboard = (ImageView) findViewById(ViewIds.ivLeaderboard);
        llLeaderboard = (LinearLayout) findViewById(ViewIds.llLeaderboard);
        btnNext = (Button) findViewById(ViewIds.btnNext);

        btGiftCard = (Button) findViewById(ViewIds.btGiftCard);

        // A failure in toolbar setup is logged, and the rest of the binding continues.
        try {
            setupToolbar();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        // With an image URL, the survey image is shown and loaded asynchronously into
        // ThankYouImageTarget. With an empty URL or no media at all, the image is hidden and the
        // toolbar gets the solid toolbar colour instead.
        if( viewModel.getSurveyData().getMedia() != null ) {
            if (!TextUtils.isEmpty(viewModel.getSurveyData().getMedia().getImageUrl())) {
                ivImage.setVisibility(View.VISIBLE);
                ThankYouImageTarget target = new ThankYouImageTarget(this);
                ImageLoader.getInstance().loadAsBitmap(this, viewModel.getSurveyData().getMedia().getImageUrl(), target);
            }
            else {
                ivImage.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getToolbarBgColor());
            }
        }
        else {
            ivImage.setVisibility(View.GONE);
            toolbar.setBackgroundColor(getToolbarBgColor());
        }
        tvTitle.setText(viewModel.getSurveyData().getTitle());

        // The reportee row shows only when user data is present; the avatar takes the combined
        // first and last name plus the display image URL.
        if( viewModel.getSurveyData().getUserData() != null ){
            rlUserDetails.setVisibility(View.VISIBLE);
            UserData reportee = viewModel.getSurveyData().getUserData();
            ivImageUser.setAvatar(Utilities.getName(reportee.getFirstName(),
                    reportee.getLastName()), reportee.getDisplayImageUrl());
            tvName.setText(Utilities.getUserName(reportee.getFirstName(),
                    reportee.getLastName()));
        }
        else{
            rlUserDetails.setVisibility(View.GONE);
        }
        // The tap listener is attached even when the image is hidden.
        ivImage.setOnClickListener(new DebouncedClickListener(new ThankYouImageClickListener(this)));
    }

    /**
     * The layout resource whose views bindViews looks up.
     */
    @Override
    public int getResourceId() {
        return LayoutIds.activity_survey_thank_you;
    }

    @Override
    public Class<SurveyResultViewModel> getViewModelClass() {
        return  SurveyResultViewModel.class;
    }

    /**
     * The factory is given the launching intent's extras, which are null when the intent carries
     * none.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return  new SurveyResultViewModelFactory(getApplication(), getBundle());
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }


    /**
     * Tints the close icon with the toolbar colour, and the buttons, points badge, row borders,
     * icons and labels with the theme button colours. One try block covers every step, so a
     * failure logs and skips all the tinting after the failing call.
     */
    public final void applyThemeColors() {

        try {
            ivNavClose.setColorFilter(getToolbarBgColor());
            ThemeUtils.setBackgroundAndTextColor(btnNext, ThemeUtils.getButtonBackgroundColor(this), ThemeUtils.getButtonForegroundColor(this));
            ThemeUtils.setBackgroundFillColor(tvPoints,ThemeUtils.getButtonBackgroundColor(this));
            ThemeUtils.setBackgroundAndTextColor(btGiftCard, ThemeUtils.getButtonBackgroundColor(this), ThemeUtils.getButtonForegroundColor(this));
            ThemeUtils.setBorderColor(llResult,ThemeUtils.getButtonBackgroundColor(this));
            ThemeUtils.setBorderColor(llSummary,ThemeUtils.getButtonBackgroundColor(this));
            ThemeUtils.setBorderColor(llSubmission,ThemeUtils.getButtonBackgroundColor(this));
            ThemeUtils.setBorderColor(llLeaderboard,ThemeUtils.getButtonBackgroundColor(this));
            ivSummary.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));
            ivSubmission.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));
            ivResults.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));
            ivLeaderboard.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));
            tvResult.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
            tvSubmission.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
            tvSummary.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
            tvLeaderboard.setTextColor(ThemeUtils.getButtonBackgroundColor(this));

        } catch (Exception e) {
            Utilities.Log(e);
        }

    }


    /**
     * Handles the return from the redemption screen that btnNext opens. Only a RESULT_OK return
     * carrying a true success extra changes state: both flags mark the claim done, btnNext reads
     * done, and the success message replaces the server message. A cancelled return, or a false or
     * absent extra, leaves giftCardPending set, so btnNext can reopen the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code used when opening the gift card redemption screen
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("tangoSuccess")) {
                if (data.getBooleanExtra("tangoSuccess", false)) {
                    giftCardPending = false;
                    claimed = true;
                    btnNext.setText(getString(StringResources.done));
                    tvMessage.setVisibility(View.VISIBLE);
                    // setText with a resource id loads that string from resources.
                    tvMessage.setText(StringResources.msg_survey_tango_claim_success);
                }
            }
        }
    }

    /**
     * A back press, the close icon, the toolbar home arrow and btnNext outside the pending case
     * all arrive here.
     */
    @Override
    public void onBackPressed() {

        // The back guard applies only when a redemption URL exists. An unredeemed claim with no
        // URL, or a points-only reward, closes the screen at once. A missing submission result
        // also closes the screen at once, as bindResultViews treats it as valid.
        if(viewModel.getSubmissionResult() != null && viewModel.getSubmissionResult().getReward() != null && viewModel.getSubmissionResult().getReward().getRewardClaim() != null && !TextUtils.isEmpty(viewModel.getSubmissionResult().getReward().getRewardClaim().getRedemptionUrl())){
            // claimed is checked before the claim's own flag. A redemption finished in this
            // session therefore closes the screen, even though the loaded claim still reads
            // unredeemed.
            if(!claimed){
                if(!viewModel.getSubmissionResult().getReward().getRewardClaim().isRedeemed()) {
                    String message="",confirmLabel="",cancelLabel="";
                    // In the reportee flow, the message includes the reportee's first name and
                    // confirmLabel stays empty. Otherwise the do-it-later label is supplied as
                    // confirmLabel.
                    if(viewModel.getSurveyData().getUserData() != null){
                        message=getString(StringResources.redeem_msg_reportee_flow, viewModel.getSurveyData().getUserData().getFirstName());
                        cancelLabel=getString(StringResources.redeem);
                    }
                    else{
                        message=getString(StringResources.alert_message_reward_claim_on_survey_thank_you);
                        confirmLabel=getString(StringResources.do_it_later);
                        cancelLabel=getString(StringResources.redeem);
                    }



                    // super.onBackPressed is not called on this path, so the screen stays open
                    // behind the dialog and TangoRewardCallback receives the user's choice.
                    AppUtils.showConfirmDialog(this, new TangoRewardCallback(this), "", message, cancelLabel, confirmLabel, ThemeUtils.getButtonBackgroundColor(this));
                }
                else{
                    super.onBackPressed();
                }
            }
            else{
                super.onBackPressed();
            }

        }
        else{
            super.onBackPressed();
        }

    }



    /**
     * Returns the launching intent's extras, or null when there are none; used to build the view
     * model factory.
     */
    public final Bundle getBundle() {
        return getIntent().getExtras();
    }



    /**
     * Tells apart the three views that bindResultViews routes here, by identity. btnNext opens the
     * redemption screen only when giftCardPending is set and the claim is still unredeemed;
     * otherwise it behaves like back.
     */
    @Override
    public void onClick(View v) {

        if (v == btnNext) {
            if(giftCardPending && viewModel.getSubmissionResult().getReward() != null && viewModel.getSubmissionResult().getReward().getRewardClaim() != null && !viewModel.getSubmissionResult().getReward().getRewardClaim().isRedeemed()){
                Bundle bundle = new Bundle();
                bundle.putString("extra_url", viewModel.getSubmissionResult().getReward().getRewardClaim().getRedemptionUrl());
                bundle.putInt("extra_id", viewModel.getSubmissionResult().getReward().getRewardClaim().getId());
                // Request code 103 ties this launch to onActivityResult; the redemption URL and
                // claim id travel under the keys extra_url and extra_id.
                AppContentActivity.startForResult(this, AppContentActivity.ScreenType.TANGO_REWARD, bundle, 103);
            }
            else {
                onBackPressed();
            }
        }
        else if(v == ivNavClose){
            onBackPressed();
        }
        else if(v == btGiftCard){
            // Unlike btnNext, this button launches through start with no request code. A redeemed
            // claim only shows a toast, and a claim without a URL does nothing.
            if(viewModel.getSubmissionResult().getReward() != null && viewModel.getSubmissionResult().getReward().getRewardClaim() != null && !TextUtils.isEmpty(viewModel.getSubmissionResult().getReward().getRewardClaim().getRedemptionUrl())) {
                if(!viewModel.getSubmissionResult().getReward().getRewardClaim().isRedeemed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_url", viewModel.getSubmissionResult().getReward().getRewardClaim().getRedemptionUrl());
                    bundle.putInt("extra_id", viewModel.getSubmissionResult().getReward().getRewardClaim().getId());
                    AppContentActivity.start(this, AppContentActivity.ScreenType.TANGO_REWARD, bundle);
                }
                else{
                    Toast.makeText(this,this.getResources().getString(StringResources.error_redeemed_tango_reward),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * The app language is set before binding, so the getString calls in bindViews and
     * bindResultViews run after it. bindViews must come first, because the other two steps read
     * the fields it assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        bindViews();
        bindResultViews();
        applyThemeColors();
    }

    /**
     * Unregisters before the base teardown; localBroadcastManager is assigned only in bindViews.
     */
    @Override
    public void onDestroy() {
        localBroadcastManager.unregisterReceiver(redeemedReceiver);
        super.onDestroy();
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so the redeem dialog can appear here as
     * well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Accessors the listeners and image targets of this screen use.
     */
    public static ListAspectRatioImageViewWithFixedWidth getSurveyImage(SurveyThankYouActivity activity) {
        return activity.ivImage;
    }

    /**
     * Like getSurveyImage, the view accessors return fields that are null until bindViews runs.
     */
    public static AspectRatioImageViewWithFixedWidth getRewardImage(SurveyThankYouActivity activity) {
        return activity.ivRewardImage;
    }

    public static ProgressBar getProgressBar(SurveyThankYouActivity activity) {
        return activity.pbLoader;
    }

    public static TextView getTvMessage(SurveyThankYouActivity activity) {
        return activity.tvMessage;
    }

    public static Button getBtnNext(SurveyThankYouActivity activity) {
        return activity.btnNext;
    }

    /**
     * The setters update the flags that onClick and onBackPressed read.
     */
    public static void setClaimed(SurveyThankYouActivity activity, boolean claimed) {
        activity.claimed = claimed;
    }

    public static void setGiftCardPending(SurveyThankYouActivity activity, boolean pending) {
        activity.giftCardPending = pending;
    }

    /**
     * Each getViewModel accessor, whatever its letter, returns the same inherited viewModel
     * instance.
     */
    public static SurveyResultViewModel getViewModelA(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelB(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelF(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelG(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelH(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelI(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelJ(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelL(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelM(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelN(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelP(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelQ(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelR(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelS(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelT(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }

    public static SurveyResultViewModel getViewModelU(SurveyThankYouActivity activity) {
        return activity.viewModel;
    }
}
