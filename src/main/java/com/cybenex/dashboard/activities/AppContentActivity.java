/*
 * Hosts a one-root fragment stack for content, campaign, feed, reward and survey screens, and
 * picks what to show from the launching intent's extras. onCreate reads those extras and takes one
 * of four paths. A campaign track id sets up the notification and content view models, registers
 * their observers and then fetches. A content id fetches that item. A survey request hands off to
 * the interaction screen and finishes. Otherwise the base view model supplies the root fragment.
 * Observer classes reach the activity through the static helpers at the end, and every in-place
 * navigation sets currentFragment before showFragment rebuilds the navigator around it.
 */
package com.cybenex.dashboard.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import app.resources2.HubAppHelper;
import com.sdk.R;
import app.resources2.AnimResources;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import autolink.view.AutoLinkMode;
import autolink.view.SpanClickListener;
import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;
import app.permission.PermissionUtils;
import app.chat.events.MessageCallback;
import app.content.detail.ContentDetailFragment;
import app.content.detail.ContentListFragment;
import app.content.detail.RecognitionDetailFragment;
import app.content.viewmodel.ContentDetailViewModel;
import app.dashboard.observers.AppContentDetailsObserver;
import app.dashboard.observers.AppContentErrorFinishObserver;
import app.dashboard.observers.AppContentErrorObserver;
import app.dashboard.observers.AppContentFinishObserver;
import app.dashboard.observers.AppContentLoadingObserver;
import app.dashboard.observers.AppContentProgressObserver;
import app.dashboard.observers.AppContentStateObserver;
import app.dashboard.observers.AppContentVisibilityObserver;
import app.dashboard.observers.ContentWishObserver;
import app.dashboard.observers.ErrorCallback;
import app.dashboard.observers.NotificationDetailsObserver;
import app.feed.ChatListFragment;
import app.feed.ProfileFragment;
import app.feed.SocialFeedDetailsFragment;
import app.feed.SocialFeedFragment;
import app.dashboard.viewmodel.AppContentViewModel;
import app.dashboard.viewmodel.AppContentViewModelFactory;
import app.dashboard.viewmodel.NotificationViewModel;
import app.dashboard.viewmodel.NotificationViewModelFactory;
import app.interaction.list.InteractionListFragment;
import app.leaderboard.LeaderBoardFragment;
import app.locations.ui.LocationListFragment;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;
import app.about.ReferralFragment;
import app.rewards.claim.ClaimRewardsFragment;
import app.rewards.claim.ClaimedRewardDetailsFragment;
import app.rewards.claim.TangoRewardFragment;
import app.util.AppSettings;
import app.tracker.sync.NotificationTrackerPresenter;
import app.helpers.AppUtils;
import app.deeplink.DeepLinkUtils;

import com.cybenex.app.model.AppReferral;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.notificationmodels.ARScan;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.dashboard.newmodels.notificationmodels.Weblink;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.notifications.views.ActionGridView;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingData;
import com.cybenex.socialfeed.models.FeedVideoItem;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.users.activities.UserListActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Implements the navigator's root-fragment callback, shared-element pushes from fragments, hashtag
 * span clicks, campaign action grid clicks and incoming chat messages. The one activity therefore
 * serves as the dispatcher for all of these.
 */
