/*
 * Builds the dashboard's profile drawer panel: it inflates a profile layout into itself, binds the
 * header, points card and option rows, and sends each row tap to a screen, dialog or system
 * settings page. Construction runs init, which looks up the views, registers a local broadcast
 * receiver, subscribes listener objects to LiveData in UserProfileViewModel and the dashboard view
 * model, and seeds the rows from the cached user and the stored AppHub. Later data comes back
 * through the static bridge methods, which the listener classes call to reach setData,
 * setChangePassword, setAppReferral and the fields. The host context must be a DashboardActivity,
 * because getActivity casts to it and the observers are tied to that activity's lifecycle. Showing
 * the view again reloads the user and, on the first load, the language list.
 */
package com.cybenex.dashboard.customviews;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.tracker.sync.AnalyticsViewModel;
import ui.language.LanguageDialog;
import app.feed.listener.ProfileBooleanObserver;
import app.feed.listener.ProfileDialogCloseListener;
import app.feed.listener.ProfileDialogDismissListener;
import app.feed.listener.ProfileEditReceiver;
import app.feed.listener.ProfileErrorObserver;
import app.feed.listener.ProfileHubObserver;
import app.feed.listener.ProfileLanguageErrorObserver;
import app.feed.listener.ProfileLanguagesObserver;
import app.feed.listener.ProfileLoadStateObserver;
import app.feed.listener.ProfileLocaleObserver;
import app.feed.listener.ProfileLogoutListener;
import app.feed.listener.ProfileOptionDialogListener;
import app.feed.listener.ProfileUserObserver;
import app.theme.ThemeUtils;
import app.dashboard.viewmodel.UserProfileViewModel;
import app.helpers.AppUtils;
import app.settings.listener.LanguageSelectListener;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.google.gson.Gson;
import com.cybenex.app.activities.ChangePasswordActivity;
import com.cybenex.base.model.UserData;
import com.cybenex.common.activities.AdminManageActivity;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.cybenex.settings.activities.EditProfileActivity;
import com.cybenex.settings.models.Language;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * The view is its own click handler for every row and receives the language picked in
 * LanguageDialog through onLanguageSelected.
 */
