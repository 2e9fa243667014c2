/*
 * Hosts the main tabbed dashboard: it builds a bottom navigation bar from the tabs list, maps each
 * tab's type code to a root fragment through a FragNavController, and wires LiveData streams from
 * DashboardViewModel and ContentDetailViewModel to observer classes that call back into it through
 * the static helpers at the end. Startup runs in a fixed order in onCreate: launch extras, chat
 * connection, app-open tracking, fragment navigator, views, greeting banner, then view-model loads
 * and observer registration. The tutorial overlay waits behind a chain of gates: the greeting must
 * be dismissed, no load or prompt may be pending, and the home fragment must be showing. Flags
 * such as notificationPromptShown, resumeUpdatePending and overlayPending record a blocked
 * attempt, and onResume clears each one and retries showOverlayIfReady.
 */
package com.cybenex.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ui.DebouncedClickListener;
import app.ui.FontLoader;
import app.resources2.ColorResources;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.tracker.sync.AnalyticsViewModel;
import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;
import app.chat.events.MessageCallback;
import app.content.viewmodel.ContentDetailViewModel;
import app.feed.ChatListFragment;
import app.feed.HomeFragment;
import app.feed.NotificationsFragment;
import app.feed.RecognitionFragment;
import app.feed.SearchFragment;
import app.feed.SocialFeedFragment;
import app.feed.callback.Marker;
import app.dashboard.observers.AppHubObserver;
import app.dashboard.observers.BannerThread;
import app.dashboard.observers.BottomNavListener;
import app.dashboard.observers.ChatCountObserver;
import app.dashboard.observers.DashboardBackListener;
import app.dashboard.observers.DashboardContentDetailsObserver;
import app.dashboard.observers.DashboardIgnoredErrorObserver;
import app.dashboard.observers.DashboardIgnoredErrorObserverTwo;
import app.dashboard.observers.DashboardListObserver;
import app.dashboard.observers.DashboardNoDataToastObserver;
import app.dashboard.observers.DashboardPermissionsObserver;
import app.dashboard.observers.DashboardStateObserver;
import app.dashboard.observers.DashboardStyleObserver;
import app.dashboard.observers.DashboardWishObserver;
import app.dashboard.observers.ErrorObserver;
import app.dashboard.observers.DashboardContentListObserver;
import app.dashboard.observers.DashboardLogErrorObserver;
import app.dashboard.observers.BooleanTriggerObserver;
import app.dashboard.observers.LoadingStateObserver;
import app.dashboard.observers.NoOpClickListener;
import app.dashboard.observers.SafeErrorObserver;
import app.dashboard.observers.ShowTutorialRunnable;
import app.dashboard.observers.TabSelectListener;
import app.dashboard.observers.TermsOfServiceObserver;
import app.dashboard.observers.WishFlagObserver;
import app.theme.ThemeUtils;
import app.dashboard.viewmodel.DashboardViewModel;
import app.deeplink.DeepLinkUtils;
import app.helpers.AppUtils;
import app.helpers.CalendarHelper;
import app.helpers.ImageLoader;
import app.animation.BottomNavigationItem;
import app.overlay.OverlayHelper;
import app.chat.socket.ChatEventListener;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cybenex.ahbottomnavigation.AHBottomNavigation;
import com.cybenex.base.LifeCycleObserver;
import com.cybenex.base.ShareIntentData;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.permission.activities.NotificationPermissionActivityNew;
import com.cybenex.settings.activities.EditProfileInitialActivity;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import autolink.view.AutoLinkMode;
import autolink.view.SpanClickListener;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;

/**
 * Implements the navigator's root-fragment and transaction callbacks, the shared-element push used
 * by fragments, hashtag span clicks and chat message callbacks; several interface methods are
 * empty or return a constant because this screen takes no action for them.
 */