public class AppContentActivity extends BaseActivity<AppContentViewModel>
        implements FragNavController.RootFragmentListener,
        BaseFragment.SharedElementListener, SpanClickListener,
        ActionGridView.ActionGridListener, MessageCallback {

    /**
     * The fragment that the next showFragment call installs as the navigator's only root.
     * getRootFragment returns it, so it must be assigned before showFragment runs.
     */
    public Fragment currentFragment;
    /**
     * Replaced with a new instance on every showFragment call. It stays null until the first call,
     * and onBackPressed and onSaveInstanceState check for that.
     */
    public FragNavController fragmentNavigator;
    /**
     * Created only on a campaign launch, in onCreate, or by a later campaign intent in
     * onNewIntent. It is null on every other path, and observeFeed guards against that.
     */
    public NotificationViewModel campaignViewModel;
    /**
     * -1 means the intent carried no campaign. onCreate compares against this value to choose the
     * campaign path. For example, extras without "extra_campaign_track_id" leave it at -1, so the
     * content-id branch is tried next.
     */
    public int campaignTrackId = -1;
    /**
     * Set up alongside campaignViewModel, and used by the scan result in onActivityResult to look
     * up content by scanned code.
     */
    public ContentDetailViewModel contentViewModel;
    public String contentId;
    /**
     * Campaign message text read from the parcelable campaign data; observers read it through
     * getMessageText.
     */
    public String message;
    public NotificationTrackerPresenter trackingViewModel;

    /**
     * The notification view model's loading state drives the loading observer. campaignViewModel
     * must already exist, so this is called only right after it is created.
     */
    public final void observeCampaignData() {
        campaignViewModel.getLoadingState().observe(this, new AppContentLoadingObserver(this));
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request code 4 is the one onScanClicked and menu type 14 pass when asking for camera
        // permissions. A grant therefore marks the greeting dialog as shown and opens the camera.
        if (requestCode == 4) {
            AppSettings.greetingDialogShown = true;
            HubAppHelper.openCameraIfAvailable(this);
        }
    }

    /**
     * Sets the chat list as the new root and rebuilds the navigator with no saved state.
     */
    public final void showHomeFragment() throws Exception {
        currentFragment = ChatListFragment.newInstance();
        showFragment(null);
    }

    /**
     * Serialized into the "type_to_open_screen" extra by the start helpers and read back by
     * getType. It is also handed to the view model factory, and onBackPressed tests it for
     * DEEP_LINK_RESOLVER.
     */
    public enum ScreenType {
        USER_LIST,
        USER_DETAILS,
        SOCIAL_FEED_LIST,
        SOCIAL_FEED_DETAILS,
        CONTENT_LIST,
        CONTENT_DETAILS,
        REWARD_LIST,
        REWARD_DETAILS,
        CLAIMED_REWARD_DETAILS,
        SURVEY_LIST,
        SURVEY_DETAILS,
        LEADER_BOARD_DETAILS,
        CAMPAIGN,
        CHAT_LIST,
        NOTIFICATION_CONFIGURATION,
        SURVEY_SUMMARY,
        TANGO_REWARD,
        DEEP_LINK_RESOLVER,
        SURVEY_SUBMISSION,
        USER_POSTS,
        USER_RECOGNITIONS,
        ABOUT_SCREEN,
        TERMS_OF_SERVICE,
        REFER_APP,
        CLAIMED_REWARD_LIST,
        MILESTONE_DETAIL
    }


    @Override
    public int getResourceId() {
        return R.layout.activity_content_load;
    }

    @Override
    public Class<AppContentViewModel> getViewModelClass() {
        return AppContentViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The view model is built from the type and extras of the intent present at creation.
        // onNewIntent later pushes newer values through setBundle and setType.
        return new AppContentViewModelFactory(getApplication(), getType(), getBundle(), this);
    }

    public final ScreenType getType() {
        // Returns null when the extra is absent. onBackPressed treats that like DEEP_LINK_RESOLVER
        // and closes the activity instead of popping.
        return (ScreenType) getIntent().getSerializableExtra("type_to_open_screen");
    }

    public final Bundle getBundle() {
        // Returns the whole extras bundle, the screen type included, so callers re-read the intent
        // each time instead of caching it.
        return getIntent().getExtras();
    }

    /**
     * Builds a fresh navigator over the fragment container each time, with slide animations as the
     * default for later pushes and pops. The root comes from getRootFragment, so the fragment
     * stack from any earlier call is not carried over. Only onCreate passes a saved state; every
     * other caller passes null.
     */
    public final void showFragment(Bundle savedInstanceState) {
        fragmentNavigator = new FragNavController(getSupportFragmentManager(), ViewIds.framelayout_fragment_container);
        fragmentNavigator.setSaveStates(true);
        fragmentNavigator.setRootFragmentListener(this);
        fragmentNavigator.setFragNavLogger(new ErrorCallback(this));
        FragNavTransactionOptions.Builder builder = FragNavTransactionOptions.Companion.newBuilder();
        builder.setCustomAnimations(AnimResources.slide_in_from_right,
                AnimResources.slide_out_to_left,
                AnimResources.slide_in_from_left,
                AnimResources.slide_out_to_right);
        fragmentNavigator.setDefaultTransactionOptions(builder.build());
        fragmentNavigator.setStartIndex(1);
        fragmentNavigator.restoreState(0, savedInstanceState);
    }

    public final void observeDetailsData() {
        // The three observe methods that follow attach to the base view model's LiveData. They are
        // used on the content-id path, and observeDetailsData is also used on the survey path.
        viewModel.getLoadingLiveData().observe(this, new AppContentStateObserver(this));
    }

    public final void observeInteractionData() {
        viewModel.getContentLiveData().observe(this, new ContentWishObserver(this));
    }

    public final void observeInteractions() {
        viewModel.getErrorLiveData().observe(this, new AppContentFinishObserver(this));
    }

    public final void observeCampaignItems() {
        campaignViewModel.getErrorLiveData().observe(this, new AppContentErrorFinishObserver(this));
    }

    /**
     * Shows a content list built from the menu as the new root. Menu types 2, 5, 9, 10 and 12 all
     * go through here.
     */
    public final void showMenuFragment(AppMenu menu) throws Exception {
        currentFragment = ContentListFragment.newInstanceFromMenu(menu);
        showFragment(null);
    }

    /**
     * Dispatches on the action's type string, and each case reads only its matching payload. A
     * type not listed here is ignored, leaving the screen as it is.
     */
    public final void handleCampaignAction(NotificationCampaignAction action) throws Exception {
        switch (action.getType()) {
            case "app-menu":
                onAppMenuClicked(action.getAppMenu());
                break;
            case "web-link":
                onWeblinkClicked(action.getWebLink());
                break;
            case "scan":
                onScanClicked(action.getScan());
                break;
            case "video":
                onVideoClicked(action.getVideo());
                break;
            case "app-referral":
                onReferralClicked(action.getAppReferral());
                break;
        }
    }

    @Override
    public void onMessageReceived(Message message) {
        // An incoming chat message opens the chat screen for it, with null passed as the last
        // argument.
        ChatActivity.start(this, message, null);
    }

    @Override
    public void addSharedElements(Fragment source, List<Pair<View, String>> elements) {
        // Unlike showFragment, this keeps the current navigator and stack and pushes the source on
        // top. Back then pops to the previous fragment. The shared elements apply only to this one
        // transaction.
        FragNavTransactionOptions.Builder builder = FragNavTransactionOptions.Companion.newBuilder();
        builder.setSharedElementsEnabled(true);
        for (Pair<View, String> element : elements) {
            builder.addSharedElement(element);
        }
        fragmentNavigator.pushFragment(source, builder.build());
    }

    /**
     * The id extras are read outside the try block, so only the parcelable campaign read has its
     * errors caught and logged. A missing campaign, or one with no campaign object, leaves message
     * null.
     */
    public final void readIntentExtras() throws Exception {
        if (getBundle() != null) {
            // A bundle without the key keeps the -1 sentinel, so onCreate skips the campaign path.
            campaignTrackId = getBundle().getInt("extra_campaign_track_id", -1);
            contentId = getBundle().getString("extra_id");
        }

        try {
            if (getBundle() != null) {
                if (getBundle().containsKey("extra_campaign_data")) {
                    CampaignTrackingData data = getBundle().getParcelable("extra_campaign_data");
                    if (data != null && data.getCampaign() != null) {
                        message = data.getCampaign().getMessage();
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeRewards()
    {
        // The campaign details observer receives the result of fetchDetails, called in onCreate
        // and onNewIntent.
        campaignViewModel.getDetails().observe(this, new NotificationDetailsObserver(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for any request code, leaves the screen through
        // onBackPressed. Request 10 with OK does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    break;
                // barcode scanner result
                case 49374:
                    // The scanner library turns the result intent into an IntentResult. A null
                    // result means the data could not be read as a scan, and the user sees a
                    // not-found toast before leaving.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        String scannedCode = result.getContents();
                        // Only a non-empty string that DeepLinkUtils accepts as a URL is opened as
                        // a link. Anything else, an empty or null code included, goes to the else
                        // branch and is looked up as a content code.
                        if (!TextUtils.isEmpty(scannedCode) && DeepLinkUtils.isValidUrl(scannedCode)) {
                            HubAppHelper.openWithCallback(AppContentActivity.this, scannedCode, "", false);
                            onBackPressed();
                        } else {
                            contentViewModel.fetchContentByCode(scannedCode);
                        }
                    } else {
                        Toast.makeText(this, getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                    break;
            }
        } else {
            onBackPressed();
        }

    }

    public final void observeFeed() {
        // Registered only when campaignViewModel exists; unlike the neighboring observe methods,
        // this one tolerates a non-campaign launch.
        if(campaignViewModel!=null)
        {
            campaignViewModel.getLoadingStatus().observe(this, new AppContentVisibilityObserver(this));
        }

    }

    public final void observeContentData() throws Exception {
        // The content view model's detail, loading and error streams are each observed by their
        // own observer. All three require contentViewModel to be set first.
        contentViewModel.getContentDetail().observe(this,new AppContentDetailsObserver(this));
    }


    public final void observeContentErrors() {
        contentViewModel.getErrors().observe(this, new AppContentErrorObserver(this));
    }

    public final void observeScanData() {
        contentViewModel.getLoadingState().observe(this, new AppContentProgressObserver(this));
    }


    /**
     * This and loadData, reload and setContentVisible are BaseActivity hooks left empty here;
     * isLoaded always reports false.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void onBackPressed() {
        // The activity pops inside its own stack only when the navigator exists, is above its
        // root, and the launch type is set and is not DEEP_LINK_RESOLVER. In every other case the
        // system back closes the activity.
        if (fragmentNavigator != null && !fragmentNavigator.isRootFragment()) {
            if (getType() == null || getType() == ScreenType.DEEP_LINK_RESOLVER) {
                super.onBackPressed();
            } else {
                fragmentNavigator.popFragment();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app language is applied before any view model or fragment is created, so text loaded
        // afterwards uses the saved locale.
        AppUtils.setAppLanguage(AppContentActivity.this, AppSettings.getLocale(this));

        try {
            readIntentExtras();
            // Branch order sets precedence: a campaign track id wins over a content id, which wins
            // over a survey type. If an intent carries both a track id and "extra_id", only the
            // campaign path runs.
            if (campaignTrackId != -1) {
                // Observers are registered before fetchDetails and trackNotification are called.
                // The campaign launch is then recorded through the tracker with true as the second
                // argument.
                campaignViewModel = ViewModelProviders.of(this, new NotificationViewModelFactory(getApplication(), this)).get(NotificationViewModel.class);
                observeCampaignData();
                observeFeed();
                observeRewards();
                observeCampaignItems();

                contentViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);
                observeContentData();
                observeScanData();
                observeContentErrors();

                Utilities.logValue("campaignId",String.valueOf(campaignTrackId));
                campaignViewModel.fetchDetails(campaignTrackId);
                trackingViewModel=ViewModelProviders.of(this).get(NotificationTrackerPresenter.class);
                trackingViewModel.trackNotification(campaignTrackId,true);
            }else if(!TextUtils.isEmpty(contentId)) {

                // The content-id path sets translucent status and navigation bars on the window.
                // The detail observers are attached before fetchContent is called.
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                observeDetailsData();
                observeInteractionData();
                observeInteractions();
                viewModel.fetchContent(contentId);
            }else if (getIntent().hasExtra("type_to_open_screen") && getIntent().getSerializableExtra("type_to_open_screen").equals(AppContentActivity.ScreenType.SURVEY_DETAILS)){
                observeDetailsData();
                InteractionDetailsModel model = new InteractionDetailsModel();
                // Deep link data takes precedence over an interaction id. An id must be greater
                // than 0, so the -1 default or 0 falls through to a plain finish.
                if (getIntent().hasExtra("extra_deep_link_data"))
                {
                    model.setDeepLinkData((DeepLinkData) getIntent().getParcelableExtra("extra_deep_link_data"));
                    HubAppHelper.openInteraction(AppContentActivity.this, model);
                    finish();
                }else if(getIntent().getIntExtra("SELECTED_INTERACTION_ID", -1)>0){
                    model.setId(getIntent().getIntExtra("SELECTED_INTERACTION_ID", -1));
                    HubAppHelper.openInteraction(AppContentActivity.this, model);
                    finish();
                }else {
                    finish();
                }
            }
            else {
                // On the default path the base view model chooses the root from the intent's type
                // and extras. onCreate is the only caller that passes savedInstanceState, so the
                // navigator can restore its stack after recreation.
                currentFragment = this.viewModel.getFragment();
                showFragment(savedInstanceState);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A new intent carrying campaign data refetches and tracks that campaign, reusing the
            // view models from onCreate, or creating them if the first launch was not a campaign
            // launch. If the new intent has no track id, -1 is fetched.
            CampaignTrackingData data = intent.getParcelableExtra("extra_campaign_data");
            if (data != null && data.getCampaign() != null) {
                campaignTrackId = intent.getIntExtra("extra_campaign_track_id", -1);
                message = data.getCampaign().getMessage();
                if (campaignViewModel == null) {
                    campaignViewModel = ViewModelProviders.of(this, new NotificationViewModelFactory(getApplication(), this)).get(NotificationViewModel.class);
                    observeCampaignData();
                    observeFeed();
                    observeRewards();
                    observeCampaignItems();
                }
                if (contentViewModel == null) {
                    contentViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);
                    observeContentData();
                    observeScanData();
                    observeContentErrors();
                }
                if (trackingViewModel == null) {
                    trackingViewModel = ViewModelProviders.of(this).get(NotificationTrackerPresenter.class);
                }
                campaignViewModel.fetchDetails(campaignTrackId);
                trackingViewModel.trackNotification(campaignTrackId,true);
            } else {
                // A non-campaign intent first replaces the base view model's bundle and type, so
                // getFragment builds from the new intent rather than the original one.
                if (intent != null) {
                    viewModel.setBundle(intent.getExtras());
                    viewModel.setType((ScreenType) intent.getSerializableExtra("type_to_open_screen"));
                }
                currentFragment = this.viewModel.getFragment();
                if (currentFragment != null) {
                    currentFragment = this.viewModel.getFragment();
                    showFragment(null);
                } else {
                    // When the view model has no fragment for the new intent, a profile screen
                    // built from its extras becomes the root instead.
                    currentFragment = ProfileFragment.newInstance(intent.getExtras());
                    showFragment(null);
                }

            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public Fragment getRootFragment(int position) {
        return currentFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        try {
            // The navigator is saved only if showFragment has created it. Campaign and content-id
            // launches may never have done so.
            if (state != null && fragmentNavigator != null) {
                fragmentNavigator.onSaveInstanceState(state);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public int getNumberOfRootFragments() {
        // Exactly one root, paired with getRootFragment, keeps the stack to one tab.
        return 1;
    }

    @Override
    public void reload() {

    }

    @Override
    public void setContentVisible(boolean visible) {

    }

    @Override
    public void onReferralClicked(AppReferral referral) {
        // The referral argument is not read; the referral screen is always built with no
        // arguments.
        currentFragment = ReferralFragment.newInstance();
        showFragment(null);
    }

    @Override
    public void onVideoClicked(FeedVideoItem video) {
        try {
            // The video and web-link actions hand off to another screen and close this activity.
            // If the hand-off throws, the exception is logged and the activity stays open.
            HubAppHelper.playVideo(AppContentActivity.this, video.getUrl());
            finish();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onWeblinkClicked(Weblink webLink) {
        try {
            HubAppHelper.openLink(AppContentActivity.this, webLink.getLink(), webLink.getTitle(), false,webLink.isOpenInExternalBrowser());
            finish();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onScanClicked(ARScan scan) {

        // Uses request code 4, so onPermissionGranted opens the camera once access is granted.
        requestPermissionsWithRationale(PermissionUtils.CAMERA_PERMISSIONS, 4);

    }

    @Override
    public void onAppMenuClicked(AppMenu appMenu) {
        try {
            // The incoming menu is replaced by the locally known menu with the same id. An unknown
            // id yields null and takes the not-available toast and finish path below.
            appMenu = HubAppHelper.findMenuById(AppContentActivity.this, appMenu.getId());
            if (appMenu != null) {
                switch (appMenu.getType()) {
                    // Type 1 shows the chat list only when the feed is enabled; otherwise nothing
                    // changes and the activity stays as it is.
                    case 1:
                        if (HubAppHelper.isFeedEnabled(this))
                        {
                            showHomeFragment();
                        }

                        break;
                    case 2:
                        showMenuFragment(appMenu);
                        break;
                    case 3:
                        try {
                            currentFragment = InteractionListFragment.newInstance(appMenu);
                            showFragment(null);
                        }catch (Exception e){
                            Utilities.Log(e);
                        }
                        break;
                    case 4:
                        try {
                            currentFragment = InteractionListFragment.newInstance(appMenu);
                            showFragment(null);
                        } catch (Exception e) {
                            Utilities.Log(e);
                        }
                        break;
                    case 5:
                        showMenuFragment(appMenu);
                        break;
                    case 6:
                        currentFragment = LeaderBoardFragment.newInstanceFromArguments(new Bundle());
                        showFragment(null);
                        break;
                    case 7:
                        // The link opens only if options exist and the link is non-empty, but the
                        // activity finishes in either case.
                        if (appMenu.getOptions() != null && !TextUtils.isEmpty(appMenu.getOptions().getLink())) {
                            HubAppHelper.openLink(AppContentActivity.this, appMenu.getOptions().getLink(), appMenu.getLabel(), false,appMenu.getOptions().isOpenInExternalBrowser());
                        }
                        finish();
                        break;
                    case 8:
                        currentFragment = LocationListFragment.newInstance(appMenu);
                        showFragment(null);
                        break;
                    case 9:
                        showMenuFragment(appMenu);
                        break;
                    case 10:
                        showMenuFragment(appMenu);
                        break;
                    case 11:
                    // Types 11 and 17 leave the screen unchanged.
                    case 17:
                        break;
                    case 12:
                        showMenuFragment(appMenu);
                        break;
                    case 13:
                        currentFragment = ClaimRewardsFragment.newInstance(appMenu.getLabel());
                        showFragment(null);
                        break;
                    case 14:
                        // Type 14 uses the same camera request as the scan action.
                        requestPermissionsWithRationale(PermissionUtils.CAMERA_PERMISSIONS, 4);
                        break;
                    case 15:
                        currentFragment = SocialFeedFragment.newInstanceFromMenu(appMenu);
                        showFragment(null);
                        break;
                    case 16:
                        // Opens the user list in list-and-search mode and closes this activity.
                        UserListActivity.start(AppContentActivity.this, UserListActivity.Action.LIST_AND_SEARCH);
                        finish();
                        break;
                    default:
                        Toast.makeText(this, getResources().getString(StringResources.menu_not_available), Toast.LENGTH_SHORT).show();
                        finish();
                }
            } else {
                Toast.makeText(this, getResources().getString(StringResources.menu_not_available), Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Dispatches a campaign item by its type string. For content and social items, the thread id
     * picks between opening comments or likes in another screen and finishing, and showing a
     * detail root here. Unknown types do nothing.
     */
    public final void handleCampaignItem(NotificationCampaignItem item) throws Exception {
        switch (item.getType()) {
            case "content":
                if (!TextUtils.isEmpty(item.getContent().getThreadId())) {
                    // Thread ids are compared ignoring case. The "-com" ids pass true and the
                    // "-like" ids pass false; the "c-" ids open comments and likes, and the "m-"
                    // ids open recognition comments.
                    if (item.getContent().getThreadId().equalsIgnoreCase("c-com")){
                        AppUtils.openCommentsAndLikes(this, true, item.getContent());
                        finish();
                    }
                    else if (item.getContent().getThreadId().equalsIgnoreCase("c-like")){
                        AppUtils.openCommentsAndLikes(this, false, item.getContent());
                        finish();
                    }
                    else if (item.getContent().getThreadId().equalsIgnoreCase("m-com")){
                        AppUtils.openRecognitionComments(this, true, item.getContent());
                        finish();
                    }else if (item.getContent().getThreadId().equalsIgnoreCase("m-like")){
                        AppUtils.openRecognitionComments(this, false, item.getContent());
                        finish();
                    }else {
                        // An unrecognized thread id behaves like an empty one. Content of type 7
                        // gets the recognition detail screen, and every other type gets the
                        // generic content detail screen.
                        if (item.getContent().getType() == 7) {
                            currentFragment = RecognitionDetailFragment.newInstance(item.getContent());
                        } else {
                            currentFragment = ContentDetailFragment.newInstanceFromContent(item.getContent());
                        }
                        showFragment(null);
                    }
                }else {
                    if (item.getContent().getType() == 7) {
                        currentFragment = RecognitionDetailFragment.newInstance(item.getContent());
                    } else {
                        currentFragment = ContentDetailFragment.newInstanceFromContent(item.getContent());
                    }
                    showFragment(null);
                }
                break;
            case "social-channel":
                currentFragment = SocialFeedFragment.newInstanceForChannel(item.getSocialChannel());
                showFragment(null);
                break;
            case "social":
                if (!TextUtils.isEmpty(item.getSocialFeedData().getThreadId())){
                    if (item.getSocialFeedData().getThreadId().equalsIgnoreCase("c-com")){
                        AppUtils.openCommentsAndLikes(this, true, item.getSocialFeedData());
                        finish();
                    }
                    else if (item.getSocialFeedData().getThreadId().equalsIgnoreCase("c-like")){
                        AppUtils.openCommentsAndLikes(this, false, item.getSocialFeedData());
                        finish();
                    }
                    else {
                        currentFragment = SocialFeedDetailsFragment.newInstance(item.getSocialFeedData().getId());
                        showFragment(null);
                    }
                }else {
                    currentFragment = SocialFeedDetailsFragment.newInstance(item.getSocialFeedData().getId());
                    showFragment(null);
                }
                break;
            case "reward":
                // A tango reward is shown with its redemption URL; any other reward opens the
                // claimed-reward details with 0 and false as the extra arguments.
                if (item.getReward().isTangoReward()){
                    currentFragment = TangoRewardFragment.newInstance(item.getReward().getId(), item.getReward().getRedemptionUrl());
                    showFragment(null);
                }else {
                    currentFragment = ClaimedRewardDetailsFragment.newInstance(item.getReward().getId(), 0, false);
                    showFragment(null);
                }

                break;
            case "survey":
                try {
                    // A survey item is handed to the interaction screen, and this activity closes
                    // unless that call throws.
                    HubAppHelper.openInteraction(AppContentActivity.this, item.getInteraction());
                    finish();
                } catch (Exception e) {
                    Utilities.Log(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The screen type is written before the caller's bundle is merged in, so a
     * "type_to_open_screen" key inside the bundle would replace it.
     */
    public static void start(Activity activity, ScreenType screenType, Bundle bundle) {
        Intent intent = new Intent(activity, AppContentActivity.class);
        intent.putExtra("type_to_open_screen", screenType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, ScreenType screenType, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, AppContentActivity.class);
        intent.putExtra("type_to_open_screen", screenType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithFlags(Context activity, int flags, ScreenType screenType, Bundle bundle) {
        Intent intent = new Intent(activity, AppContentActivity.class);
        intent.putExtra("type_to_open_screen", screenType);
        intent.putExtras(bundle);
        // Flags are added only up to API level M or from P onward. On levels N through O_MR1 the
        // intent starts without the caller's flags.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onSpanClicked(AutoLinkMode mode, String data, SocialFeedDataModel dataModel) {
        try {
            // Only hashtag spans do anything. The hashtag feed is pushed onto the current stack
            // with an empty shared-element list, so back returns to the screen that held the span.
            if (mode == AutoLinkMode.MODE_HASHTAG) {
                ArrayList<Pair<View, String>> views = new ArrayList<>();
                Fragment source = SocialFeedFragment.newInstanceForHashTag(data, dataModel);
                addSharedElements(source, views);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    // ================================================================================
    // ACCESS FROM THE OBSERVERS (app.dashboard.observers)
    // ================================================================================

    public static void setCurrentFragment(AppContentActivity activity, Fragment fragment) {
        // These static helpers let observer classes in another package read and change this
        // activity's state and reuse its navigation.
        activity.currentFragment = fragment;
    }

    /**
     * Callers set the fragment with setCurrentFragment first, because this rebuilds the navigator
     * around currentFragment.
     */
    public static void showFragment(AppContentActivity activity, Bundle savedInstanceState) {
        activity.showFragment(savedInstanceState);
    }

    public static String getMessageText(AppContentActivity activity) {
        return activity.message;
    }

    public static int getCampaignTrackId(AppContentActivity activity) {
        return activity.campaignTrackId;
    }

    public static NotificationViewModel getCampaignViewModel(AppContentActivity activity) {
        return activity.campaignViewModel;
    }

    public static void handleCampaignAction(AppContentActivity activity, NotificationCampaignAction action) throws Exception {
        activity.handleCampaignAction(action);
    }

    public static void handleCampaignItem(AppContentActivity activity, NotificationCampaignItem item) throws Exception {
        activity.handleCampaignItem(item);
    }

    public static ProgressBar getProgressBar(AppContentActivity activity) {
        // All four progress-bar getters return the same inherited progressBar.
        return activity.progressBar;
    }

    public static ProgressBar getShownProgressBar(AppContentActivity activity) {
        return activity.progressBar;
    }

    public static ProgressBar getCompletedProgressBar(AppContentActivity activity) {
        return activity.progressBar;
    }

    public static ProgressBar getHiddenProgressBar(AppContentActivity activity) {
        return activity.progressBar;
    }

    public static void showProgress(AppContentActivity activity) {
        // Progress visibility is changed only when the layout supplied a progress bar.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static void hideProgress(AppContentActivity activity) {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The loading dialog over the whole screen.
     */
    public static void showLoading(AppContentActivity activity) {
        // Applies the theme color; no dialog is shown here.
        activity.applyThemeColor();
    }

    public static void hideLoading(AppContentActivity activity) {
        // The session dialog is dismissed only if present and currently showing, so repeated calls
        // are harmless.
        if (activity.sessionManager != null && activity.sessionManager.isShowing()) {
            activity.sessionManager.dismiss();
        }
    }

    /**
     * The survey, refresh and reset helpers forward to showLoading or hideLoading and add no
     * behavior of their own.
     */
    public static void showSurveyLoading(AppContentActivity activity) {
        showLoading(activity);
    }

    public static void hideSurveyLoading(AppContentActivity activity) {
        hideLoading(activity);
    }

    public static void refreshContent(AppContentActivity activity) {
        showLoading(activity);
    }

    public static void resetScreen(AppContentActivity activity) {
        hideLoading(activity);
    }

    public static void refreshSurveyContent(AppContentActivity activity) {
        showLoading(activity);
    }

    public static void resetSurveyScreen(AppContentActivity activity) {
        hideLoading(activity);
    }

    public static void logError(AppContentActivity activity, Throwable e) {
        // Each log helper routes the throwable to the inherited Log method; the different names
        // only distinguish the calling sites.
        activity.Log(e);
    }

    public static void logLoadingStateError(AppContentActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logNotificationDetailsError(AppContentActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logCallbackError(AppContentActivity activity, Throwable e) {
        activity.Log(e);
    }
}