public class ProfileView extends RelativeLayout implements View.OnClickListener,
                                                           LanguageSelectListener {

    public Context mContext;
    public UserProfileImageView ivProfileImage;
    public LinearLayout llRefer;
    public TextView tvPointsBalanceTitle, tvVersion;
    public TextView tvProfileName, tvProfileDesignation;
    /**
     * Holds the last non-null user given to setData; the profile, posts and recognitions taps read
     * its id from here.
     */
    public UserData userData;
    public LinearLayout rlAdminOption, llMyProfile, llProfileLoader;
    public RelativeLayout rlLogout, ll_title_container;
    public CustomProfileOptionsView llClaimedRewards, llYourPosts, llLanguages, llConfigureNotifications;
    public TextView tvPointsBalanceValue;
    public CustomProfileOptionsView llChangePassword, llTermsOfService,  llReferAndEarn, llYourRecognitions;
    public CustomProfileOptionsView llAboutApp, llEditProfile;
    public CardView cvPointBalance;
    public AnalyticsViewModel analyticsViewModel;
    public Language language;
    public UserProfileViewModel viewModel;
    /**
     * Starts as an empty list in initViews; the languages row opens the picker only when this list
     * has entries.
     */
    public ArrayList<Language> languages;
    public AnimationDrawable loadingAnimation;
    public ImageView ivLoading;
    public LocalBroadcastManager broadcastManager;
    /**
     * One receiver instance for the whole life of the view, so that unregisterReceiver can remove
     * every registration made by initViews and onAttachedToWindow.
     */
    public final BroadcastReceiver editReceiver = new ProfileEditReceiver(this);

    /**
     * setContext throws NullPointerException on a null context before init runs, so every later
     * getActivity call has a context to cast.
     */
    public ProfileView(Context context) {
        super(context);
        setContext(context);
        init();
    }

    /**
     * These static bridges give the app.feed.listener classes access to the private setters and to
     * the view's fields; each one only forwards to the instance.
     */
    public static void bindUserData(ProfileView view, UserData data) throws Exception {
        view.setData(data);
    }

    public static Context contextOf(ProfileView view) {
        return view.mContext;
    }

    public static ImageView loadingViewOf(ProfileView view) {
        return view.ivLoading;
    }

    public static ArrayList languagesOf(ProfileView view) {
        return view.languages;
    }

    public static DashboardActivity activityOf(ProfileView view) {
        return view.getActivity();
    }

    public static CustomProfileOptionsView languagesOptionOf(ProfileView view) {
        return view.llLanguages;
    }

    public static CustomProfileOptionsView notificationsOptionOf(ProfileView view) {
        return view.llConfigureNotifications;
    }

    public static AnalyticsViewModel analyticsViewModelOf(ProfileView view) {
        return view.analyticsViewModel;
    }

    public static LinearLayout profileLoaderOf(ProfileView view) {
        return view.llProfileLoader;
    }

    public static void bindChangePassword(ProfileView view, AppHub hub) {
        view.setChangePassword(hub);
    }

    public static void bindAppReferral(ProfileView view, AppHub hub) {
        view.setAppReferral(hub);
    }

    // The same accessors under the names the app.feed.listener observers use.
    public static void setUserData(ProfileView view, UserData data) throws Exception {
        bindUserData(view, data);
    }

    public static Context getHostContext(ProfileView view) {
        return view.mContext;
    }

    public static Context getThemeContext(ProfileView view) {
        return view.mContext;
    }

    public static ImageView getLoadingView(ProfileView view) {
        return view.ivLoading;
    }

    public static LinearLayout getProgressView(ProfileView view) {
        return view.llProfileLoader;
    }

    public static ArrayList<Language> getLanguages(ProfileView view) {
        return view.languages;
    }

    public static CustomProfileOptionsView getNotificationContainer(ProfileView view) {
        return view.llLanguages;
    }

    public static CustomProfileOptionsView getNotificationToolbar(ProfileView view) {
        return view.llConfigureNotifications;
    }

    public static AnalyticsViewModel getAnalytics(ProfileView view) {
        return view.analyticsViewModel;
    }

    public static void setAppHub(ProfileView view, AppHub hub) {
        bindChangePassword(view, hub);
    }

    public static void updateHubInfo(ProfileView view, AppHub hub) {
        bindAppReferral(view, hub);
    }

    /**
     * Throws ClassCastException when the context is not a DashboardActivity; init makes the same
     * cast, so such a view fails at construction.
     */
    private DashboardActivity getActivity() {
        return (DashboardActivity) mContext;
    }

    @Override
    public void onAttachedToWindow() {
        // Because LocalBroadcastManager keeps one entry per registerReceiver call, unregistering
        // first leaves exactly one registration even though initViews has already registered the
        // same receiver. Without it, each edit broadcast would reach the receiver twice.
        super.onAttachedToWindow();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(editReceiver);
            broadcastManager.registerReceiver(editReceiver, new IntentFilter("extra_user_edit_action"));
        }
        // Refreshes the notifications row each time the view is attached, in case the user changed
        // the system setting while the view was detached.
        onResume();
    }

    private void setContext(Context context) throws NullPointerException {
        if (null == context) {
            throw new NullPointerException();
        }

        try {
            mContext = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the refer row and its title only when the hub exists, has referral enabled and the
     * label resource is non-empty. A null hub, a disabled flag or an empty label hides both
     * llRefer and llReferAndEarn. Exceptions are logged, not rethrown, so a failure here leaves
     * the visibility as it was.
     */
    private void setAppReferral(AppHub appHub) {
        try {
            if (appHub != null && appHub.isAppReferralEnabled()) {
                String label = getActivity().getString(StringResources.refer_and_earn);
                if (!TextUtils.isEmpty(label)) {
                    llRefer.setVisibility(VISIBLE);
                    llReferAndEarn.setVisibility(VISIBLE);
                    llReferAndEarn.setTitle(label);
                } else {
                    llRefer.setVisibility(GONE);
                    llReferAndEarn.setVisibility(GONE);

                }
            } else {
                llRefer.setVisibility(GONE);
                llReferAndEarn.setVisibility(GONE);
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Only signup types 0, 1 and 4 show the change-password row. Type 2, for example, or a null
     * hub hides it.
     */
    private void setChangePassword(AppHub appHub) {
        try {
            if (appHub != null && (appHub.getSignupType() == 0
                    || appHub.getSignupType() == 1
                    || appHub.getSignupType() == 4)) {
                llChangePassword.setVisibility(VISIBLE);
            } else
                llChangePassword.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    public void initViews(View view) {
        // An early return leaves every view field null, which is why applyToolbarColors and
        // onResume check for null.
        if (getActivity() == null || view == null) {
            return;
        }
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The receiver is registered on every call; it is unregistered when the view is detached.
        broadcastManager.registerReceiver(editReceiver, new IntentFilter("extra_user_edit_action"));
        ll_title_container = view.findViewById(ViewIds.ll_title_container);
        llEditProfile = view.findViewById(ViewIds.llEditProfile);
        cvPointBalance = view.findViewById(ViewIds.cvPointBalance);
        // Replaces any earlier list, so a second call to initViews drops the languages received so
        // far.
        languages = new ArrayList<>();
        llMyProfile = view.findViewById(ViewIds.llMyProfile);
        llProfileLoader = view.findViewById(ViewIds.llProfileLoader);
        tvProfileName = view.findViewById(ViewIds.tvProfileName);
        tvProfileDesignation = view.findViewById(ViewIds.tvProfileDesignation);

        ivProfileImage = view.findViewById(ViewIds.ivProfileImage);
        ivProfileImage.setOnClickListener(new DebouncedClickListener(this));
        tvProfileName.setOnClickListener(new DebouncedClickListener(this));
        tvProfileDesignation.setOnClickListener(new DebouncedClickListener(this));

        tvPointsBalanceValue = view.findViewById(ViewIds.tvPointsBalanceValue);
        tvPointsBalanceTitle = view.findViewById(ViewIds.tvPointsBalanceTitle);
        // The trailing space on this title is dropped once setData shows a positive balance.
        tvPointsBalanceTitle.setText(getActivity().getString(StringResources.points)
                                             .toUpperCase() + " " +
                                             getActivity().getString(StringResources.balance) + " ");

        CustomProfileOptionsView llEarnedBadges = view.findViewById(ViewIds.llEarnedBadges);
        llEarnedBadges.setVisibility(GONE);
        llYourPosts = view.findViewById(ViewIds.llYourPosts);
        llClaimedRewards = view.findViewById(ViewIds.llClaimedRewards);
        llYourRecognitions = view.findViewById(ViewIds.llYourRecognitions);
        rlLogout = view.findViewById(ViewIds.rlLogout);
        llLanguages = view.findViewById(ViewIds.llLanguages);
        llConfigureNotifications = view.findViewById(ViewIds.llConfigureNotifications);
        llChangePassword = view.findViewById(ViewIds.llChangePassword);
        CustomProfileOptionsView llShowHelp = view.findViewById(ViewIds.llShowHelp);
        llShowHelp.setVisibility(GONE);
        tvVersion = view.findViewById(ViewIds.tvVersion);
        llTermsOfService = view.findViewById(ViewIds.llTermsOfService);
        llAboutApp = view.findViewById(ViewIds.llAboutApp);
        llReferAndEarn = view.findViewById(ViewIds.llReferAndEarn);
        // Set before the clickable parent is looked up; llReferAndEarn gets no click listener of
        // its own.
        llReferAndEarn.setClickable(false); // the row shows llRefer's title; a tap on it is llRefer's
        llRefer = view.findViewById(ViewIds.llRefer);
        rlAdminOption = view.findViewById(ViewIds.rlAdminOption);
        rlAdminOption.setVisibility(GONE);

        ivLoading = view.findViewById(ViewIds.ivLoading);
        ivLoading.setBackgroundResource(DrawableIds.loading_animation);
        // The cast needs the loading_animation drawable to be an AnimationDrawable;
        // tintLoadingAnimation below reads its frames.
        loadingAnimation = (AnimationDrawable) ivLoading.getBackground();
        tintLoadingAnimation();
        // Each listener is a new DebouncedClickListener wrapping this view. Badges, help and
        // version have no branch in onClick, so tapping them only opens the drawer.
        llEarnedBadges.setOnClickListener(new DebouncedClickListener(this));
        llYourPosts.setOnClickListener(new DebouncedClickListener(this));
        llClaimedRewards.setOnClickListener(new DebouncedClickListener(this));
        llYourRecognitions.setOnClickListener(new DebouncedClickListener(this));
        rlLogout.setOnClickListener(new DebouncedClickListener(this));
        llLanguages.setOnClickListener(new DebouncedClickListener(this));
        llConfigureNotifications.setOnClickListener(new DebouncedClickListener(this));
        llChangePassword.setOnClickListener(new DebouncedClickListener(this));
        llShowHelp.setOnClickListener(new DebouncedClickListener(this));
        tvVersion.setOnClickListener(new DebouncedClickListener(this));
        llTermsOfService.setOnClickListener(new DebouncedClickListener(this));
        llAboutApp.setOnClickListener(new DebouncedClickListener(this));
        llRefer.setOnClickListener(new DebouncedClickListener(this));
        rlAdminOption.setOnClickListener(new DebouncedClickListener(this));
        llEditProfile.setOnClickListener(new DebouncedClickListener(this));
        // Uses the activity-scoped store, so this view shares the same AnalyticsViewModel instance
        // as the rest of the activity.
        analyticsViewModel = ViewModelProviders.of(getActivity()).get(AnalyticsViewModel.class);
        // Only switches the row into its "enable" state here; setData sets it back to the
        // configure title when notifications are on.
        boolean isEnabledNotifications = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        if (!isEnabledNotifications) {
            llConfigureNotifications.setTitle(getResources().getString(StringResources.enable_notification));
            llConfigureNotifications.setErrorMessage(getResources().getString(StringResources.enable_notification_settings_msg));
        }

    }

    public final void tintLoadingAnimation() {
        // When the toolbar background equals that one fixed colour, the foreground colour is used
        // instead. A result of pure white leaves the frames untinted.
        int toolbarColor = ThemeUtils.getToolbarBackgroundColor(getContext());
        if (toolbarColor == Color.parseColor("#E5E9EC")) {
            toolbarColor = ThemeUtils.getToolbarForegroundColor(getContext());
        }
        if (toolbarColor != Color.WHITE) {
            // Indexes frames 0 to 4 directly, so the drawable must hold at least five frames.
            // Frames past the fifth keep their own colours.
            loadingAnimation.getFrame(0).setColorFilter(toolbarColor, PorterDuff.Mode.SRC_IN);
            loadingAnimation.getFrame(1).setColorFilter(toolbarColor, PorterDuff.Mode.SRC_IN);
            loadingAnimation.getFrame(2).setColorFilter(toolbarColor, PorterDuff.Mode.SRC_IN);
            loadingAnimation.getFrame(3).setColorFilter(toolbarColor, PorterDuff.Mode.SRC_IN);
            loadingAnimation.getFrame(4).setColorFilter(toolbarColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public void init() {
        // Fetched before initViews because every observe method below reads viewModel; the cast
        // ties the view model to the dashboard activity.
        viewModel = ViewModelProviders.of((DashboardActivity) mContext).get(UserProfileViewModel.class);
        // Applies the stored locale before inflating, so the strings read in initViews come out in
        // that language.
        AppUtils.setAppLanguage(mContext, AppSettings.getLocale(mContext));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = RelativeLayout.inflate(mContext, LayoutIds.fragment_profile, null);
        addView(view);
        // Each step inside this try runs only if the one before it did not throw. A failure logs
        // the trace and skips everything after it, including the observers and the version text.
        try {
            initViews(view);
            getDashboardViewModelAndObserve();
            applyToolbarColors();
            // Loads the cached user before the observers subscribe; LiveData hands its current
            // value to each new observer, so the order still leads to the first setData.
            viewModel.loadCachedUser(getActivity());
            // Reads the stored hub twice, once for each setter, so the rows reflect the saved hub
            // before any live hub event arrives.
            setAppReferral(AppSettings.loadAppHub(getActivity()));
            setChangePassword(AppSettings.loadAppHub(getActivity()));
            observeLoadingState();
            observeErrors();
            observeErrorEvents();
            observeHubEvents();
            observeUserData();
            observeLanguages();
            observeProfile();
            setVersionText();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getDashboardViewModelAndObserve() {
        try {
            // Chat-count loading events reach ProfileBooleanObserver only when the dashboard view
            // model exists; otherwise nothing is observed and no error is raised.
            if (getActivity() instanceof DashboardActivity && getActivity().getDashboardViewModel() != null) {
                getActivity().getDashboardViewModel().chatCountLoading().observe(getActivity(),
                                                                        new ProfileBooleanObserver(
                                                                                this));
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Returns without subscribing when there is no dashboard view model, so in that case hub
     * changes after init never reach this view.
     */
    public final void observeHubEvents() throws Exception {
        if (getActivity() == null || !(getActivity() instanceof DashboardActivity) ||
                getActivity().getDashboardViewModel() == null) {
            return;
        }
        getActivity().getDashboardViewModel().appHubLive().observe(getActivity(),
                                                            new ProfileHubObserver(this));
    }

    /**
     * Each observe call below uses the activity as lifecycle owner, so delivery follows the
     * activity's lifecycle rather than this view's attach and detach.
     */
    public final void observeErrorEvents() {
        viewModel.getErrorEvents().observe(getActivity(), new ProfileLanguageErrorObserver(this));
    }

    public final void observeErrors() {
        viewModel.getErrors().observe(getActivity(), new ProfileErrorObserver(this));
    }

    public final void observeLoadingState() {
        viewModel.getLoadingState().observe(getActivity(), new ProfileLoadStateObserver(this));
    }

    public final void observeProfile() {
        viewModel.getProfile().observe(getActivity(), new ProfileLocaleObserver(this));
    }

    public final void observeUserData() {
        viewModel.getUserData().observe(getActivity(), new ProfileUserObserver(this));
    }

    public final void observeLanguages() {
        viewModel.getLanguages().observe(getActivity(), new ProfileLanguagesObserver(this));
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == llClaimedRewards) {
                AppContentActivity
                        .start(getActivity(), AppContentActivity.ScreenType.CLAIMED_REWARD_LIST, new Bundle());
            } else if (v == llYourPosts) {
                // With no user bound yet, the tap starts nothing but still opens the drawer.
                if (userData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_user_name", userData.getFirstName());
                    bundle.putString("extra_label", llYourPosts.getTitleText());
                    bundle.putInt("extra_user_id", userData.getId());
                    AppContentActivity
                            .start(getActivity(), AppContentActivity.ScreenType.USER_POSTS, bundle);
                }
            } else if (v == llYourRecognitions) {
                // openRecognitions reads userData without a null check. Because it catches only
                // NotFoundException, any other exception reaches the catch below, which logs it
                // and skips the drawer call.
                openRecognitions();
            } else if (v == llLanguages) {
                // An empty list shows a "try again" toast and opens the drawer itself, since the
                // shared drawer call after the chain skips this row.
                if (!languages.isEmpty()) {
                    LanguageDialog languageDialog = new LanguageDialog(getActivity(), languages, this);
                    languageDialog.setCancelable(true);
                    languageDialog.show();
                } else {
                    Toast.makeText(getActivity(),
                                   getActivity().getString(StringResources.try_again),
                                   Toast.LENGTH_SHORT).show();
                    openDrawer(v.getContext());
                }
            } else if (v == llConfigureNotifications) {
                if(getActivity()!=null){
                    // Checks the system setting again at tap time instead of trusting the row's
                    // label, which may be stale.
                    boolean isEnabledNotificationsOntheDevice = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
                    if (isEnabledNotificationsOntheDevice) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("extra_is_from_flow",false);
                        AppContentActivity.start(getActivity(),
                                             AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION, bundle);
                    } else {
                        showEnableNotificationsDialog();
                    }
                }

            } else if (v == ivProfileImage || v == tvProfileDesignation || v == tvProfileName) {
                if (userData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_user_id", userData.getId());
                    bundle.putBoolean("EXTRA_IS_SHOW_MESSAGE_BUTTON", false);
                    AppContentActivity.start(getActivity(),
                                             AppContentActivity.ScreenType.USER_DETAILS,
                                             bundle);
                }
            } else if (v == llAboutApp) {
                AppContentActivity.start(getActivity(), AppContentActivity.ScreenType.ABOUT_SCREEN, new Bundle());
            } else if (v == llTermsOfService) {
                AppContentActivity
                        .start(getActivity(), AppContentActivity.ScreenType.TERMS_OF_SERVICE, new Bundle());
            } else if (v == llRefer) {
                AppContentActivity.start(getActivity(), AppContentActivity.ScreenType.REFER_APP, new Bundle());
            } else if (v == rlLogout) {
                showLogoutDialog();
            } else if (v == llChangePassword) {
                ChangePasswordActivity.launch(getActivity());
            }  else if (v == rlAdminOption) {
                AdminManageActivity.launch(getActivity());
            } else if (v == llEditProfile) {
                EditProfileActivity.start(getActivity(),false);
            }
            // Taps on the badges, help and version views match no branch and end here as well.
            if (v != llLanguages) {
                openDrawer(v.getContext());
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    /**
     * Opens the system details page for this app's own package, built as a "package:" URI. The
     * result returns to the activity's onActivityResult under requestCode.
     */
    public void openAppSettings(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        getActivity().startActivityForResult(intent, requestCode);
    }

    public final void openRecognitions() {
        try {
            Bundle bundle = new Bundle();
            // Throws NullPointerException while userData is still null.
            bundle.putInt("extra_content_filter_userid", userData.getId());
            bundle.putString("extra_label", getResources().getString(StringResources.recognition));

            AppContentActivity.start(getActivity(), AppContentActivity.ScreenType.USER_RECOGNITIONS, bundle);
        } catch (Resources.NotFoundException e) {
            Utilities.Log(e);
        }
    }

    /**
     * Refreshes the notifications row first, for null users too. A non-null user becomes userData,
     * and its dynamic options, points and permissions decide which rows show. A null user hides
     * the four feature rows but keeps the earlier userData. Exceptions are logged, not thrown,
     * despite the declared throws clause.
     */
    private void setData(UserData user) throws Exception {
        try {
            boolean isEnabledNotifications = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
            if (!isEnabledNotifications) {
                llConfigureNotifications.setTitle(getResources().getString(StringResources.enable_notification));
                llConfigureNotifications.setErrorMessage(getResources().getString(StringResources.enable_notification_settings_msg));
            } else {
                llConfigureNotifications.setTitle(getResources().getString(StringResources.configure_notification));
                llConfigureNotifications.setErrorMessage(null);
            }
            if (user != null) {
                userData = user;
                try {
                    // Stored JSON of dynamic options; a missing or empty value hides both the
                    // posts row and the recognitions row.
                    String dynamicOptions = AppSettings.readString(getActivity(), "app_dynamic_options");
                    if (!TextUtils.isEmpty(dynamicOptions)) {
                        Gson gson = new Gson();
                        AppPermissions optionsData = gson.fromJson(dynamicOptions, AppPermissions.class);
                        if (optionsData != null) {
                            if (HubAppHelper.isAlbumEnabled(getActivity()) ||
                                    HubAppHelper.isPollEnabled(getActivity())) {
                                // && binds tighter than ||, so posts show when social posts are
                                // enabled or news is enabled, each checked only if present. This
                                // test applies only when the hub has albums or polls.
                                if (optionsData.getSocialPost() != null && optionsData.getSocialPost().isEnabled() || optionsData.getContentNews() != null && optionsData.getContentNews().isEnabled()) {
                                    llYourPosts.setVisibility(VISIBLE);
                                } else {
                                    llYourPosts.setVisibility(GONE);
                                }
                            } else {
                                llYourPosts.setVisibility(GONE);
                            }
                            if (HubAppHelper.isGroupEnabled(getActivity())) {
                                if (optionsData.getContentRecognition() != null && optionsData.getContentRecognition().isEnabled()) {
                                    llYourRecognitions.setVisibility(VISIBLE);
                                } else {
                                    llYourRecognitions.setVisibility(GONE);
                                }
                            } else {
                                llYourRecognitions.setVisibility(GONE);
                            }
                        } else {
                            llYourRecognitions.setVisibility(GONE);
                            llYourPosts.setVisibility(GONE);
                        }
                    } else {
                        llYourRecognitions.setVisibility(GONE);
                        llYourPosts.setVisibility(GONE);
                    }

                    if (user.getPermissions() != null && user.getPermissions().isPointsEnabled()) {
                        cvPointBalance.setVisibility(VISIBLE);
                        // A balance of 0 or below hides the card even when points are enabled; a
                        // balance of 120 shows it with the text "120".
                        if (user.getPointsBalance() > 0) {
                            tvPointsBalanceTitle.setText(getActivity().getString(StringResources.points)
                                                                 .toUpperCase() + " " +
                                                                 getActivity().getString(StringResources.balance));

                            tvPointsBalanceValue.setText(String.valueOf(user.getPointsBalance()));
                        } else {
                            cvPointBalance.setVisibility(GONE);
                        }
                    } else {
                        cvPointBalance.setVisibility(GONE);
                    }
                    // Failures in this inner block are logged here, so the name, avatar and admin
                    // row below are still bound.
                    if (HubAppHelper.isRewardsEnabled(getActivity())) {
                        if (user.getPermissions() != null && user.getPermissions().isClaimedRewardsEnabled()) {
                            llClaimedRewards.setVisibility(VISIBLE);
                        } else {
                            llClaimedRewards.setVisibility(GONE);
                        }
                    } else {
                        llClaimedRewards.setVisibility(GONE);
                    }

                } catch (Exception ex) {
                    Utilities.Log(ex);
                }

                tvProfileName.setText(Utilities.getUserName(user.getPreferredName(), user.getFirstName(), user.getLastName()));
                ivProfileImage.setContentDescription(getActivity().getString(StringResources.image_for) + Utilities
                        .getUserName(user.getFirstName(), user.getLastName()));
                if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                    // An empty URL is passed as "" so the image view receives the name either way.
                    ivProfileImage.setAvatar(Utilities.getName(user.getFirstName(), user.getLastName()), user.getAvatarUrl());
                } else {
                    ivProfileImage.setAvatar(Utilities.getName(user.getFirstName(), user.getLastName()), "");
                }
                if (!TextUtils.isEmpty(user.getTitle())) {
                    tvProfileDesignation.setVisibility(VISIBLE);
                    tvProfileDesignation.setText(user.getTitle());
                } else {
                    tvProfileDesignation.setVisibility(GONE);
                }

                if (getActivity() != null) {

                    // Recomputes claimed-rewards visibility so the check that hides the whole
                    // section sees the current value.
                    if (HubAppHelper.isRewardsEnabled(getActivity())) {
                        if (user.getPermissions() != null && user.getPermissions().isClaimedRewardsEnabled()) {
                            llClaimedRewards.setVisibility(VISIBLE);
                        } else {
                            llClaimedRewards.setVisibility(GONE);
                        }
                    } else {
                        llClaimedRewards.setVisibility(GONE);
                    }
                    // Hides the whole section when posts, recognitions and claimed rewards are all
                    // gone; if any one is visible, the section shows.
                    if (llYourPosts.getVisibility() == GONE && llYourRecognitions.getVisibility() == GONE &&
                            llClaimedRewards.getVisibility() == GONE) {
                        llMyProfile.setVisibility(GONE);
                    } else {
                        llMyProfile.setVisibility(VISIBLE);
                    }
                }
                if (user.isAdmin()) {
                    rlAdminOption.setVisibility(VISIBLE);
                } else {
                    rlAdminOption.setVisibility(GONE);
                }
            } else {
                llClaimedRewards.setVisibility(GONE);
                cvPointBalance.setVisibility(GONE);
                llYourRecognitions.setVisibility(GONE);
                llYourPosts.setVisibility(GONE);
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Does nothing for any context that is not a DashboardActivity.
     */
    public void openDrawer(Context context) {
        if (context instanceof DashboardActivity) {
            DashboardActivity activity = (DashboardActivity) context;
            activity.openDrawer();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when initViews returned early; in that case no receiver was registered and there is
        // nothing to remove.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(editReceiver);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden; only becoming
        // visible triggers a reload.
        onHiddenChanged(visibility != View.VISIBLE);
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            tintLoadingAnimation();
            // Reloads by the cached user id on every show, so edits made on other screens appear
            // when the panel opens again.
            viewModel.loadUser(AppSettings.getCachedUserId(getActivity()));
            // Languages are requested only while the view model reports its first load, so later
            // shows reuse the list already delivered.
            if (viewModel.isInitialLoad()) {
                viewModel.fetchLanguages();
            }
        }
    }

    /**
     * Only switches the row into its "enable" state; turning it back to "configure" is left to
     * setData.
     */
    public void onResume() {
        if(getActivity() !=null)
        {
            boolean isEnabledNotifications = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
            if (!isEnabledNotifications && llConfigureNotifications != null) {
                llConfigureNotifications.setTitle(getActivity().getString(StringResources.enable_notification));
                llConfigureNotifications.setErrorMessage(getResources().getString(StringResources.enable_notification_settings_msg));
            }
        }
    }

    public final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // create the dialog from the builder
        AlertDialog dialog = builder.create();

        // set the title
        dialog.setTitle(StringResources.logout);

        // set the message
        dialog.setMessage(getActivity().getString(StringResources.logout_message));

        // set the Cancel button
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                         getActivity().getString(StringResources.cancel),
                         new ProfileDialogCloseListener(this));

        // set the OK button
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                         getActivity().getString(StringResources.ok),
                         new ProfileLogoutListener(this));

        dialog.show();
    }

    public final void showEnableNotificationsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // create the dialog from the builder
        AlertDialog dialog = builder.create();

        // set the title
        dialog.setTitle(StringResources.enable_notification);

        // set the message
        dialog.setMessage(getActivity().getString(StringResources.enable_notification_message));

        // set the Continue button
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                         getActivity().getString(StringResources.str_continue),
                         new ProfileOptionDialogListener(this));

        // set the Cancel button
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                         getActivity().getString(StringResources.cancel),
                         new ProfileDialogDismissListener(this));

        dialog.show();
    }

    /**
     * Called after the app style changed: the header takes the new colours.
     */
    public void refreshProfile() {
        applyToolbarColors();
    }

    /**
     * The enable-notifications dialog's positive answer: the app's system settings page.
     */
    public void showDialog(int requestCode) {
        openAppSettings(requestCode);
    }

    /**
     * Every field is null-checked because init calls this even when initViews returned early. The
     * designation gets the toolbar background behind the toolbar foreground text, matching the
     * title container.
     */
    public void applyToolbarColors() {
        try {
            if (ll_title_container != null) {
                ll_title_container.setBackgroundColor(ThemeUtils.getToolbarBackgroundColor(mContext));
            }
            if (tvProfileDesignation != null) {
                tvProfileDesignation.setBackgroundColor(ThemeUtils.getToolbarBackgroundColor(mContext));
            }
            if (tvProfileName != null) {
                tvProfileName.setTextColor(ThemeUtils.getToolbarForegroundColor(mContext));
            }
            if (tvProfileDesignation != null) {
                tvProfileDesignation.setTextColor(ThemeUtils.getToolbarForegroundColor(mContext));
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    public final void setVersionText() {
        try {
            if (getActivity() != null) {
                // Builds the label plus versionName plus "-(" versionCode ")"; for example
                // versionName 2.3 and versionCode 45 give "2.3-(45)" after the label.
                tvVersion.setText(getActivity().getString(StringResources.version) +
                                          getActivity().getPackageManager()
                                                  .getPackageInfo(getActivity().getPackageName(), 0).versionName +
                                          "-(" +
                                          getActivity().getPackageManager()
                                                  .getPackageInfo(getActivity().getPackageName(), 0).versionCode +
                                          ")");
            }

        } catch (PackageManager.NameNotFoundException e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onLanguageSelected(Language language, int position) {
        try {
            // A null language or a null code throws here; the catch below logs it.
            if (language.getCode().equals(AppSettings.locale)) return;
            this.language = language;
            if (this.languages != null && !this.languages.isEmpty()) {
                for (Language languageItem : this.languages) {
                    languageItem.setDefault(languageItem.getCode()
                                                    .equalsIgnoreCase(language.getCode()));
                }
            }
            this.viewModel.updateUser(language.getCode());
            openDrawer(getActivity());
        } catch (Exception ex) {
            Utilities.Log(ex);
        }

    }
}