public class DashboardActivity extends BaseActivity<DashboardViewModel>
        implements MessageCallback,
        BaseFragment.SharedElementListener,
        FragNavController.RootFragmentListener,
        FragNavController.TransactionListener,
        SpanClickListener,
        Marker {

    /**
     * Kept from onCreate so observers can read it through getSavedState.
     */
    public Bundle savedState;
    public FragNavController fragmentNavigator;
    /**
     * Style map last loaded by applyTabColors; it may be null, in which case applyTabColors falls
     * back to resource colors.
     */
    public HashMap<String, String> appColors;
    /**
     * Tab order here is both the bar's item order and the navigator's root index; each item's tab
     * type picks the root fragment in getRootFragment (0 home, 1 search, 2 chat list, 3
     * recognition, 4 notifications). It is created empty in onCreate before the navigator is set
     * up.
     */
    public ArrayList<BottomNavigationItem> tabs;
    /**
     * Stored badge counts for tab type 4 and tab type 2; setupBottomNavigation and refreshBadges
     * reapply them, and a badge shows only when its count is above zero.
     */
    public int tabFourBadgeCount;
    public int tabTwoBadgeCount;
    /**
     * Both come from the launch intent's boolean extras in readLaunchExtras and stay false when
     * the extra is absent; checkNotificationPermission uses them to pick the screen that follows
     * the greeting.
     */
    public boolean fromLogin = false;
    public boolean firstLogin = false;
    /**
     * Views looked up in initViews and null until then; observers reach rlGreetings and
     * tvGreetings through the static getters.
     */
    public FrameLayout fragmentContainer;
    public AHBottomNavigation bottomNavigation;
    public RelativeLayout targetLayout;
    public RelativeLayout rlGreetings;
    public ImageView ivGreetings;
    public ImageView ivGreetingLogo;
    public TextView tvGreetings;
    /**
     * Exposed to observers through getGreetingsVisible and getGreetingsVisibleData; this class
     * never posts to it itself.
     */
    public MutableLiveData<Boolean> greetingsVisible = new MutableLiveData<>();
    /**
     * Gate for showOverlayIfReady. It is set true by hideGreetings, or at once when the greeting
     * for the current hour was already shown. It is false while showGreetings runs a banner.
     */
    public boolean greetingsDismissed;
    /**
     * Content-detail view model scoped to this activity; it serves scanned-code lookups and feeds
     * the content-detail, error and loading observers.
     */
    public ContentDetailViewModel dashboardViewModel;
    /**
     * True while a notification or edit-profile screen started by checkNotificationPermission is
     * open; onResume clears it and resumes the share-intent and overlay steps.
     */
    public boolean notificationPromptShown;
    /**
     * Created only when onFirstAppOpen records an app-open event; otherwise it stays null.
     */
    public AnalyticsViewModel appOpenViewModel;
    /**
     * Set by observers through setResumeUpdatePending; it blocks the overlay until the next
     * onResume clears it and retries.
     */
    public boolean resumeUpdatePending;
    /**
     * When false, a showOverlayIfReady call that passes every gate does nothing and the flag stays
     * false; a call that fails a gate sets it back to true.
     */
    public boolean overlayCheckAllowed = true;
    /**
     * Set by observers through setOverlayPending; onResume clears it and then retries the overlay.
     */
    public boolean overlayPending;
    public int notificationFlowLimit = 5;
    public int scrollState;
    /**
     * Disposable for the foreground subject subscription, stored through setForegroundSubscription
     * and disposed in onDestroy.
     */
    public Disposable foregroundSubscription;

    @Override
    public int getResourceId() {
        return LayoutIds.activity_dashboard;
    }

    @Override
    public Class<DashboardViewModel> getViewModelClass() {
        return DashboardViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied here before the guarded chain and again through initStyle inside
        // it.
        AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        savedState = savedInstanceState;
        // Every setup step shares this try, so the first step that throws skips all later ones,
        // including the view-model loads and observer registrations, and the exception is only
        // logged.
        try {
            // Runs first so firstLogin and fromLogin are set before any later step can read them.
            readLaunchExtras();
            tabs = new ArrayList<>();
            initStyle();
            // The chat socket helper is reset before it connects with the application context.
            ChatEventListener.reset();
            ChatEventListener.getInstance(getApplication()).connect();
            onFirstAppOpen();
            // The navigator is built before initViews; its root-fragment callbacks read tabs,
            // which was created empty above.
            setupFragments(savedState);
            initViews();
            CalendarHelper.checkDailyGreetings(DashboardActivity.this);
            checkOverlayFlags();
            initGlobalHelpers();
            // Needs the greeting views from initViews. When no greeting is due it marks greetings
            // dismissed, so the overlay gate can open later.
            showGreetingMessage();
            // Loads start before the observers below attach; LiveData hands each observer the
            // latest value once it is attached and the activity is active.
            viewModel.search(AppSettings.tenantKey);
            viewModel.loadContent();
            viewModel.loadPermissions();
            viewModel.buildMenu(DashboardActivity.this);
            viewModel.startPolling();
            subscribeLifecycle();
            observeOverlayEvents();
            observeNotificationEvents();
            observeSessionEvents();
            observeNavigationEvents();
            observeAppStyle();
            observeFeatureFlags();
            observeFeedUpdates();
            observeIntentEvents();
            observeErrors();
            observeChatEvents();
            observeDialogs();
            observeSearchEvents();
            observeBadgeCounts();
            observeDeepLinks();
            observeUserProfile();
            observeUnreadCounts();
            observeFeedEvents();
        } catch (Exception e) {
            Log(e);
        }

    }

    private void initViews() throws Exception {

        // ViewModelProviders returns the same ContentDetailViewModel instance for this activity
        // across configuration changes.
        dashboardViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);
        bottomNavigation = (AHBottomNavigation) findViewById(ViewIds.bottom_navigation_dashboard);
        fragmentContainer = (FrameLayout) findViewById(ViewIds.framelayout_fragment_container);
        rlGreetings = (RelativeLayout) findViewById(ViewIds.rlGreetings);
        // Raised above its sibling views so the greeting covers the fragment container while it is
        // shown.
        rlGreetings.bringToFront();
        targetLayout = (RelativeLayout) findViewById(ViewIds.targetLayout);
        targetLayout.setOnClickListener(new DebouncedClickListener(new NoOpClickListener(this)));
        tvGreetings = (TextView) findViewById(ViewIds.tvGreetings);
        tvGreetings.setTypeface(FontLoader.getInstance().loadRobotoThinFont(DashboardActivity.this));
        ivGreetings = (ImageView) findViewById(ViewIds.ivGreetings);
        ivGreetingLogo = (ImageView) findViewById(ViewIds.ivGreetingLogo);
        // Uses rlGreetings and tvGreetings found above, so it must run last.
        applyToolbarColors();

    }

    @Override
    public void fetchData() {

        // Acts only when the navigator's current fragment is the chat list, and hides that list's
        // connection indicator; loadData below shows the reconnecting state in the same case.
        if (fragmentNavigator.getCurrentFrag() instanceof ChatListFragment){

            ((ChatListFragment)fragmentNavigator.getCurrentFrag()).hideConnectionIndicator();
        }


    }

    @Override
    public void loadData() {

        if (fragmentNavigator.getCurrentFrag() instanceof ChatListFragment){

            ((ChatListFragment)fragmentNavigator.getCurrentFrag()).showReconnecting();
        }

    }

    /**
     * Tab type 2 (chat list root) follows tabTwoCount and tab type 4 (notifications root) follows
     * tabFourCount; other tabs are left alone. For tabs typed [0, 2, 4] with tabFourCount 3 and
     * tabTwoCount 0, index 1 hides its badge and index 2 shows one. Each tab has its own try, so a
     * failure at one index does not stop the rest.
     */
    public final void updateBadges(int tabFourCount, int tabTwoCount) {
        try {
            if (bottomNavigation != null) {
                for (int i = 0; i < tabs.size(); i++) {

                    if (tabs.get(i).getTabType() == 2) {
                        try {
                            if (tabTwoCount > 0) {
                                bottomNavigation.setBadgeVisible(true, i);
                            } else {
                                bottomNavigation.setBadgeVisible(false, i);
                            }
                        } catch (Exception e) {
                            Log(e);
                        }
                    } else if (tabs.get(i).getTabType() == 4) {
                        try {
                            if (tabFourCount > 0) {
                                bottomNavigation.setBadgeVisible(true, i);
                            } else {
                                bottomNavigation.setBadgeVisible(false, i);
                            }
                        } catch (Exception e) {
                            Log(e);
                        }

                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Both parameters are parsed colors. Only foregroundColor is applied, as the accent and the
     * active color, and black is used as the second color. Nothing is done while tabs is null.
     */
    public final void setupBottomNavigation(int backgroundColor, int foregroundColor) throws Exception {
        try {
            if (tabs != null) {
                bottomNavigation.setColoredModeColors(foregroundColor, Color.BLACK);
                bottomNavigation.setAccentColor(foregroundColor);
                bottomNavigation.setForceTint(true);
                bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
                // Items are cleared before the tabs are added, so repeated calls from
                // applyAppStyle or refreshTabsFor do not append the tabs twice.
                bottomNavigation.removeAllItems();
                bottomNavigation.addItems(tabs);
                bottomNavigation.setOnTabSelectedListener(new BottomNavListener(this));
                // Badges are reapplied from the stored counts after the items are replaced.
                updateBadges(tabFourBadgeCount, tabTwoBadgeCount);
            }

        } catch (NumberFormatException nfe) {
            Log(nfe);
        }
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionOverrides) {
        // no-op
    }

    @Override
    public void onTabTransaction(Fragment fragment, int titleResId) {
        // no-op
    }

    public void onTabTitleChanged(int titleResId) {
        // no-op
    }

    /**
     * Always reports loaded; the reload and visibility hooks below do nothing.
     */
    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void reload() {
        // no-op
    }

    @Override
    public void setContentVisible(boolean visible) {
        // no-op
    }


    @Override
    public void onPermissionGranted(int permissionResponseCode) {
        // no-op
    }

    /**
     * Each observe method ties one view-model LiveData to one observer class for this activity's
     * lifecycle. The stream is the one named by the LiveData accessor: here request errors go to
     * ErrorObserver.
     */
    public final void observeNavigationEvents() {
        viewModel.requestErrorLive().observe(this, new ErrorObserver(this));
    }

    public final void observeSessionEvents() {
        viewModel.loadStateLive().observe(this, new LoadingStateObserver(this));
    }

    public final void observeOverlayEvents() {
        viewModel.contentLive().observe(this, new DashboardWishObserver(this));
    }

    public final void observeNotificationEvents() {
        viewModel.contentError().observe(this, new DashboardIgnoredErrorObserver(this));
    }

    public final void observeAppStyle() {
        viewModel.appStyleLive().observe(this, new DashboardStyleObserver(this));
    }

    /**
     * A missing extra leaves the field at its default of false; only a present extra overwrites
     * it.
     */
    public final void readLaunchExtras() {
        try {
            if (getIntent() != null) {

                if (getIntent().hasExtra("is_first_login")) {

                    firstLogin = getIntent().getBooleanExtra("is_first_login", false);
                }
                if (getIntent().hasExtra("is_from_login")) {

                    fromLogin = getIntent().getBooleanExtra("is_from_login", false);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Colors are parsed from the stored style map. A value that parses to 0, which is fully
     * transparent black such as #00000000, counts as unset and leaves the view unchanged. A bad
     * color string makes Color.parseColor throw, and the exception is logged and skips every later
     * step, so a bad background value also leaves the text color unset.
     */
    public final void applyToolbarColors() {
        try {
            HashMap<String, String> appStylesMap = ThemeUtils.loadStyleMap(this);
            int mAppToolbarBackgroundColor = 0, mAppToolbarForegroundColor = 0;

            if (appStylesMap != null && appStylesMap.containsKey("app_toolbar_background_color")) {
                mAppToolbarBackgroundColor = Color.parseColor(appStylesMap.get("app_toolbar_background_color"));
            }

            if (appStylesMap != null && appStylesMap.containsKey("app_toolbar_foreground_color")) {
                mAppToolbarForegroundColor = Color.parseColor(appStylesMap.get("app_toolbar_foreground_color"));
            }

            if (mAppToolbarBackgroundColor != 0) {
                rlGreetings.setBackgroundColor(mAppToolbarBackgroundColor);
            }

            if (mAppToolbarForegroundColor != 0) {
                tvGreetings.setTextColor(mAppToolbarForegroundColor);
            }

        } catch (Exception ex) {
            Log(ex);
        }
    }

    /**
     * Registered on the ContentDetailViewModel, which also receives scanned codes from
     * onActivityResult.
     */
    public final void observeDeepLinks() throws Exception {

        dashboardViewModel.getContentDetail().observe(this, new DashboardContentDetailsObserver(this));
    }

    /**
     * Errors from the content-detail view model go to the no-data toast observer, and its loading
     * state goes to DashboardStateObserver below.
     */
    public final void observeUnreadCounts() {
        dashboardViewModel.getErrors().observe(this, new DashboardNoDataToastObserver(this));
    }

    public final void observeUserProfile() {
        dashboardViewModel.getLoadingState().observe(this, new DashboardStateObserver(this));
    }

    public final void observeChatEvents() {
        viewModel.appPermissionsLive().observe(this, new DashboardPermissionsObserver(this));
    }

    public final void observeFeedEvents() {
        viewModel.contentListLive().observe(this, new DashboardContentListObserver(this));
    }

    /**
     * The loop matches only i == position, so it reads the same entry as tabs.get(position). A
     * position outside tabs, or an unknown tab type, falls through to a new HomeFragment.
     */
    @Override
    public Fragment getRootFragment(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (tabs.get(i).getTabType() == 0) {
                    return HomeFragment.newInstance();
                } else if (tabs.get(i).getTabType() == 1) {
                    return SearchFragment.newInstance();
                } else if (tabs.get(i).getTabType() == 2) {
                    return ChatListFragment.newInstance();
                } else if (tabs.get(i).getTabType() == 3) {
                    return RecognitionFragment.newInstance();
                } else if (tabs.get(i).getTabType() == 4) {
                    return NotificationsFragment.newInstance();
                }
            }
        }
        return HomeFragment.newInstance();
    }

    /**
     * Hiding the greeting opens the overlay gate, and the method continues into the notification
     * and share-intent checks.
     */
    public final void hideGreetings() {
        rlGreetings.setVisibility(View.GONE);
        greetingsDismissed = true;
        checkNotificationPermission();
    }

    /**
     * One root per entry in tabs, so tabs must be filled before the navigator builds its roots.
     */
    @Override
    public int getNumberOfRootFragments() {
        return tabs.size();
    }

    /**
     * The tutorial starts only when no search, style or initial load is running, nothing is
     * pending, the greeting is gone and the current fragment is HomeFragment. When the gate passes
     * and overlayCheckAllowed is true, ShowTutorialRunnable is posted one second later, whether or
     * not the applyThemeColor step below ran.
     */
    public final void showOverlayIfReady() {
        try {
            if (!viewModel.isSearching() && !viewModel.isStyleLoading() && !viewModel.isInitLoading()
                    && !resumeUpdatePending && !notificationPromptShown && !overlayPending
                    && greetingsDismissed && fragmentNavigator.getCurrentFrag() instanceof HomeFragment) {
                if (overlayCheckAllowed) {
                    // The loading dialog (until ShowTutorialRunnable) shows when the search and notification overlays are both
                    // unseen and either recognition is usable and unseen or chat is enabled and
                    // unseen. Because of how && and || group here, an unseen chat overlay alone is
                    // enough to satisfy the condition.
                    if ((!OverlayHelper.isOverlaySeen(DashboardActivity.this, "overlay_menu_globle_search") && !OverlayHelper.isOverlaySeen(DashboardActivity.this, "overlay_menu_notification") && (HubAppHelper.canUseEitherFeature(DashboardActivity.this) && !OverlayHelper.isOverlaySeen(DashboardActivity.this, "overlay_menu_recognition")) || (HubAppHelper.isChatEnabled(DashboardActivity.this) && !OverlayHelper.isOverlaySeen(DashboardActivity.this, "overlay_menu_chat")))) {
                        applyThemeColor();
                    }
                    new Handler().postDelayed(new ShowTutorialRunnable(this), 1000L);
                }

            } else {
                // A blocked attempt re-arms overlayCheckAllowed, so the next call that passes the
                // gate can post the tutorial.
                overlayCheckAllowed = true;
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    // Subscribe to app lifecycle events
    public final void subscribeLifecycle() {
        // subscribe(Observer) returns nothing, so the Disposable reaches this activity only
        // through setForegroundSubscription, and onDestroy disposes it from there.
        LifeCycleObserver.foregroundSubject.subscribe(new WishFlagObserver(this));
    }

    // Record an app-open event and reset the session data
    public final void onFirstAppOpen() throws Exception {
        // Runs only when the stored user-exit flag is set and clears that flag at once, so the
        // app-open event is tracked once for each time the flag is set.
        if (AppSettings.isUserExit(DashboardActivity.this)) {
            Utilities.e("Dashboard", "AppOpen");
            AppSettings.setUserExit(DashboardActivity.this, false);
            AppSettings.saveAppSession(DashboardActivity.this);
            AppSettings.saveAppOpenTime(DashboardActivity.this);
            AppSettings.languageCode = AppSettings.getAppOpenSession(DashboardActivity.this);
            appOpenViewModel = ViewModelProviders.of(DashboardActivity.this).get(AnalyticsViewModel.class);
            appOpenViewModel.trackActivity(null, "app-open");
        }
    }

    /**
     * largeGreetingText is an image URL here (showGreetingMessage passes the logo URL) and is
     * loaded into ivGreetingLogo. With a background image, the text gets a dark translucent
     * backing and white color. Without one and with empty text, the banner is skipped and
     * hideGreetings runs. A non-empty background URL keeps the banner even when greetingText is
     * empty.
     */
    public final void showGreetings(String greetingText, String largeGreetingText) {
        this.greetingsDismissed = false;
        String backgroundImageUrl = AppSettings.getBgImageUrl(DashboardActivity.this);
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            Utilities.e("showGreetings bgImageUrl", backgroundImageUrl);
            tvGreetings.setBackgroundColor(ContextCompat.getColor(this, ColorResources.transparent_black_greetings));
            tvGreetings.setTextColor(ContextCompat.getColor(this, ColorResources.white));
            ImageLoader.getInstance().loadInto(DashboardActivity.this, backgroundImageUrl, ivGreetings);
        } else if (TextUtils.isEmpty(greetingText)) {
            hideGreetings();
            return;
        }

        if (!TextUtils.isEmpty(largeGreetingText)) {
            ImageLoader.getInstance().loadInto(DashboardActivity.this, largeGreetingText, ivGreetingLogo);
        }

        // The 3000 ms fade-in is handed to BannerThread along with the text; greetingsDismissed
        // stays false until something calls hideGreetings.
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(3000);
        BannerThread bannerThread = new BannerThread(DashboardActivity.this, greetingText, fadeInAnimation);
        bannerThread.start();
    }

    /**
     * Hours follow the 24-hour clock: 5 to 11 is morning, 12 to 16 afternoon, 17 to 18 evening,
     * and anything else (19 to 4) gets hello. Each period has its own stored flag, so its greeting
     * shows only while that flag is unset. At 14:30 with greetings_good_afternoon already true,
     * nothing is shown and greetingsDismissed becomes true at once.
     */
    public final void showGreetingMessage() {
        Calendar now = Calendar.getInstance();
        String largeGreetingUrl = AppSettings.getLogoUrl(this);
        int hour = now.get(Calendar.HOUR_OF_DAY);

        if (hour >= 5 && hour < 12) {
            if (!AppSettings.readBoolean(DashboardActivity.this, "greetings_good_morning")) {
                // The text is joined with newlines: the word for good, the period word, then the
                // current user name.
                String greetings = getString(StringResources.good) + "\n" + getString(StringResources.morning) + "\n" + HubAppHelper.getCurrentUserName(DashboardActivity.this);
                showGreetings(greetings, largeGreetingUrl);
                // The flag is saved only after showGreetings returns, so an exception inside
                // showGreetings leaves it unset.
                AppSettings.saveBoolean(DashboardActivity.this, "greetings_good_morning", true);
            } else {
                greetingsDismissed = true;
            }
        } else if (hour >= 12 && hour < 17) {
            if (!AppSettings.readBoolean(DashboardActivity.this, "greetings_good_afternoon")) {
                String greetings = getString(StringResources.good) + "\n" + getString(StringResources.afternoon) + "\n" + HubAppHelper.getCurrentUserName(DashboardActivity.this);
                showGreetings(greetings, largeGreetingUrl);
                AppSettings.saveBoolean(DashboardActivity.this, "greetings_good_afternoon", true);
            } else {
                greetingsDismissed = true;
            }
        } else if (hour >= 17 && hour < 19) {
            if (!AppSettings.readBoolean(DashboardActivity.this, "greetings_good_evening")) {
                String greetings = getString(StringResources.good) + "\n" + getString(StringResources.evening) + "\n" + HubAppHelper.getCurrentUserName(DashboardActivity.this);
                showGreetings(greetings, largeGreetingUrl);
                AppSettings.saveBoolean(DashboardActivity.this, "greetings_good_evening", true);
            } else {
                greetingsDismissed = true;
            }
        } else {
            if (!AppSettings.readBoolean(DashboardActivity.this, "greetings_hello")) {
                String greetings = getString(StringResources.hello) + "\n" + HubAppHelper.getCurrentUserName(DashboardActivity.this);
                showGreetings(greetings, largeGreetingUrl);
                AppSettings.saveBoolean(DashboardActivity.this, "greetings_hello", true);
            } else {
                greetingsDismissed = true;
            }
        }
    }

    @Override
    public void addSharedElements(Fragment fragment, List<Pair<View, String>> sharedElements) {
        // No navigation happens while an overlay is showing; the requested fragment is dropped,
        // not queued.
        if (OverlayHelper.overlayShowing) {
            return;
        }

        if (getActionMode() != null) {
            finishActionMode();
        }

        FragNavTransactionOptions.Builder overridesBuilder = FragNavTransactionOptions.Companion.newBuilder();
        // Allowing state loss lets the push go through after onSaveInstanceState instead of
        // failing.
        overridesBuilder.allowStateLoss(true);
        for (final Pair<View, String> sharedElement : sharedElements) {
            overridesBuilder.addSharedElement(sharedElement);
        }

        // The outgoing fragment gets onHiddenChanged(true) directly, before the new fragment is
        // pushed on top of it.
        fragmentNavigator.getCurrentFrag().onHiddenChanged(true);
        fragmentNavigator.pushFragment(fragment, overridesBuilder.build());
    }

    public Fragment getCurrentFragment() {
        // Null until setupFragments has run.
        return fragmentNavigator != null ? fragmentNavigator.getCurrentFrag() : null;
    }

    /**
     * Both getters return the same activity view model.
     */
    public DashboardViewModel getDashboardViewModel() {
        return viewModel;
    }

    public DashboardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * 1 while a tab's list is being scrolled, 0 when it is idle.
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public int getScrollState() {
        return scrollState;
    }

    public MutableLiveData<Boolean> getGreetingsVisible() {
        return greetingsVisible;
    }

    @Override
    public void onSpanClicked(AutoLinkMode mode, String matchedText, SocialFeedDataModel socialFeedDataModel) {
        try {
            if (mode == AutoLinkMode.MODE_HASHTAG) {
                ArrayList<Pair<View, String>> sharedElements;
                sharedElements = new ArrayList<>();
                addSharedElements(SocialFeedFragment.newInstanceForHashTag(matchedText, socialFeedDataModel), sharedElements);
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    public final void observeErrors() {
        viewModel.pollErrorLive().observe(this, new DashboardIgnoredErrorObserverTwo(this));
    }

    public final void observeFeatureFlags() {
        viewModel.termsOfService().observe(this, new TermsOfServiceObserver(this));
    }

    public final void observeFeedUpdates() throws Exception {
        viewModel.appHubLive().observe(this, new AppHubObserver(this));
    }

    public final void observeIntentEvents() throws Exception {
        viewModel.termsLoading().observe(this, new BooleanTriggerObserver(this));
    }

    public final void observeDialogs() throws Exception {
        viewModel.menuItemsLive().observe(this, new DashboardListObserver(this));
    }

    public final void observeSearchEvents() {
        viewModel.errorLive().observe(this, new SafeErrorObserver(this));
    }

    public final void observeBadgeCounts() {
        viewModel.chatCountLive().observe(this, new ChatCountObserver(this));
    }

    // Initialize various global helpers
    public final void initGlobalHelpers() {
        HubAppHelper.createHubFolder();
        HubAppHelper.enableFeatureFlags(this);
        // Campaign data is read from the launch intent here and from later intents in onNewIntent.
        HubAppHelper.handleCampaignIntent(DashboardActivity.this, DashboardActivity.this.getIntent());
        HubAppHelper.checkCompatibility(DashboardActivity.this);
        HubAppHelper.storeTimeZone();
        // Share intents are handled once the hub is stored (AppHubObserver), and after the
        // first-login screens when the activity was opened from login (checkNotificationPermission).
    }

    // Set status bar color for various API levels
    public void setStatusBarColor(int color) throws Exception {
        // Below API 21 nothing happens, since Window.setStatusBarColor exists from LOLLIPOP on;
        // the M and LOLLIPOP branches make the same call.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(color);

        } else if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    // Determine if notification preferences prompt should be shown
    public final boolean shouldShowNotificationPrompt() {
        // True only while the stored open count is below 31 and is either 3 or a multiple of 10.
        // Counts 0, 3, 10, 20 and 30 give true, while 5, 31 and 40 give false. Each of the three
        // reads fetches the stored value again.
        return AppSettings.readInt(this, "app_open_count_for_notifications_flow") < 31 && (AppSettings.readInt(this, "app_open_count_for_notifications_flow") == 3 || AppSettings.readInt(this, "app_open_count_for_notifications_flow") % 10 == 0);
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public void onMessageReceived(Message message) {
        ChatActivity.start(this, message, null);
    }

    public final void handleShareIntent() {
        // Reads the launch intent, because onNewIntent here does not call setIntent, so the share
        // data is the data this activity started with.
        if (getIntent().hasExtra("extra_param_result_key")) {
            ShareIntentData sharedData = getIntent().getParcelableExtra("extra_param_result_key");
            // A view action asks for confirmation first, with DashboardBackListener handling the
            // answer. Send and send-multiple go straight to HubAppHelper. Any other action, or a
            // missing extra, does nothing.
            if (sharedData != null && sharedData.getAction().equals(Intent.ACTION_VIEW)) {
                AppUtils.showConfirmDialog(DashboardActivity.this, new DashboardBackListener(DashboardActivity.this), getResources().getString(StringResources.information), getString(StringResources.deeplink_dialog_message), getResources().getString(StringResources.yes), getResources().getString(StringResources.no));
            } else if (sharedData != null && (sharedData.getAction().equals(Intent.ACTION_SEND) || sharedData.getAction().equals(Intent.ACTION_SEND_MULTIPLE))) {
                HubAppHelper.handleShareIntent(DashboardActivity.this, getIntent());
            }
        }
    }

    /**
     * Any previous copy is removed before the style is saved as JSON. A null style is still
     * serialized and passed to both helpers, but it does not replace AppSettings.appStyle. The tab
     * bar is then rebuilt from the style map, each attached HomeFragment reapplies its styles, and
     * chatCountLoading is posted true. Any failure is logged and stops the remaining steps.
     */
    public void applyAppStyle(AppStyle style) {
        try {
            AppSettings.removeKey(DashboardActivity.this, "app_dynamic_style");
            AppSettings.saveString(DashboardActivity.this, "app_dynamic_style", new Gson().toJson(style));

            HubAppHelper.updateBackgroundImage(getApplicationContext(), style);
            HubAppHelper.saveStyle(DashboardActivity.this, style);

            if (style != null) {
                AppSettings.appStyle = style;
            }

            applyTabColors();

            // The home screen applies the style too, also when it was made before the style came
            // (its toolbar picture's click listener is set there).
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).applyCustomStyles();
                }
            }

            // postValue can be called from any thread, and observers receive the value on the main
            // thread.
            viewModel.chatCountLoading().postValue(true);

        } catch (Exception e) {
            Log(e);
        }
    }

    // Check notification permission status and prompt if needed
    public final void checkNotificationPermission() {
        if (firstLogin) {
            if (!AppSettings.readBoolean(this, "is_app_update_in_foreground")) {
                notificationPromptShown = true;
                EditProfileInitialActivity.launchEditProfile(this, true);
            }
        } else if (fromLogin && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notificationPromptShown = true;
            startActivity(new Intent(this, NotificationPermissionActivityNew.class));
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && shouldShowNotificationPrompt()) {
            notificationPromptShown = true;
            startActivity(new Intent(this, NotificationPermissionActivityNew.class));
        } else {
            if (fromLogin) handleShareIntent();
            showOverlayIfReady();
        }
    }

    // ================================================================================
    // LIFE CYCLE
    // ================================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result for request 601 leads to handleUnauthorized, and 308 only logs. Any
        // other result is handled only when it matches the scanner request code below with
        // RESULT_OK.
        if (requestCode == 601) {
            if (resultCode == RESULT_CANCELED) {
                try {
                    handleUnauthorized();
                } catch (Exception e) {
                    Log(e);
                }
            }
        } else if (requestCode == 308) {
            Utilities.e("ContentShare", "ContentShare");
        } else if (requestCode == 49374 && resultCode == RESULT_OK) {
            // IntentIntegrator parses the scanner's result. Non-empty contents that form a valid
            // URL are opened directly; anything else, including empty or null contents, goes to
            // fetchContentByCode on the content-detail view model. A null parse result only shows
            // a no-data toast.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null) {
                String barCode = intentResult.getContents();
                if (!TextUtils.isEmpty(barCode) && DeepLinkUtils.isValidUrl(barCode)) {
                    HubAppHelper.openWithCallback(this, barCode, "", false);
                } else {
                    dashboardViewModel.fetchContentByCode(barCode);
                }
            } else {
                Toast.makeText(this, getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onBackPressed() {

        try {
            // When the drawer reports open, back closes it. If the navigator consumes the
            // back press, the activity stays open.
            if (isDrawerOpen()) {
                closeDrawer();
            } else {

                if (!fragmentNavigator.popFragment()) {
                    super.onBackPressed();
                }

            }
        } catch (UnsupportedOperationException e) {
            // The exception is printed and the back press then does nothing more.
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only campaign data is taken from the new intent. It is not stored with setIntent, so
        // readLaunchExtras and handleShareIntent still see the launch intent.
        HubAppHelper.handleCampaignIntent(DashboardActivity.this, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume refreshes the remote chat count. An expired session clears the static
            // flag and rebuilds the menu. Each pending overlay flag is then cleared before its
            // retry, so a retry that is blocked again can set fresh flags for a later resume.
            viewModel.loadChatCountRemote();
            if (AppSettings.isSessionExpired) {
                AppSettings.isSessionExpired = false;
                viewModel.buildMenu(this);
            }

            if (resumeUpdatePending) {
                resumeUpdatePending = false;
                showOverlayIfReady();
            }

            if (notificationPromptShown) {
                notificationPromptShown = false;
                if (fromLogin) handleShareIntent();
                showOverlayIfReady();

            }

            if (overlayPending) {
                overlayPending = false;
                showOverlayIfReady();
            }
        } catch (Exception e) {
            Log(e);
        }

        // Outside the try, so the keyboard is hidden even when a step above fails.
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        // The foreground subject is static and outlives this screen, so its subscription ends here.
        if (foregroundSubscription != null) {
            foregroundSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the navigator's state into the same bundle that onCreate later receives as
            // savedInstanceState.
            fragmentNavigator.onSaveInstanceState(outState);
        }
    }

    public final void initStyle() {
        // Repeats the locale step from the top of onCreate inside the guarded setup chain.
        AppUtils.setAppLanguage(DashboardActivity.this, AppSettings.getLocale(this));
    }

    public final void setupFragments(Bundle bundle) {
        // Fragments go into the dashboard frame layout, and this activity supplies the root
        // fragments and transaction callbacks. Roots are created eagerly, navigator logging goes
        // through DashboardLogErrorObserver, and tab history uses UniqueTabHistoryStrategy with
        // TabSelectListener.
        fragmentNavigator = new FragNavController(getSupportFragmentManager(), ViewIds.framelayout_fragment_container);
        fragmentNavigator.setRootFragmentListener((FragNavController.RootFragmentListener) this);
        fragmentNavigator.setTransactionListener((FragNavController.TransactionListener) this);
        fragmentNavigator.setCreateEager(true);
        fragmentNavigator.setFragNavLogger(new DashboardLogErrorObserver(this));
        fragmentNavigator.setDefaultTransactionOptions(FragNavTransactionOptions.Companion.newBuilder().build());
        fragmentNavigator.setFragmentHideStrategy(1);
        fragmentNavigator.setNavigationStrategy(new UniqueTabHistoryStrategy(new TabSelectListener(this)));
    }

    public final void applyTabColors() throws Exception {
        // When the selected background key exists, the selected foreground value is read and
        // parsed too, before setupBottomNavigation runs, so a bad or missing foreground value
        // throws out of this method. refreshTabsFor logs such an exception and setupTabs passes it
        // on. Resource colors are used when that key or the whole map is absent, and the status
        // bar follows the toolbar background only when the map has that key.
        appColors = ThemeUtils.loadStyleMap(this);
        HashMap<String, String> styleMap = appColors;

        if (styleMap != null) {
            if (styleMap.containsKey("app_tab_bar_selected_background_color")) {
                setupBottomNavigation(Color.parseColor(appColors.get("app_tab_bar_selected_background_color")), Color.parseColor(appColors.get("app_tab_bar_selected_foreground_color")));
            } else {
                setupBottomNavigation(getResources().getColor(ColorResources.blue_status_bar_bg), getResources().getColor(ColorResources.social_feed_username_color));
            }
            if (appColors.containsKey("app_toolbar_background_color")) {
                setStatusBarColor(Color.parseColor(appColors.get("app_toolbar_background_color")));
            }

        } else {
            setupBottomNavigation(getResources().getColor(ColorResources.blue_status_bar_bg), getResources().getColor(ColorResources.social_feed_username_color));
        }
    }

    public void hideKeyboard() {
        try {
            // Acts only when a focused view with a window token exists; if logging the failure
            // itself throws, that exception is logged once more.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            try {
                Log(e);
            } catch (Exception ex) {
                Log(ex);
            }

        }

    }

    /**
     * menuId is compared with each tab's type, not its position, and every tab of that type gets
     * the same visibility.
     */
    public void setTabBadgeVisible(final int menuId, final boolean visible) {
        try {
            if (bottomNavigation != null) {
                for (int i = 0; i < tabs.size(); i++) {

                    if (tabs.get(i).getTabType() == menuId) {
                        try {
                            bottomNavigation.setBadgeVisible(visible, i);
                        } catch (Exception e) {
                            Log(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * For an installed version that Utilities.compare ranks equal to or above 2.2.0, each of the
     * three overlay keys not yet seen is set to false through setOverlayFlag; keys already seen
     * stay as they are. A failed package lookup or compare is logged.
     */
    public final void checkOverlayFlags() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String appVersion = info.versionName;

            if (Utilities.compare(appVersion, "2.2.0") == 1 || Utilities.compare(appVersion, "2.2.0") == 0) {
                if (!OverlayHelper.isOverlaySeen(DashboardActivity.this, "overlay_menu_recognition")) {
                    OverlayHelper.setOverlayFlag("overlay_menu_recognition", false);
                }
                if (!OverlayHelper.isOverlaySeen(DashboardActivity.this, "overlay_notification_config")) {
                    OverlayHelper.setOverlayFlag("overlay_notification_config", false);
                }
                if (!OverlayHelper.isOverlaySeen(DashboardActivity.this, "overlay_submit_recognition")) {
                    OverlayHelper.setOverlayFlag("overlay_submit_recognition", false);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    // ================================================================================
    // ACCESS FROM THE DASHBOARD OBSERVERS (app.dashboard.observers)
    // ================================================================================

    public static FragNavController getFragmentNavigator(DashboardActivity activity) {
        // Like every helper in this section, it takes the activity explicitly so the observer
        // classes can reach its fields. This one returns null until setupFragments has run.
        return activity.fragmentNavigator;
    }

    public static AHBottomNavigation getBottomNavigation(DashboardActivity activity) {
        return activity.bottomNavigation;
    }

    public static ArrayList<BottomNavigationItem> getTabs(DashboardActivity activity) {
        return activity.tabs;
    }

    public static Bundle getSavedState(DashboardActivity activity) {
        return activity.savedState;
    }

    public static RelativeLayout getRlGreetings(DashboardActivity activity) {
        return activity.rlGreetings;
    }

    public static TextView getTvGreetings(DashboardActivity activity) {
        return activity.tvGreetings;
    }

    public static MutableLiveData<Boolean> getGreetingsVisibleData(DashboardActivity activity) {
        return activity.greetingsVisible;
    }

    public static boolean isFromLogin(DashboardActivity activity) {
        return activity.fromLogin;
    }

    public static boolean isOverlayCheckAllowed(DashboardActivity activity) {
        return activity.overlayCheckAllowed;
    }

    public static void setOverlayCheckAllowed(DashboardActivity activity, boolean allowed) {
        activity.overlayCheckAllowed = allowed;
    }

    public static void setOverlayPending(DashboardActivity activity, boolean pending) {
        activity.overlayPending = pending;
    }

    public static void setResumeUpdatePending(DashboardActivity activity, boolean pending) {
        activity.resumeUpdatePending = pending;
    }

    public static void setForegroundSubscription(DashboardActivity activity, Disposable subscription) {
        activity.foregroundSubscription = subscription;
    }

    public static int getTabFourBadgeCount(DashboardActivity activity) {
        // Badge count helpers: the setters only store a count, refreshBadges applies the stored
        // counts, and updateBadgesFor applies the counts it is given without storing them.
        return activity.tabFourBadgeCount;
    }

    public static int getTabTwoBadgeCount(DashboardActivity activity) {
        return activity.tabTwoBadgeCount;
    }

    public static void setTabFourBadgeCount(DashboardActivity activity, int count) {
        activity.tabFourBadgeCount = count;
    }

    public static void setTabTwoBadgeCount(DashboardActivity activity, int count) {
        activity.tabTwoBadgeCount = count;
    }

    public static void updateBadgesFor(DashboardActivity activity, int tabFourCount, int tabTwoCount) {
        activity.updateBadges(tabFourCount, tabTwoCount);
    }

    public static void refreshBadges(DashboardActivity activity) {
        activity.updateBadges(activity.tabFourBadgeCount, activity.tabTwoBadgeCount);
    }

    public static void setupTabs(DashboardActivity activity) throws Exception {
        // setupTabs lets an applyTabColors failure reach the caller; refreshTabsFor logs it
        // instead.
        activity.applyTabColors();
    }

    public static void refreshTabsFor(DashboardActivity activity) {
        try {
            activity.applyTabColors();
        } catch (Exception e) {
            activity.Log(e);
        }
    }

    public static void hideGreetingsFor(DashboardActivity activity) {
        // Runs the full hideGreetings chain, including the notification and overlay checks.
        activity.hideGreetings();
    }

    /**
     * Called once the terms, hub features or a pending trigger are settled: tries the tutorial
     * overlay again.
     */
    public static void continueStartup(DashboardActivity activity) {
        activity.showOverlayIfReady();
    }

    public static void showLoading(DashboardActivity activity) {
        // Loading is shown through applyThemeColor, the same call showOverlayIfReady makes before
        // the tutorial; hideLoading dismisses sessionManager only when it is showing.
        activity.applyThemeColor();
    }

    public static void hideLoading(DashboardActivity activity) {
        if (activity.sessionManager != null && activity.sessionManager.isShowing()) {
            activity.sessionManager.dismiss();
        }
    }

    public static void startLoginLoading(DashboardActivity activity) {
        // The login variants are plain aliases of showLoading and hideLoading.
        showLoading(activity);
    }

    public static void finishLoginLoading(DashboardActivity activity) {
        hideLoading(activity);
    }

    /**
     * After a login the permissions just loaded decide the menu, so the tabs are built again.
     */
    public static void handleLoginPermissions(DashboardActivity activity) throws Exception {
        activity.viewModel.buildMenu(activity);
    }

    public static DashboardViewModel getMessagesViewModel(DashboardActivity activity) {
        // Each view-model getter in this block returns the same DashboardViewModel instance; the
        // names only tell callers apart.
        return activity.viewModel;
    }

    public static DashboardViewModel getMessagesStateViewModel(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getRecognitionViewModel(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getRecognitionStateViewModel(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getMenuViewModel(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForMessagesOn(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForMessagesOff(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForRecognitionOn(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForRecognitionOff(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForMenu(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForContentList(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForContentItem(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForWishList(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static DashboardViewModel getViewModelForWishItem(DashboardActivity activity) {
        return activity.viewModel;
    }

    public static void logPermissionsError(DashboardActivity activity, Throwable e) {
        // Each log helper in this block forwards to the same Log call; the name only tells which
        // observer reported the error.
        activity.Log(e);
    }

    public static void logWishError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logContentOpenError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logErrorHandlingError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logGreetingsError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logTermsOfServiceError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logLoadingError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logHubFeatureError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logHubError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logTabSelectError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logMenuError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logStyleError(DashboardActivity activity, Throwable e) {
        activity.Log(e);
    }
}
