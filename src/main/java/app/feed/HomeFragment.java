/*
 * Runs a dashboard home screen made of a horizontal menu strip, a feed list whose first rows are a
 * featured pager (rank 12) and a sort header (rank 11), a wish pager, two floating buttons, a
 * sub-menu popup and an overlay tour. onViewCreated builds the views in initViews4, requests
 * menus, content and the first feed page, and then subscribes observer classes, each of which is
 * given this fragment when it is created. feedItems is handed to the feed adapter, and inserts and
 * seen-row tracking start after the header rows that getHeaderCount counts. A Handler reposts
 * RefreshTicker every 5000 ms to advance the featured pager. Resume and unhide start it while the
 * featured row has contents; pause, hide, destroy and the tour stop it.
 */
package app.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tracker.sync.AnalyticsViewModel;
import app.base.ui.BaseFragment;
import app.content.detail.ContentDetailFragment;
import app.content.detail.RecognitionDetailFragment;
import app.content.list.LinearEndlessScrollListener;
import app.content.list.LoadMoreListener;
import app.content.viewmodel.ContentDetailViewModel;
import com.omega_r.libs.omegarecyclerview.viewpager.transform.ScaleTransformer;
import app.dashboard.decoration.SocialFeedDividerDecoration;
import app.dashboard.decoration.StickyHeaderDecoration;
import app.dashboard.list.ActionSheetAdapter;
import app.dashboard.list.DashboardMenuAdapter;
import app.dashboard.list.HomeFeedAdapter;
import app.dashboard.list.ViewPagerAdapter;
import app.dashboard.list.WishAdapter;
import app.dashboard.viewmodel.DashboardViewModel;
import app.dashboard.viewmodel.HomeFeedViewModel;
import app.dashboard.viewmodel.DashboardViewModelFactory;
import app.deeplink.DeepLinkUtils;
import app.helpers.AppUtils;
import app.helpers.CalendarHelper;
import app.helpers.DateFormatter;
import app.helpers.ImageLoader;
import app.interaction.summary.SummaryFragment;
import app.interactions.dialog.SurveyDialog;
import app.interactions.dialog.SurveyDialogListener;
import app.interactions.position.PositionListener;
import app.leaderboard.LeaderBoardFragment;
import app.listeners.ContentSelectListener;
import app.interactions.callbacks2.ItemChangeListener;
import feed.listener.RetryListener;
import app.listeners.SortListener;
import app.menu.MenuCallback;
import app.menu.popup.SubMenuPopup;
import app.feed.MenuItemClickListener;
import app.overlay.OverlayHelper;
import app.overlay.OverlayItem;
import app.permission.PermissionUtils;
import app.resources.StringRes;
import app.resources2.AnimResources;
import app.resources2.HubAppHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.rewards.RewardsListener;
import app.rewards.RewardsManager;
import app.sdk.feed.callbacks.SocialFeedCallback;
import app.survey.question.SubmissionListFragment;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cybenex.base.BaseModel;
import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.customviews.HorizontalRecyclerView;
import com.cybenex.dashboard.layoutmanagers.LinearManager;
import com.cybenex.dashboard.newmodels.PollRequestUnifiedFeed;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.dashboard.newmodels.StickyHeader;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends
        BaseFragment<HomeFeedViewModel>
        implements PositionListener, SocialFeedCallback, LoadMoreListener, RetryListener, SortListener, MenuCallback, ContentSelectListener, ItemChangeListener, SwipeRefreshLayout.OnRefreshListener, AppUtils.DialogActionListener, RewardsListener, SurveyDialogListener {

    /**
     * Index of the featured row in feedItems, written by addFeaturedHeader. The field is static,
     * so every instance and the static getters share one value. After initViews4 builds a fresh
     * list, it is 0.
     */
    public static int featuredPosition;
    /**
     * Index of the sort header row, right after the featured row at index 0. addSortHeader,
     * applySortHeader and createSortOverlay all reach the header through this index, so it is
     * correct only while exactly one row comes before the header.
     */
    public static int sortHeaderPosition = 1;
    /**
     * Content whose share was requested through onItemChanged type 17. getSelectedContent reads it
     * back.
     */
    public Content sharedContent;
    /**
     * Feed index of the row shared through onItemChanged type 23. getSelectedPosition reads it
     * back.
     */
    public int sharePosition;
    public LinearEndlessScrollListener scrollListener;
    public ArrayList<Sort> sorts;
    /**
     * broadcastSocialFeedUpdate sets this to true just before it sends on the same action that
     * socialFeedReceiver listens to, so the fragment's own broadcast can be told apart. It is read
     * and reset through isPendingUpdate, setPendingUpdate and their duplicates.
     */
    public boolean selfBroadcast;
    /**
     * Set once showOverlayTour starts a tour. It blocks a second tour and keeps onHiddenChanged
     * from restarting the pager ticker.
     */
    public boolean overlayTourStarted;
    public DashboardViewModel feedViewModel;
    public AppBarLayout appBar;
    public ContentDetailViewModel homeViewModel;
    /**
     * false for a share by Content key (type 17) and true for a share by feed position (type 23).
     * isFeedItemSelected exposes it.
     */
    public boolean pendingEventFlag;
    public LinearLayoutManager feedLayoutManager;
    public AnalyticsViewModel socialFeedViewModel;
    public Sort selectedSort;
    public Button btnNewPostsAvailable;
    public CollapsingToolbarLayout collapsingMenuToolBar;
    public LinearLayoutManager menuLayoutManager;
    public FloatingActionButton fbAdd;
    public FloatingActionButton fbScrollTop;
    /**
     * Set when showOverlayTour is called while a load is running. hasPendingRefresh and
     * applyPendingRefresh let the tour be tried again later.
     */
    public boolean overlayPending;
    public Content calendarContent;
    public LocalBroadcastManager broadcastManager;
    public LinearLayout llActionButtons;
    public RelativeLayout llWishLayout;
    public Toolbar toolbar;
    public ImageView toolbarLogo;
    public DashboardMenuAdapter menuAdapter;
    public ArrayList<AppMenu> menus;
    /**
     * Whether the floating action menu is open. onClick toggles the menu based on it, and onPause
     * closes an open menu.
     */
    public boolean actionMenuOpen;
    public boolean subMenuRequested;
    /**
     * While this is true, refreshMenus leaves out its notify call. onHiddenChanged and
     * applyPendingMenus clear it and refresh the strip.
     */
    public boolean menuAdapterStale;
    public AppMenu selectedMenu;
    public RelativeLayout rlActionMenu;
    public RecyclerView rvHorizontalMenu;
    public RecyclerView rvUnifiedFeed;
    /**
     * Handler that schedules RefreshTicker. null means no tick chain is scheduled;
     * startRefreshTimer creates the handler and stopRefreshTimer clears it.
     */
    public Handler refreshHandler;
    /**
     * Index into menus of the menu whose children fill the open sub-menu popup. refreshMenus uses
     * it to refill that popup, and setSelectedPosition writes it.
     */
    public int selectedMenuIndex;
    public ShimmerFrameLayout shimmerLayoutFeatured;
    public SwipeRefreshLayout swipeLayout;
    public AppStyle appStyle;
    public RelativeLayout targetLayout;
    public LinearLayout topWishLayout;
    public ArrayList<AppMenu> subMenus;
    public SubMenuPopup subMenuPopup;
    public HorizontalRecyclerView viewpager_wish;
    public ActionSheetAdapter subMenuAdapter;
    public Drawable popupPointer;
    public HomeFeedAdapter feedAdapter;
    /**
     * Rows of the feed list, handed to HomeFeedAdapter in initViews4. Header rows come first, and
     * code that changes the list calls the matching adapter notify method afterwards.
     */
    public ArrayList<UnifiedFeed> feedItems;
    public final BroadcastReceiver userEditReceiver = new ContentUserEditReceiver(this);
    public boolean hasFeaturedItem = false;
    public boolean hasSortItem = false;
    /**
     * Paging offset that buildFeedParams sends as "offset". onRefresh, reload and onSortChanged
     * reset it to 0, and sendPollRequest acts only while it is 0.
     */
    public int feedOffset = 0;
    public boolean sortHeaderVisible = true;
    /**
     * Guard for the sort dialog. onRetry sets it when it shows the dialog and skips while it is
     * set; onSortChanged, onClearAll and setLoadingFlag clear it.
     */
    public boolean loadingMore = false;
    public boolean pageVisible = false;
    /**
     * Exclusive end of the range of rows last reported as seen, set by onFeedScrolled.
     */
    public int lastVisiblePosition = 0;
    /**
     * Start of the rows not yet reported to the analytics view model. It starts at 0 here and
     * onViewCreated moves it past the header rows. Refresh and unhide put it back to 0, so rows
     * are reported again.
     */
    public int lastLoadedPosition = lastVisiblePosition;
    /**
     * Local broadcast receivers. initViews4 registers each one for its action, and onDestroy
     * unregisters them.
     */
    public BroadcastReceiver socialFeedReceiver = new SocialFeedReceiver(this);
    public BroadcastReceiver contentReceiver = new ContentBroadcastReceiver(this);
    public BroadcastReceiver interactionReceiver = new InteractionReceiver(this);
    public BroadcastReceiver commentReceiver = new ItemUpdateReceiver(this);
    public MenuItemClickListener menuClickListener = new MenuItemClickListener(this);
    /**
     * A single ticker instance that reposts itself, so stopRefreshTimer can cancel it by
     * reference.
     */
    public RefreshTicker refreshTicker = new RefreshTicker();

    public static int getFeaturedPosition() {
        return featuredPosition;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Subscribes only when the host is a DashboardActivity with a non-null view model; otherwise
     * nothing is observed. The fragment is the lifecycle owner, so delivery stops when the
     * fragment is destroyed.
     */
    public final void observeDashboardFeatured() {
        if (getActivity() instanceof DashboardActivity && ((DashboardActivity) getActivity()).getViewModel() != null) {
            ((DashboardActivity) getActivity()).getViewModel().recognitionLoading().observe(this, new ReloadObserver(this));
        }
    }

    /**
     * Needs a DashboardActivity host and a non-null channel menu map. viewModel itself is
     * dereferenced without a check, so it must already be set.
     */
    public final void observeWishes() {
        if (getActivity() instanceof DashboardActivity && viewModel.getChannelMenuMap() != null) {
            viewModel.getChannelMenuMap().observe(this, new MenuObserver(this));
        }
    }

    /**
     * Subscribes without any check, so viewModel must be non-null when onViewCreated calls this.
     */
    public final void observeFeedState() {
        viewModel.getMenusLiveData().observe(this, new AppMenuObserver(this));
    }

    /**
     * Re-applies theme colors and rebuilds the parts that depend on style. applyToolbarStyle runs
     * before applyAppStyle, so a toolbar color from the dynamic style overrides the theme color.
     * applyAppStyle runs before refreshMenus because it sets appStyle, which the new menu adapter
     * reads. One try wraps every step, so an exception skips the steps after it.
     */
    @Override
    public void applyCustomStyles() {
        try {
            applyToolbarStyle();
            applyAppStyle();

            if (menus != null) {
                // menus is null until initViews4 runs. refreshMenus builds a new adapter, so the
                // new style is picked up.
                refreshMenus();
            }

            if (feedAdapter != null) {
                // Rebuilds the sort header row from the current sort options.
                addSortHeader();
            }

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * homeViewModel is created in initViews4, so this method, observeFeedHeader and
     * observeDetailLoading must all run after initViews4.
     */
    public final void observeFeedStatus() {
        homeViewModel.getErrors().observe(this, new ErrorObserver(this));
    }

    public final void observeUploads() {
        viewModel.getFeedErrors().observe(this, new FeedErrorForwarder(this));
    }

    /**
     * Skips subscribing when viewModel is null, as observeFeeds does.
     */
    public final void observeCounts() {
        if (viewModel != null) {
            viewModel.getContentLiveData().observe(this, new ContentCountObserver(this));
        }
    }

    /**
     * Clears the sort dialog guard so the header tap in onRetry can open the dialog again.
     * pageVisible goes back to false until the next onRetry.
     */
    @Override
    public void onClearAll() {
        loadingMore = false;
        pageVisible = false;
    }

    public final void observeWishResults() {
        viewModel.getLoadingState().observe(this, new ShimmerStateObserver(this));
    }

    public final void observeFeedHeader() {
        homeViewModel.getShareResult().observe(this, new ShareObserver(this));
    }

    public final void observeGreetings() {
        if (getActivity() instanceof DashboardActivity && ((DashboardActivity) getActivity()).getGreetingsVisible() != null) {
            ((DashboardActivity) getActivity()).getGreetingsVisible().observe(this, new GreetingsObserver(this));
        }
    }

    public final void observeNoInternet() {
        if (getActivity() instanceof DashboardActivity && viewModel.getNoInternetLiveData() != null) {
            viewModel.getNoInternetLiveData().observe(this, new NoInternetObserver(this));
        }
    }

    /**
     * Here the activity, not the fragment, is the lifecycle owner. The subscription therefore
     * lasts as long as the activity, and each call adds another observer to it.
     */
    public final void observePollResponse() {
        if (getActivity() != null && getActivity() instanceof DashboardActivity) {
            DashboardActivity activity = (DashboardActivity) getActivity();
            activity.getViewModel().pollResponseLive().observe(activity, new PollObserver(this, activity));
        }
    }

    public final void observeRequestError() {
        viewModel.getRequestError().observe(this, new HomeRequestErrorObserver(this));
    }

    // Restarts the featured pager ticker if it is not already scheduled.
    public final void startRefreshTimer() {
        // resume clears the paused flag first, because stopRefreshTimer leaves it set and a paused
        // ticker returns without reposting.
        refreshTicker.resume();
        try {
            // A non-null handler means a tick chain is already posted; a second chain would
            // advance the pager twice per 5000 ms. new Handler() binds to the calling thread's
            // looper, so this must run on the main thread.
            if (refreshHandler == null) {
                refreshHandler = new Handler();
                // The first tick comes after 5000 ms; RefreshTicker.run then reposts every 5000
                // ms.
                refreshHandler.postDelayed(refreshTicker, 5000L);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeDetailLoading() {
        homeViewModel.getLoadingState().observe(this, new CircularLoadStateObserver(this));
    }

    public final void observeContentList() {
        if (getActivity() instanceof DashboardActivity && ((DashboardActivity) getActivity()).getViewModel() != null) {
            ((DashboardActivity) getActivity()).getViewModel().contentListLive().observe(this, new FeaturedContentObserver(this));
        }
    }

    public final void observeContentState() {
        viewModel.getContentState().observe(this, new HomeLoadStateObserver(this));
    }

    public final void observePollErrors() {
        if (getActivity() instanceof DashboardActivity && ((DashboardActivity) getActivity()).getViewModel() != null) {
            ((DashboardActivity) getActivity()).getViewModel().pollErrorLive().observe(this, new PollErrorObserver(this));
        }
    }

    public final void observeRequestErrors() {
        viewModel.getRequestErrors().observe(this, new FeedErrorObserver(this));
    }

    /**
     * Delivers feed pages to UnifiedFeedObserver. Skipped when viewModel is null.
     */
    public final void observeFeeds() throws Exception {
        if (viewModel != null) {
            viewModel.getFeedsLiveData().observe(this, new UnifiedFeedObserver(this));
        }
    }

    public void notifyFragmentReady() {
        PermissionUtils.checkPermissions(getContext(), PermissionUtils.STORAGE_PERMISSIONS);
    }

    /**
     * Applies the server-driven style to the toolbar, its profile icon and the logo. Does nothing
     * when getDynamicStyle returns null. Color.parseColor throws IllegalArgumentException on a
     * malformed color string; the exception is logged and every later step in this method is
     * skipped.
     */
    public final void applyAppStyle() {
        try {
            // Kept in appStyle for refreshMenus, openActionMenu and getAppStyle.
            appStyle = HubAppHelper.getDynamicStyle(getActivity());

            if (appStyle != null) {
                if (toolbar != null) {
                    if (!TextUtils.isEmpty(appStyle.getToolbarColor())) {
                        toolbar.setBackgroundColor(Color.parseColor(appStyle.getToolbarColor()));
                    }
                }

                if (toolbar != null) {
                    ImageView ivToolbarUser = toolbar.findViewById(ViewIds.ivToolbarUser);

                    // An explicit icon color wins. Without one, the icon takes the foreground
                    // color, unless the toolbar color equals it. For example, a toolbar color that
                    // parses to the same int as getToolbarForegroundColor() gives the icon
                    // getToolbarBackgroundColor(), so it stays visible.
                    if (!TextUtils.isEmpty(appStyle.getToolbarIconColor())) {
                        ivToolbarUser.setColorFilter(Color.parseColor(appStyle.getToolbarIconColor()));
                    } else {
                        if (!TextUtils.isEmpty(appStyle.getToolbarColor()) && Color.parseColor(appStyle.getToolbarColor()) == this.getToolbarForegroundColor()) {
                            ivToolbarUser.setColorFilter(this.getToolbarBackgroundColor());
                        } else {
                            ivToolbarUser.setColorFilter(this.getToolbarForegroundColor());
                        }
                    }

                    if (ivToolbarUser != null) {
                        // The profile icon is shown only for a logged-in user whose currentUser is
                        // loaded; otherwise it is removed from the layout.
                        if (AppSettings.isUserLoggedIn && AppSettings.currentUser != null) {
                            ivToolbarUser.setVisibility(View.VISIBLE);

                            ivToolbarUser.setOnClickListener(new DebouncedClickListener(new ActivityNavigationClickListener(this)));
                        } else {
                            ivToolbarUser.setVisibility(View.GONE);
                        }
                    }
                }

                if (appStyle.getLogo() != null) {
                    // The logo loads only when it has a non-empty URL; otherwise the toolbar keeps
                    // whatever logo image it already shows.
                    if (appStyle.getLogo() != null && !TextUtils.isEmpty(appStyle.getLogo().getUrl())) {

                        ImageLoader.getInstance().loadSimple(getActivity(), appStyle.getLogo().getUrl(), toolbarLogo);
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Replaces the menu strip's adapter with a new one built from menus, instead of updating the
     * old one. Clearing the recycled view pool first stops view holders bound under the old
     * adapter from being reused. A null item animator avoids change animations when the whole
     * strip is bound again. An empty or null menus list only re-notifies the current adapter.
     */
    public final void refreshMenus() throws Exception {
        if (menus != null && !menus.isEmpty()) {
            rvHorizontalMenu.getRecycledViewPool().clear();
            menuAdapter = new DashboardMenuAdapter(getActivity(), menus);
            rvHorizontalMenu.setAdapter(menuAdapter);
            rvHorizontalMenu.setItemAnimator(null);
            menuAdapter.setListener(menuClickListener);

            if (appStyle != null) {
                menuAdapter.setAppStyle(appStyle);
            }

            // Held back while the strip is marked stale; onHiddenChanged or applyPendingMenus
            // sends the notify later.
            if (!menuAdapterStale) {
                menuAdapter.notifyDataSetChanged();
            }

            // When the sub-menu popup is open, its list is refilled with the children of the menu
            // at selectedMenuIndex; if that menu has no children, the popup keeps its old entries.
            // An index past the end of menus throws IndexOutOfBoundsException to the caller.
            if (subMenuAdapter != null && subMenuPopup.isShowing()) {
                if (menus.get(selectedMenuIndex) != null && menus.get(selectedMenuIndex).getChildMenus() != null) {
                    if (!menus.get(selectedMenuIndex).getChildMenus().isEmpty()) {
                        // subMenus is refilled in place; it is the same list object that
                        // showSubMenus passed to subMenuAdapter.
                        subMenus.clear();
                        subMenus.addAll(menus.get(selectedMenuIndex).getChildMenus());
                        subMenuAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            RecyclerView.Adapter adapter = menuAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dispatches on the request id. 1 shows a download toast. 2 records in AppSettings that the
     * permission was asked a second time. 3 adds calendarContent, stored by onItemChanged type 3,
     * to the calendar. 4 marks the greeting as shown and opens the camera. Other ids are ignored.
     */
    @Override
    public void onPermissionGranted(int requestId) {
        try {
            if (requestId == 2) {
                AppSettings.saveBoolean(getActivity(), "isPermissionAskedSecondTime", true);
            } else if (requestId == 1) {
                Utilities.showDownloadToast(getActivity());
            } else if (requestId == 4) {
                AppSettings.isGreetingShown = true;
                HubAppHelper.openCameraIfAvailable(getActivity());
            } else if (requestId == 3) {
                CalendarHelper.addContentToCalendar(getContext(), calendarContent);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Pausing first makes a tick that is already dequeued return without reposting. The removal
     * calls then drop every pending callback and message, and nulling the handler lets
     * startRefreshTimer create a fresh one. With no handler the method does nothing, so calling it
     * again has no effect.
     */
    public final void stopRefreshTimer() {
        try {
            if (refreshHandler != null) {
                refreshTicker.pause();
                refreshHandler.removeCallbacks(refreshTicker);
                refreshHandler.removeMessages(0);
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler = null;
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Swaps the add button to a close icon and dims the backdrop, making it clickable so taps
     * outside the buttons reach FbClickListener. Then it builds the action buttons afresh.
     */
    public final void openActionMenu() {
        actionMenuOpen = true;
        fbAdd.setImageResource(DrawableIds.ic_close_svg);
        ThemeUtils.tintFabIcon(fbAdd);
        rlActionMenu.setBackgroundColor(getResources().getColor(ColorResources.transparent_black_60));
        rlActionMenu.setClickable(true);
        AppSettings.matchLabelItem(getActivity());
        // Buttons are added on every open, because closeActionMenu calls removeAllViews on
        // llActionButtons.
        AppUtils.addActionButtons(appStyle, getActivity(), this, llActionButtons);
        llActionButtons.setVisibility(View.VISIBLE);

        // The scroll-to-top button fades out while the menu is open; closeActionMenu does not show
        // it again.
        if (fbScrollTop.getVisibility() == View.VISIBLE) {
            animateFabHide(fbScrollTop, true);
        }

        rlActionMenu.setOnClickListener(new FbClickListener(this));
    }

    /**
     * Quantity 2 picks the plural form of the text, and the format argument is an empty string, so
     * any placeholder in that form stays empty. trim then removes the whitespace the empty
     * placeholder leaves at either end.
     */
    public final void showNewPostsButton() {
        try {
            String title = getResources().getQuantityString(PluralsResources.plurals_new_posts, 2, "");
            title = title.trim();
            btnNewPostsAvailable.setText(title);
            btnNewPostsAvailable.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * feedViewModel is a DashboardViewModel that onViewCreated creates before initViews4, so this
     * can run any time after that.
     */
    public final void observeFeedContent() {
        feedViewModel.contentLive().observe(this, new TodayWishObserver(this));
    }

    public final void observeFeedContentErrors() {
        feedViewModel.contentError().observe(this, new FeedIgnoreErrorObserver(this));
    }

    /**
     * Restarts the feed from the first page. The offset goes back to 0, the new-posts button and
     * the first tab's badge are hidden, and tracking restarts from row 0; then content and feed
     * are loaded again. It does not itself clear feedItems or stop the swipe spinner.
     */
    @Override
    public void onRefresh() {
        feedOffset = 0;
        try {
            if (btnNewPostsAvailable != null) {
                btnNewPostsAvailable.setVisibility(View.GONE);
            }

            if (getActivity() instanceof DashboardActivity) {
                ((DashboardActivity) getActivity()).setTabBadgeVisible(0, false);
            }

            // From here onFeedScrolled reports rows from 0 onward again, header rows included.
            lastLoadedPosition = 0;
            viewModel.loadContent(createRequestParams());
            viewModel.loadFeeds(buildFeedParams());
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Reports newly seen rows to the analytics view model once each. pos is the last visible
     * index, so lastVisiblePosition is the exclusive end of the seen range. With
     * lastLoadedPosition 2, pos 6 and at least 7 rows, rows 2 to 6 are reported and
     * lastLoadedPosition becomes 7. A later call with pos 4 reports nothing, because 7 is not
     * below 5.
     */
    public final void onFeedScrolled(int pos) throws Exception {
        lastVisiblePosition = pos + 1;

        // Keeps subList in range. With 5 rows, pos 5 gives an end of 6, so that call is skipped.
        if (feedItems.size() >= lastVisiblePosition) {
            if (lastLoadedPosition < lastVisiblePosition) {
                // subList returns a view backed by feedItems, not a copy, and that view is what
                // trackActivities receives.
                List<UnifiedFeed> nestedItems = feedItems.subList(lastLoadedPosition, lastVisiblePosition);
                lastLoadedPosition = lastVisiblePosition;
                socialFeedViewModel.trackActivities(nestedItems);
            }
        }
    }

    /**
     * Colors the collapsing toolbar and the menu strip alike; either may be null before
     * initViews4.
     */
    public final void applyBackgroundColor(int color) throws Exception {
        if (collapsingMenuToolBar != null) {
            collapsingMenuToolBar.setBackgroundColor(color);
        }

        if (rvHorizontalMenu != null) {
            rvHorizontalMenu.setBackgroundColor(color);
        }
    }

    public final void observeAppPermissions() {
        if (getActivity() instanceof DashboardActivity && ((DashboardActivity) getActivity()).getViewModel() != null) {
            ((DashboardActivity) getActivity()).getViewModel().appPermissionsLive().observe(this, new AppPermissionsObserver(this));
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_home;
    }

    public final void observeDashboardErrors() {
        if (getActivity() instanceof DashboardActivity && ((DashboardActivity) getActivity()).getViewModel() != null) {
            ((DashboardActivity) getActivity()).getViewModel().errorLive().observe(this, new ContentErrorObserver(this));
        }
    }

    /**
     * Applies the theme's toolbar colors to the bars, the buttons and the swipe spinner. Its own
     * try catches every Exception, so none reaches callers, and a view that has not been found is
     * skipped.
     */
    public final void applyToolbarStyle() throws Exception {
        try {
            applyBackgroundColor(getToolbarBackgroundColor());

            if (toolbar != null) {
                toolbar.setBackgroundColor(getToolbarBackgroundColor());
            }

            if (fbAdd != null) {
                ThemeUtils.tintFabIcon(fbAdd);
            }

            if (fbScrollTop != null) {
                fbScrollTop.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorResources.social_feed_date_color)));

                fbScrollTop.setAlpha(0.65f);

            }

            if (btnNewPostsAvailable != null) {
                // The colors come from the theme; the last argument is 2 dp converted to pixels
                // for the current screen density.
                ThemeUtils.setStateListColors(btnNewPostsAvailable, ThemeUtils.getButtonBackgroundColor(getActivity()), ThemeUtils.getButtonForegroundColor(getActivity()), Utilities.dpToPx(2, getResources()));
            }

            if (swipeLayout != null) {
                swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
            }
        } catch (Exception e) {

            Log(e);
        }
    }

    /**
     * True only when at least one row exists beyond the header rows. With the featured row, the
     * sort row and no error, getHeaderCount is 2, so three rows are needed. A null list counts as
     * not loaded.
     */
    @Override
    public boolean isLoaded() {
        return (feedItems != null && feedItems.size() > getHeaderCount());
    }

    /**
     * Builds or refreshes the sort header row from the stored sort options, and only when
     * HubAppHelper.isAlwaysAvailable is true. selectedSort is cleared first, so if no option is
     * flagged selected it stays null and buildFeedParams sends no sort. If several options are
     * flagged, the last one wins.
     */
    public final void addSortHeader() {
        try {
            if (HubAppHelper.isAlwaysAvailable(getActivity())) {

                sorts = new ArrayList<>();
                selectedSort = null;
                AppSettings.matchLabelItem(getActivity());
                sorts = AppUtils.getSortOptions(getActivity());

                if (sorts != null && !sorts.isEmpty()) {
                    for (Sort sort : sorts) {
                        if (sort.isSelected()) {
                            selectedSort = sort;
                        }
                    }
                }

                if (selectedSort != null) {
                    UnifiedFeed header = new UnifiedFeed();
                    // Rank 11 marks the sort header row, and the replace-in-place test below
                    // relies on it.
                    header.setRank(11);

                    StickyHeader stickyHeader = new StickyHeader();

                    if (!TextUtils.isEmpty(selectedSort.getLabel())) {
                        // Capitalizes only the first letter, so a label "MOST RECENT" becomes
                        // "Most recent" before it is formatted into the post string.
                        String label = selectedSort.getLabel().toLowerCase();
                        label = label.substring(0, 1).toUpperCase() + label.substring(1);
                        stickyHeader.setTitle(getString(StringResources.post, label));
                    }

                    // Created hidden; applySortHeader makes it visible when more than one sort
                    // option exists.
                    stickyHeader.setVisibility(View.GONE);
                    stickyHeader.setIconId(DrawableIds.ic_sort_blue);
                    stickyHeader.setPosition(0);

                    header.setHeader(stickyHeader);

                    // An existing rank 11 row at sortHeaderPosition is replaced in place with a
                    // single-item change. Otherwise the header is inserted there, shifting later
                    // rows down one, which needs a full notify. The insert needs a row before it,
                    // which the featured row provides; on an empty list add throws
                    // IndexOutOfBoundsException, and that is only logged.
                    if (feedItems.size() > sortHeaderPosition && feedItems.get(sortHeaderPosition) != null
                            && feedItems.get(sortHeaderPosition).getRank() == 11) {
                        feedItems.set(sortHeaderPosition, header);
                        feedAdapter.notifyItemChanged(sortHeaderPosition);
                    } else {
                        feedItems.add(sortHeaderPosition, header);
                        feedAdapter.notifyDataSetChanged();
                    }

                    hasSortItem = true;
                } else {
                    // With no selected sort, an existing header is only hidden, not removed, so
                    // the row count and getHeaderCount stay the same.
                    if (hasSortItem) {
                        feedItems.get(sortHeaderPosition).getHeader().setVisibility(View.GONE);
                        feedAdapter.updateItem(sortHeaderPosition, feedItems.get(sortHeaderPosition));
                    }
                }
            }

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Appends a rank 12 row for the featured pager and records its index. initViews4 calls this on
     * a fresh list, so the row lands at index 0; each further call appends another row at the end.
     */
    public final void addFeaturedHeader() {
        try {
            UnifiedFeed wishFeed = new UnifiedFeed();
            wishFeed.setRank(12);
            feedItems.add(wishFeed);
            featuredPosition = feedItems.size() - 1;
            hasFeaturedItem = true;
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * This is the feed adapter's header click listener, and it opens the sort dialog. Nothing
     * happens while the overlay tour is showing, during a swipe refresh, while loadingMore says a
     * dialog is already open, or without the badge permission. onSortChanged or onClearAll clear
     * loadingMore again.
     */
    @Override
    public void onRetry() {
        if (!OverlayHelper.overlayShowing) {
            pageVisible = true;
            try {
                if (!swipeLayout.isRefreshing() && !loadingMore && HubAppHelper.hasBadgePermission(getActivity())) {
                    loadingMore = true;
                    SortDialog sortDialog = SortDialog.newInstance(sorts);
                    sortDialog.setListener(this);

                    try {
                        if (getActivity() != null && getActivity().getSupportFragmentManager() != null && pageVisible) {
                            sortDialog.show(getActivity().getSupportFragmentManager(), SortDialog.class.getSimpleName());
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    /**
     * Hands the dashboard activity's view model a poll request describing the first page and
     * restarts its polling. Does nothing once paging has moved past offset 0. The last item date
     * is sent for every sort except id 1, and the sort id only when a sort is selected.
     */
    public final void sendPollRequest() {
        try {
            if (feedOffset == 0) {
                PollRequestUnifiedFeed pollRequestUnifiedFeed = new PollRequestUnifiedFeed();

                if (selectedSort != null) {
                    if (selectedSort.getId() != 1) {
                        pollRequestUnifiedFeed.setLastItemDate(DateFormatter.formatUtcDate(viewModel.getFilterText()));
                    }
                }
                pollRequestUnifiedFeed.setLastItemId(viewModel.getMenuIndex());

                if (selectedSort != null) {
                    pollRequestUnifiedFeed.setSort(selectedSort.getId());
                }

                if (getActivity() != null) {
                    if (getActivity() instanceof DashboardActivity) {
                        DashboardActivity homeFragment = ((DashboardActivity) getActivity());
                        homeFragment.getViewModel().setUnifiedFeed(pollRequestUnifiedFeed);
                        homeFragment.getViewModel().restartPolling();
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles RESULT_OK only. Request 555 returns from editing a post (launched by onItemChanged
     * type 19), 9 from a new post (onMenuClick type 15), 11 from new content, and the scanner's
     * request code from a code scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 555 && data != null) {
                try {
                    if (getActivity() != null) {
                        SocialFeedDataModel socialFeedData = data.getParcelableExtra("extra_param_result_key");
                        if (socialFeedData != null) {
                            socialFeedData.buildPostSpannable(getActivity(), true);
                            // The edit screen sends back the row index it was given; -1 means no
                            // index came back, and the row is left alone.
                            int position = data.getIntExtra("socialFeedPosition", -1);
                            if (position != -1) {
                                // The index must still be inside feedItems; otherwise get throws
                                // and the exception is only logged.
                                feedItems.get(position).attachSocialFeed(getActivity(), socialFeedData);
                                feedAdapter.notifyItemChanged(position);
                                rvUnifiedFeed.scrollToPosition(position);
                                appBar.setExpanded(true);
                            }
                        }
                    }

                } catch (Exception e) {
                    Log(e);
                }
            } else if (requestCode == 9) {
                try {
                    SocialFeedDataModel socialFeedData = data.getParcelableExtra("extra_param_result_key");
                    // The new post appears at once below the header rows, and then onRefresh
                    // reloads the first page.
                    socialFeedData.buildPostSpannable(getActivity(), true);
                    addSocialFeedItem(socialFeedData);
                    onRefresh();
                } catch (Exception e) {
                    Log(e);
                }
            } else if (requestCode == 11 && data != null) {
                try {
                    Content content = data.getParcelableExtra("extra_param_result_key");
                    if (content != null) {
                        addContentFeed(content);
                        onRefresh();
                    }
                } catch (Exception e) {
                    Log(e);
                }
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                // A non-empty scan result opens only if DeepLinkUtils accepts it as a URL. An
                // invalid, empty or missing result shows the same no-data toast.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    String url = result.getContents();
                    if (!TextUtils.isEmpty(url)) {
                        if (DeepLinkUtils.isValidUrl(url)) {
                            HubAppHelper.openWithCallback(getActivity(), url, "", false);
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(getActivity(), getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Handles clicks on the three views that use this fragment as their click listener: the add
     * button, the scroll-to-top button and the new-posts button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == fbAdd) {
            try {
                if (!OverlayHelper.overlayShowing) {
                    // Raises the menu layer above the feed so its backdrop can take taps while the
                    // menu is open.
                    rlActionMenu.bringToFront();

                    if (!actionMenuOpen) {
                        openActionMenu();
                    } else {
                        closeActionMenu();
                    }
                }
            } catch (Exception e) {
                Log(e);
            }

        } else if (v == fbScrollTop) {
            try {
                if (feedItems != null) {
                    if (!feedItems.isEmpty()) {
                        // Beyond row 15 the list jumps straight to the top instead of smooth
                        // scrolling over many rows, and the button fades out. Closer to the top it
                        // scrolls smoothly.
                        if (feedLayoutManager.findLastVisibleItemPosition() > 15) {
                            appBar.setExpanded(true);
                            rvUnifiedFeed.getLayoutManager().scrollToPosition(0);
                            animateFabHide(fbScrollTop, true);
                        } else {
                            appBar.setExpanded(true);
                            rvUnifiedFeed.getLayoutManager().smoothScrollToPosition(rvUnifiedFeed, null, 0);
                        }

                        // EnableRunnable is posted through swipeLayout to run 500 ms later, after
                        // the scroll has been started.
                        swipeLayout.postDelayed(new EnableRunnable(this), 500L);
                        appBar.setExpanded(true);

                    }
                }
            } catch (Exception e) {
                Log(e);
            }

        } else if (v == btnNewPostsAvailable) {
            try {
                // Acts only when real rows exist; it then shows the spinner and reloads from the
                // top.
                if (isLoaded()) {
                    appBar.setExpanded(true);
                    rvUnifiedFeed.scrollToPosition(0);
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // All cleanup steps share one try, so an exception in an early step skips the later ones,
        // including stopRefreshTimer.
        try {
            // Each receiver registered in initViews4 is unregistered here, so the broadcast
            // manager stops delivering to this fragment.
            broadcastManager.unregisterReceiver(socialFeedReceiver);
            broadcastManager.unregisterReceiver(contentReceiver);
            broadcastManager.unregisterReceiver(interactionReceiver);
            broadcastManager.unregisterReceiver(commentReceiver);
            broadcastManager.unregisterReceiver(userEditReceiver);
            RewardsManager.removeListener(this);
            if (menuAdapter != null) {
                menuAdapter = null;
            }
            stopRefreshTimer();
            // The tapped channel's menu view is one of this screen's views, which the view model
            // outlives.
            viewModel.itemView = null;
        } catch (Exception e) {
            Log(e);
        }

        super.onDestroy();
    }

    /**
     * Hiding dismisses the sub-menu popup and stops the pager ticker. Showing again refreshes the
     * featured pager and restarts the ticker unless the tour has started. It also applies a
     * held-back menu notify and resets tracking, so visible rows are reported again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Utilities.e("HomeFragment", "isHidden " + hidden);

        try {
            if (hidden) {
                if (subMenuPopup != null) {
                    subMenuPopup.dismiss();
                }
                if (isFeaturedShowing()) {
                    stopRefreshTimer();
                }

            } else {

                if (isFeaturedShowing()) {
                    if (feedAdapter != null) {
                        feedAdapter.refreshFeatured();
                    }

                    if (!overlayTourStarted) {
                        startRefreshTimer();
                    }
                }

                if (menuAdapterStale) {
                    menuAdapterStale = false;
                    menuAdapter.notifyDataSetChanged();
                }

                lastLoadedPosition = 0;
            }
        } catch (Exception e) {
            Log(e);
        }

        if (!hidden) {
            if (viewModel.isChannelsLoading()) {
                viewModel.loadMenus();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the popup and its adapter rather than only dismissing them, so onResume's listener
     * re-attach finds nothing until showSubMenus builds new ones. Also stops the ticker when the
     * featured row is showing, and closes an open action menu.
     */
    @Override
    public void onPause() {

        super.onPause();
        try {
            Utilities.e("HomeFragment", "OnPause");

            if (subMenuPopup != null) {
                subMenuPopup.dismiss();
                subMenuPopup = null;
            }

            if (subMenuAdapter != null) {
                subMenuAdapter = null;
            }

            if (isFeaturedShowing()) {
                stopRefreshTimer();
            }

            if (actionMenuOpen) {
                closeActionMenu();
            }

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * feedupdatetimeinmilliseconds holds a timestamp in milliseconds, where 0 means none. If the
     * feed is loaded and at least one whole minute has passed, the feed refreshes with the spinner
     * shown; otherwise the timestamp is reset to 0.
     */
    @Override
    public void onResume() {
        super.onResume();

        Utilities.e("HomeFragment", "onResume");

        try {
            if (AppSettings.readLong(getActivity(), "feedupdatetimeinmilliseconds") != 0L) {
                long startTime = AppSettings.readLong(getActivity(), "feedupdatetimeinmilliseconds");
                long endTime = System.currentTimeMillis();
                long difference = endTime - startTime;

                // toMinutes truncates. A difference of 90000 ms gives 1 and refreshes; 59999 ms
                // gives 0, and the timestamp is cleared instead.
                long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(difference);

                Utilities.e("onResume", "" + diffMinutes);

                if (isLoaded() && diffMinutes >= 1) {
                    Utilities.e("onResume", "Refresh the Feed");
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                } else {
                    AppSettings.saveLong(getContext(), "feedupdatetimeinmilliseconds", 0L);
                }
            }

            if (isFeaturedShowing()) {
                startRefreshTimer();
            }

            // Re-attaches this fragment as the sub-menu listener if an adapter survived; onPause
            // normally nulls it.
            if (subMenuAdapter != null) {
                if (getActivity() != null) {
                    subMenuAdapter.setListener(this);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Set-up order matters here. The language is applied first, and feedViewModel exists before
     * its observers subscribe. initViews4 creates feedItems, the adapters and homeViewModel, which
     * the later steps use. Loads are requested before the observers subscribe; LiveData hands an
     * observer its latest value once it is active, so results already set are still delivered.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        try {
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));

            feedViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);

            initViews4(v);
            showLoader();
            // The view model outlives a turned screen; the feed it parses links to this activity.
            viewModel.activity = getActivity();
            viewModel.loadCachedMenus();
            viewModel.loadMenus();
            viewModel.loadContent(createRequestParams());
            viewModel.loadFeeds(buildFeedParams());
            // Header rows are skipped when seen rows are reported, so tracking starts at the first
            // real row.
            lastLoadedPosition = getHeaderCount();
            applyToolbarStyle();
            applyAppStyle();
            observeContentState();
            observeDetailLoading();
            observeWishResults();
            observeRequestError();
            observeAppPermissions();
            observeDashboardErrors();
            observeContentList();
            observePollErrors();
            observeFeedContent();
            observeFeedContentErrors();
            observeUploads();
            observeRequestErrors();
            observeFeedState();
            observeDashboardFeatured();
            observeCounts();
            observeFeeds();
            observeFeedStatus();
            observeFeedHeader();
            observeGreetings();
            // Registered here and removed in onDestroy.
            RewardsManager.addListener(this);
            observePollResponse();
            observeWishes();
            observeNoInternet();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Builds the tour step for the featured pager, anchored on the pager's current page view.
     * Returns null when the step was already shown, when the adapter has no contents, or when the
     * featured row or current page is not laid out with the expected view holder. Only
     * Resources.NotFoundException is caught here; anything else propagates to buildOverlays.
     */
    public final OverlayItem createFeaturedOverlay() {
        OverlayItem featuredOverlay = null;
        try {
            if (feedAdapter != null && feedAdapter.hasContents()) {
                if (!AppSettings.readBoolean(getActivity(), "overlay_menu_featured")) {

                    View overlayTarget = feedLayoutManager.findViewByPosition(featuredPosition);

                    if (overlayTarget != null) {
                        if (rvUnifiedFeed.getChildViewHolder(overlayTarget) instanceof HomeFeedAdapter.PagerViewHolder) {
                            HomeFeedAdapter.PagerViewHolder wishesViewHolder = (HomeFeedAdapter.PagerViewHolder) rvUnifiedFeed.getChildViewHolder(overlayTarget);

                            if (wishesViewHolder != null) {
                                featuredOverlay = new OverlayItem();
                                featuredOverlay.setTitle(getResources().getString(StringRes.featured));
                                featuredOverlay.setMessage(getResources().getString(StringRes.overlay_message_featured));
                                featuredOverlay.setKey("overlay_menu_featured");
                                featuredOverlay.setShown(AppSettings.readBoolean(getActivity(), "overlay_menu_featured"));

                                if (wishesViewHolder.pager.getUnifiedViewPager().getLayoutManager() != null) {

                                    View pagerTarget = wishesViewHolder.pager.getUnifiedViewPager().getLayoutManager().findViewByPosition(wishesViewHolder.pager.getUnifiedViewPager().getCurrentItem());
                                    if (pagerTarget != null) {
                                        if (wishesViewHolder.pager.getUnifiedViewPager().getChildViewHolder(pagerTarget) instanceof ViewPagerAdapter.ViewPagerHolder) {
                                            ViewPagerAdapter.ViewPagerHolder viewPagerHolder = (ViewPagerAdapter.ViewPagerHolder) wishesViewHolder.pager.getUnifiedViewPager().getChildViewHolder(pagerTarget);
                                            featuredOverlay.setView(viewPagerHolder.rootView);
                                            return featuredOverlay;
                                        }
                                    }
                                }

                                // The step is discarded when no current page view with the
                                // expected holder is found.
                                return null;
                            }
                        }
                    }
                }
            }

        } catch (Resources.NotFoundException e) {
            Log(e);
        }
        return featuredOverlay;
    }

    /**
     * Returns a new, empty map on each call, so loadContent receives no filters.
     */
    public final Map<String, Object> createRequestParams() {
        Map<String, Object> params = new HashMap<>();
        return params;
    }

    /**
     * Tour step for the menu strip, anchored on the item at position 1, which is the second item.
     * Returns null when menus is empty, when the step was already shown, or when that item is not
     * laid out as a MenuViewHolder.
     */
    public final OverlayItem createMenuOverlay() {
        if (menus != null && !menus.isEmpty() && !AppSettings.readBoolean(getActivity(), "overlay_menu_menus")) {
            View overlayTarget = menuLayoutManager.findViewByPosition(1);

            if (overlayTarget != null) {
                if (rvHorizontalMenu.getChildViewHolder(overlayTarget) instanceof DashboardMenuAdapter.MenuViewHolder) {
                    DashboardMenuAdapter.MenuViewHolder menuViewHolder = (DashboardMenuAdapter.MenuViewHolder) rvHorizontalMenu.getChildViewHolder(overlayTarget);
                    if (menuViewHolder != null) {
                        OverlayItem menuOverlay = new OverlayItem();
                        menuOverlay.setTitle(getResources().getString(StringRes.overlay_menu));
                        menuOverlay.setMessage(getResources().getString(StringRes.overlay_new_item));
                        menuOverlay.setKey("overlay_menu_menus");
                        menuOverlay.setShown(AppSettings.readBoolean(getActivity(), "overlay_menu_menus"));
                        menuOverlay.setView(menuViewHolder.rlMenuParent);
                        return menuOverlay;
                    }

                }
            }

        }
        return null;
    }

    /**
     * Reloads only when there are no real rows or the adapter shows an error. The error row is
     * cleared first and paging restarts at 0. Content is reloaded only when the featured row has
     * no contents, and then the first feed page is requested.
     */
    @Override
    public void reload() {

        if (!isLoaded() || (feedAdapter != null && feedAdapter.hasError())) {

            try {
                if (feedAdapter != null) {
                    if (feedAdapter.hasError()) {
                        feedAdapter.clearError();
                    }
                }

                feedOffset = 0;

                if (!isFeaturedShowing()) {
                    viewModel.loadContent(createRequestParams());
                }

                viewModel.loadFeeds(buildFeedParams());
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public Class<HomeFeedViewModel> getViewModelClass() {
        return HomeFeedViewModel.class;
    }

    /**
     * Steps are added in the order profile, quick menu, featured, menu strip, sort, which differs
     * from the order they are built in. In the first-login branch all five are built before any is
     * added, so an exception from one create call leaves the returned list empty.
     */
    public final ArrayList<OverlayItem> buildOverlays() {
        ArrayList<OverlayItem> items = new ArrayList<>();
        try {
            // Needed only for the version check. A failed package lookup lands in the catch, and
            // the method returns the empty list.
            String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;

            // When AppSettings.isFirstLogin is set, the full tour is built. Otherwise only the
            // profile step is built, and only when the installed version compares at or above
            // "2.2.0".
            if (AppSettings.isFirstLogin) {
                OverlayItem profileOverlay = createProfileOverlay();
                OverlayItem quickMenuOverlay = createQuickMenuOverlay();
                OverlayItem menuOverlay = createMenuOverlay();
                OverlayItem sortOverlay = createSortOverlay();
                OverlayItem featuredOverlay = createFeaturedOverlay();

                if (profileOverlay != null) {
                    items.add(profileOverlay);
                }

                if (quickMenuOverlay != null) {
                    items.add(quickMenuOverlay);
                }

                if (featuredOverlay != null) {
                    items.add(featuredOverlay);
                }

                if (menuOverlay != null) {
                    items.add(menuOverlay);
                }

                if (sortOverlay != null) {
                    items.add(sortOverlay);
                }
            } else {
                if (Utilities.compare(versionName, "2.2.0") == 1 || Utilities.compare(versionName, "2.2.0") == 0) {
                    OverlayItem profileOverlay = createProfileOverlay();

                    if (profileOverlay != null) {
                        items.add(profileOverlay);
                    }

                }
            }
        } catch (Exception e) {
            Log(e);
        }
        return items;
    }

    /**
     * Needs an attached activity, because getActivity() is null before attach and after detach.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new DashboardViewModelFactory(getActivity().getApplication(), getActivity());
    }

    /**
     * Tour step anchored on the toolbar's profile icon; returns null once its flag in AppSettings
     * is set. initViews4 must already have found toolbar.
     */
    public final OverlayItem createProfileOverlay() {
        if (!AppSettings.readBoolean(getActivity(), "overlay_profile")) {
            OverlayItem profileOverlay = new OverlayItem();
            profileOverlay.setTitle(getString(StringRes.profile));
            profileOverlay.setMessage(getString(StringRes.overlay_settings));
            profileOverlay.setKey("overlay_profile");
            profileOverlay.setShown(AppSettings.readBoolean(getActivity(), "overlay_profile"));
            profileOverlay.setView(toolbar.findViewById(ViewIds.ivToolbarUser));
            return profileOverlay;
        } else {
            return null;
        }
    }

    /**
     * Offered only when the overlay visibility setting is VISIBLE, the same check that lets
     * animateFabVisibility show the add button, and only until the step's flag is set.
     */
    public final OverlayItem createQuickMenuOverlay() {
        if (AppUtils.getOverlayVisibility(getActivity()) == View.VISIBLE) {
            if (!AppSettings.readBoolean(getActivity(), "overlay_menu_quick_menus")) {
                OverlayItem quickMenuOverlay = new OverlayItem();
                quickMenuOverlay.setTitle(getResources().getString(StringRes.overlay_action_menu));
                quickMenuOverlay.setMessage(getResources().getString(StringRes.overlay_message_quick_launch));
                quickMenuOverlay.setKey("overlay_menu_quick_menus");
                quickMenuOverlay.setShown(AppSettings.readBoolean(getActivity(), "overlay_menu_quick_menus"));
                quickMenuOverlay.setView(view.findViewById(ViewIds.fbAdd));

                return quickMenuOverlay;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // Shows the home tour once nothing is loading; otherwise marks it pending.
    public final void showOverlayTour() {
        // The else branch also runs when a tour has already started, so overlayPending is set in
        // that case too.
        if (!viewModel.isMenuLoading() && !viewModel.isSocialLoading() && !viewModel.isFeedLoading() && !overlayTourStarted) {
            // The tour is shown only when the dashboard's current fragment is a HomeFragment;
            // otherwise nothing happens and overlayPending is left as it is.
            if (getActivity() instanceof DashboardActivity && ((DashboardActivity) getActivity()).getCurrentFragment() instanceof HomeFragment) {
                overlayTourStarted = true;
                // The ticker stops so the featured pager stays on the page the featured step
                // points at; it restarts at once if no step remains.
                stopRefreshTimer();
                ArrayList<OverlayItem> overlays = buildOverlays();
                if (!overlays.isEmpty()) {
                    // While overlayShowing is set, the add button in onClick, onRetry,
                    // onSortChanged and onContentSelected ignore input.
                    OverlayHelper.overlayShowing = true;
                    OverlayHelper.showOverlays(getActivity(), overlays, ViewIds.targetLayout, ViewIds.btnSkip, "homeoverlaynew", new PopupDismissListener(this));
                } else {
                    startRefreshTimer();
                }
            }
        } else {
            overlayPending = true;
        }
    }

    /**
     * Tour step for the sort header. Offered only with more than one sort option, only until its
     * flag is set, and only while the header row is laid out as a StickyHeaderViewHolder.
     */
    public final OverlayItem createSortOverlay() {
        OverlayItem sortOverlay = null;
        try {
            if (feedAdapter != null && feedItems.size() > 0 && sorts != null && sorts.size() > 1
                    && !AppSettings.readBoolean(getActivity(), "overlay_menu_sort")) {
                View overlayTarget = feedLayoutManager.findViewByPosition(sortHeaderPosition);
                if (overlayTarget != null && rvUnifiedFeed.getChildViewHolder(overlayTarget) instanceof HomeFeedAdapter.StickyHeaderViewHolder) {
                    HomeFeedAdapter.StickyHeaderViewHolder sortViewHolder = (HomeFeedAdapter.StickyHeaderViewHolder) rvUnifiedFeed.getChildViewHolder(overlayTarget);
                    if (sortViewHolder != null) {
                        sortOverlay = new OverlayItem();
                        sortOverlay.setTitle(getResources().getString(StringRes.overlay_sort_menu));
                        sortOverlay.setMessage(AppUtils.getSortOverlayMessage(getContext()));
                        sortOverlay.setKey("overlay_menu_sort");
                        sortOverlay.setShown(AppSettings.readBoolean(getActivity(), "overlay_menu_sort"));
                        sortOverlay.setView(sortViewHolder.rootView);
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            Log(e);
        }
        return sortOverlay;
    }

    // Number of leading non-feed rows (featured, sort header, error row).
    public final int getHeaderCount() {
        try {
            // Worked values: featured and sort rows with an error row give 3; featured and sort
            // rows without an error give 2. Only the featured row gives 1, and no header rows also
            // gives 1, as does any exception, such as one from a null feedAdapter.
            if (hasFeaturedItem && hasSortItem && feedAdapter.hasError()) {
                return 3;
            }
            if (hasFeaturedItem && hasSortItem || hasFeaturedItem && feedAdapter.hasError() || hasSortItem && feedAdapter.hasError()) {
                return 2;
            }
            if (!hasFeaturedItem && !hasSortItem && !feedAdapter.hasError()) {
                return 1;
            }
            return 1;
        } catch (Exception e) {
            Log(e);
        }
        return 1;
    }

    /**
     * The sort key is left out when no sort is selected.
     */
    public final Map<String, Object> buildFeedParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", feedOffset);
        if (selectedSort != null) {
            params.put("sort", selectedSort.getId());
        }
        return params;
    }

    /**
     * Undoes openActionMenu. It clears the dim backdrop and lets taps pass through, restores the
     * edit icon, and removes the action buttons so the next open rebuilds them. It does not bring
     * back the scroll-to-top button.
     */
    public final void closeActionMenu() {
        actionMenuOpen = false;
        rlActionMenu.setBackground(null);
        rlActionMenu.setClickable(false);
        fbAdd.setImageResource(DrawableIds.ic_edit_button);
        ThemeUtils.tintFabIcon(fbAdd);
        llActionButtons.removeAllViews();
        llActionButtons.setVisibility(View.GONE);
    }

    /**
     * True only after initViews4 has added the featured row and the adapter reports contents. The
     * ticker, reload and tour code depend on it.
     */
    public final boolean isFeaturedShowing() {
        return feedAdapter != null && hasFeaturedItem && feedAdapter.hasContents();
    }

    /**
     * Finds and wires every view, builds the two lists and their adapters, and registers the
     * broadcast receivers. Without an activity or a root view it does nothing, and every field
     * stays null. The featured row is added before the adapter exists, and addSortHeader runs
     * after setAdapter because it notifies the adapter.
     */
    public final void initViews4(View rootView) throws Exception {
        if (getActivity() != null && rootView != null) {
            feedItems = new ArrayList<>();
            // This is the first row, so featuredPosition is 0, and the sort header later goes in
            // at sortHeaderPosition 1.
            addFeaturedHeader();
            toolbar = rootView.findViewById(ViewIds.toolbarHome);
            subMenus = new ArrayList<>();
            menus = new ArrayList<>();
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            // Five receivers are registered for their actions, and onDestroy unregisters the same
            // five.
            broadcastManager.registerReceiver(socialFeedReceiver, new IntentFilter("social_feed_object_update_action"));
            broadcastManager.registerReceiver(contentReceiver, new IntentFilter("content_object_update_action"));
            broadcastManager.registerReceiver(interactionReceiver, new IntentFilter("interaction_object_update_action"));
            broadcastManager.registerReceiver(commentReceiver, new IntentFilter("action_comment_update"));
            broadcastManager.registerReceiver(userEditReceiver, new IntentFilter("extra_user_edit_action"));
            toolbarLogo = toolbar.findViewById(ViewIds.ivAppBarAppBarLogo);

            btnNewPostsAvailable = rootView.findViewById(ViewIds.btnNewPostsAvailable);
            btnNewPostsAvailable.setOnClickListener(this);

            collapsingMenuToolBar = rootView.findViewById(ViewIds.collapsingMenuToolBar);

            popupPointer = AppCompatResources.getDrawable(getActivity(), DrawableIds.ic_popup_pointer);

            appBar = rootView.findViewById(ViewIds.appbar);

            swipeLayout = rootView.findViewById(ViewIds.swipe_container);
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setEnabled(false);
            swipeLayout.setActivated(false);

            shimmerLayoutFeatured = rootView.findViewById(ViewIds.shimmerLayoutFeatured);
            shimmerLayoutFeatured.setVisibility(View.GONE);

            targetLayout = rootView.findViewById(ViewIds.targetLayout);
            targetLayout.bringToFront();
            // targetLayout is raised above its siblings so it receives the clicks routed to
            // TargetLayoutClickListener.
            targetLayout.setOnClickListener(new DebouncedClickListener(new TargetLayoutClickListener(this)));

            llActionButtons = rootView.findViewById(ViewIds.llActionButtons);

            rlActionMenu = rootView.findViewById(ViewIds.rlActionMenu);

            fbScrollTop = rootView.findViewById(ViewIds.fbScrollTop);
            // The scroll-to-top button starts hidden; passing true to animateFabHide takes the
            // hide path.
            animateFabHide(fbScrollTop, true);
            fbScrollTop.setOnClickListener(new DebouncedClickListener(this));

            fbAdd = rootView.findViewById(ViewIds.fbAdd);
            // Passing true takes the hide path of animateFabVisibility, so the add button starts
            // hidden too.
            animateFabVisibility(fbAdd, true);
            fbAdd.setOnClickListener(new DebouncedClickListener(this));

            rvHorizontalMenu = rootView.findViewById(ViewIds.rvHorizontalMenu);
            menuLayoutManager = new LinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvHorizontalMenu.setLayoutManager(menuLayoutManager);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.divider_horizontal_menu));
            rvHorizontalMenu.addItemDecoration(itemDecoration);
            rvHorizontalMenu.setItemAnimator(null);

            // The adapter starts over the empty menus list; refreshMenus later replaces it with a
            // fresh one.
            menuAdapter = new DashboardMenuAdapter(getActivity(), menus);
            rvHorizontalMenu.setAdapter(menuAdapter);
            menuAdapter.setListener(menuClickListener);
            menuAdapter.notifyDataSetChanged();

            feedLayoutManager = new LinearLayoutManager(getActivity());
            rvUnifiedFeed = rootView.findViewById(ViewIds.rvUnifiedFeed);
            rvUnifiedFeed.setLayoutManager(feedLayoutManager);
            feedAdapter = new HomeFeedAdapter(getActivity(), feedItems);
            feedAdapter.setFeaturedEnabled(true);
            // Header taps on the feed go to onRetry, which opens the sort dialog.
            feedAdapter.setHeaderClickListener((RetryListener) this);
            feedAdapter.setOnViewPagerItemClickListener(this);
            feedAdapter.setOnUnifiedFeedItemClickListener(this);
            feedAdapter.setInteractionListener((SocialFeedCallback) this);

            rvUnifiedFeed.setAdapter(feedAdapter);

            // Needs the adapter set and the featured row present, because it notifies the adapter
            // and inserts at index 1.
            addSortHeader();

            rvUnifiedFeed.setItemAnimator(null);
            rvUnifiedFeed.addItemDecoration(new StickyHeaderDecoration(rvUnifiedFeed, feedAdapter, this));
            SocialFeedDividerDecoration dividerDecoration = new SocialFeedDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL);
            dividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.divider_socialfeed_item));
            rvUnifiedFeed.addItemDecoration(dividerDecoration);

            scrollListener = createScrollListener(feedLayoutManager);

            rvUnifiedFeed.addOnScrollListener(scrollListener);

            // Both view models are obtained with this fragment as their scope.
            socialFeedViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);
            homeViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);

            topWishLayout = rootView.findViewById(ViewIds.topWishLayout);
            llWishLayout = rootView.findViewById(ViewIds.llWishLayout);
            viewpager_wish = rootView.findViewById(ViewIds.viewpager_wish);
            viewpager_wish.setItemAnimator(null);

            // Pages scale between 0.8 and 1.1 as they move. Auto scroll stays off until showWishes
            // receives more than one wish.
            ScaleTransformer.Builder transformerBuilder = new ScaleTransformer.Builder();
            transformerBuilder.setMaxScale(1.1f);
            transformerBuilder.setMinScale(0.8f);
            viewpager_wish.setItemTransformer(transformerBuilder.build());
            viewpager_wish.setAutoScrollEnabled(false);

        }
    }

    /**
     * Inserts a rank 0 content row at the first non-header index and scrolls to the top. With the
     * featured and sort rows and no error, that index is 2. getHeaderCount depends only on the
     * flags and the error state, so both calls give the same index.
     */
    public final void addContentFeed(Content content) {
        try {
            UnifiedFeed contentFeed = new UnifiedFeed();
            if (feedItems != null && content != null) {
                contentFeed.setRank(0);
                contentFeed.setContent(content);
                feedItems.add(getHeaderCount(), contentFeed);
                feedAdapter.notifyItemInserted(getHeaderCount());
            }

            // Scrolls and expands the app bar even when nothing was inserted.
            rvUnifiedFeed.scrollToPosition(0);
            appBar.setExpanded(true);

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Sub-menu choice from the action sheet adapter. The popup and its adapter are dropped first,
     * but subMenus is kept, so position still indexes the entries that were shown. Entries with id
     * 0 are not opened.
     */
    @Override
    public void onPositionChanged(int position) {

        try {

            if (subMenuPopup != null) {
                subMenuPopup.dismiss();
                subMenuPopup = null;
            }

            if (subMenuAdapter != null) {
                subMenuAdapter = null;
            }

            if (subMenus != null && subMenus.size() > position) {
                AppMenu menu = subMenus.get(position);
                if (menu != null) {
                    if (menu.getId() != 0) {

                        openMenuItem(menu, false);

                    }

                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Shows the sort header in the given list, but only when the header exists, a sort is selected
     * and there is more than one option. sortHeaderVisible decides between showing the icon with
     * the raw label as title and hiding the icon. Here the title is the raw label, not the
     * formatted text that addSortHeader set. The row at the same index is then pushed to the
     * adapter.
     */
    public final void applySortHeader(ArrayList<UnifiedFeed> socialFeedItems) {
        try {
            if (hasSortItem) {

                if (selectedSort != null) {
                    if (sorts != null && sorts.size() > 1) {
                        socialFeedItems.get(sortHeaderPosition).getHeader().setVisibility(View.VISIBLE);

                        if (sortHeaderVisible) {

                            socialFeedItems.get(sortHeaderPosition).getHeader().setIconVisibility(View.VISIBLE);

                            if (selectedSort != null && !TextUtils.isEmpty(selectedSort.getLabel())) {
                                String label = selectedSort.getLabel();
                                socialFeedItems.get(sortHeaderPosition).getHeader().setTitle(label);
                            }
                        } else {

                            socialFeedItems.get(sortHeaderPosition).getHeader().setIconVisibility(View.GONE);
                        }

                        if (feedAdapter != null) {
                            feedAdapter.updateItem(sortHeaderPosition, socialFeedItems.get(sortHeaderPosition));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Handles service 14 results. The row takes the translated text and is marked selected only
     * when the response is selected and has non-empty translated text. Every other case, including
     * a null response or null data, marks the row not selected.
     */
    public final void applyFeedVideo(int position, BaseModel<SocialFeedDataModel> baseModel) {
        if (baseModel != null) {
            if (baseModel.getData() != null) {
                if (baseModel.getData().isSelected()) {
                    if (!TextUtils.isEmpty(baseModel.getData().getTranslatedText())) {
                        feedItems.get(position).getSocialFeedData().setTranslatedText(baseModel.getData().getTranslatedText());
                        feedItems.get(position).getSocialFeedData().buildTranslatedSpannable(getActivity(), true);
                        feedItems.get(position).getSocialFeedData().setSelected(true);
                    } else {
                        feedItems.get(position).getSocialFeedData().setSelected(false);
                    }
                } else {
                    feedItems.get(position).getSocialFeedData().setSelected(false);
                }
            } else {
                feedItems.get(position).getSocialFeedData().setSelected(false);
            }
        } else {
            feedItems.get(position).getSocialFeedData().setSelected(false);
        }
    }

    /**
     * Opens the sub-menu popup from view, using the subMenuAdapter that showSubMenus built. Any
     * popup already showing is dismissed first. The width is 90 percent of the screen width,
     * truncated, so 1080 px gives 972.
     */
    public final void showSubMenuPopup(View view, String color) {
        if (view != null) {

            try {
                LayoutInflater layoutInflater;

                int pwidth = (int) (Utilities.getWidth(getActivity()) * 0.9);

                if (subMenuPopup != null && subMenuPopup.isShowing()) {
                    subMenuPopup.dismiss();
                }

                subMenuPopup = new SubMenuPopup(getActivity(), pwidth);

                layoutInflater = getLayoutInflater();

                View v = layoutInflater.inflate(LayoutIds.view_submenus, null);

                LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getActivity());

                RecyclerView actionAbleMenuView = v.findViewById(ViewIds.rvSubMenus);

                actionAbleMenuView.setLayoutManager(rvLayoutManager);
                actionAbleMenuView.setAdapter(subMenuAdapter);
                subMenuPopup.setContentView(v);

                String pointerColor = color;

                if (subMenus != null) {
                    if (subMenus.size() == 1) {
                        if (subMenus.get(0).getDisplayType() == 2 || subMenus.get(0).getDisplayType() == 3) {
                            // With a single sub-menu of display type 2 or 3, the pointer is drawn
                            // white instead of in the menu color. The mask drops the alpha byte
                            // before formatting, so a white of 0xFFFFFFFF becomes "#ffffff".
                            pointerColor = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(), ColorResources.white) & 0x00ffffff);
                        }
                    }
                }

                subMenuPopup.setPointer(popupPointer, pointerColor);

                subMenuPopup.showFrom(view);
                subMenuPopup.setAnimStyle(SubMenuPopup.AnimStyle.DEFAULT);

                subMenuPopup.setFocusable(true);
                subMenuPopup.update();

            } catch (Exception e) {
                Log(e);
            }
        }
    }

    /**
     * Opens the submissions list for the survey, passing the details under "survey_details" and no
     * shared-element transitions.
     */
    @Override
    public void onSubmitClicked(InteractionDetailsModel interactionDetailsModel) {
        ArrayList<kotlin.Pair<View, String>> elements = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelable("survey_details", interactionDetailsModel);
        listener.addSharedElements(SubmissionListFragment.newInstance(bundle), elements);
    }

    /**
     * Same as onSubmitClicked, but it opens the summary screen.
     */
    @Override
    public void onSummaryClicked(InteractionDetailsModel interactionDetailsModel) {
        ArrayList<kotlin.Pair<View, String>> elements = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelable("survey_details", interactionDetailsModel);
        listener.addSharedElements(SummaryFragment.newInstance(bundle), elements);
    }

    /**
     * Inserts a rank 8 post row below the header rows and scrolls to the top. getHeaderCount
     * returns at least 1, so the insert index is at least 1.
     */
    public final void addSocialFeedItem(SocialFeedDataModel model) {
        if (model != null) {
            try {
                UnifiedFeed socialFeedItem = new UnifiedFeed();
                if (feedItems != null) {
                    socialFeedItem.setRank(8);
                    socialFeedItem.attachSocialFeed(getActivity(), model);

                    if (getHeaderCount() > 0) {
                        feedItems.add(getHeaderCount(), socialFeedItem);
                        feedAdapter.notifyItemInserted(getHeaderCount());
                    } else {
                        feedItems.add(0, socialFeedItem);
                        feedAdapter.notifyItemInserted(0);
                    }
                }

                rvUnifiedFeed.scrollToPosition(0);
                appBar.setExpanded(true);

            } catch (Exception e) {
                Log(e);
            }
        }
    }

    /**
     * position, the menu's other fields and the own appStyle of the menu are not read here; only
     * the menu's child menus reach showSubMenus.
     */
    public final void showSubMenuFor(View view, AppMenu menu, AppStyle appStyle, int position) {
        try {
            showSubMenus(menu.getChildMenus(), appStyle, view);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Copies a like result (service 1) onto the row: count, liked state, button visibility,
     * loading off and pinned on. Liked users are replaced only when the response list is
     * non-empty; a null or empty list keeps the row's old users. The row is then broadcast with
     * action 1.
     */
    public final void applyFeedLoaded(int position, BaseModel<SocialFeedDataModel> baseModel) throws Exception {
        try {
            SocialFeedDataModel socialFeedData = baseModel.getData();
            feedItems.get(position).getSocialFeedData().setLikeCount(socialFeedData.getLikeCount());
            feedItems.get(position).getSocialFeedData().setLiked(socialFeedData.isLiked());
            feedItems.get(position).getSocialFeedData().setLikeButtonVisibility(socialFeedData.getLikeButtonVisibility());
            feedItems.get(position).getSocialFeedData().setLoading(false);
            feedItems.get(position).getSocialFeedData().setPinned(true);

            if (socialFeedData.getLikedUsers() != null) {
                if (!socialFeedData.getLikedUsers().isEmpty()) {
                    if (feedItems.get(position).getSocialFeedData().getLikedUsers() != null) {
                        feedItems.get(position).getSocialFeedData().getLikedUsers().clear();
                    } else {
                        feedItems.get(position).getSocialFeedData().setLikedUsers(new ArrayList<>());
                    }

                    feedItems.get(position).getSocialFeedData().getLikedUsers().addAll(socialFeedData.getLikedUsers());
                }
            }

            broadcastSocialFeedUpdate(feedItems.get(position).getSocialFeedData(), 1);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Runs DelayedMenuTask after 300 ms on a new Timer's own background thread, not on the main
     * thread. Timer(false) makes that thread non-daemon.
     */
    public final void showMenuOverlayDelayed(View view, AppMenu menu, final AppStyle appStyle, final int position) {
        Timer timer = new Timer(false);
        timer.schedule(new DelayedMenuTask(this, position, menu, appStyle, view), 300L);
    }

    /**
     * On success the row is broadcast with action 6 before it is marked flagged locally, and then
     * a toast confirms. A failed response changes nothing.
     */
    public final void applyFeedFlagged(int position, BaseModel<SocialFeedDataModel> baseModel) throws Exception {
        if (baseModel.isSuccessful()) {
            broadcastSocialFeedUpdate(feedItems.get(position).getSocialFeedData(), 6);
            feedItems.get(position).getSocialFeedData().setFlagged(true);
            Toast.makeText(getActivity(), getString(StringResources.post_flagged), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same layout manager is passed for both of the listener's layout-manager arguments.
     */
    public final LinearEndlessScrollListener createScrollListener(LinearLayoutManager layoutManager) {
        return new HomeFeedScrollListener(this, layoutManager, layoutManager);
    }

    /**
     * Opens the detail screen by id. Type 7 goes to the recognition detail and every other type to
     * the generic content detail. Ignored while the tour is showing.
     */
    @Override
    public void onContentSelected(Content content, int position) {
        try {
            if (!OverlayHelper.overlayShowing) {
                ArrayList<kotlin.Pair<View, String>> elements = new ArrayList<>();
                if (content.getType() == 7) {
                    listener.addSharedElements(RecognitionDetailFragment.newInstanceForId(content.getId(), content.getType()), elements);
                } else {
                    listener.addSharedElements(ContentDetailFragment.newInstanceFromIds(content.getId(), content.getType()), elements);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Hiding does nothing when the button is already GONE, so the fade-out is not replayed.
     * Showing always sets VISIBLE and replays the fade-in.
     */
    public final void animateFabHide(FloatingActionButton fab, boolean hide) {
        try {
            if (hide) {
                if (fab.getVisibility() != View.GONE) {
                    fab.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimResources.fadeout);
                    animation.reset();
                    fab.clearAnimation();
                    fab.startAnimation(animation);
                }
            } else {
                fab.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimResources.fadein);
                animation.reset();
                fab.clearAnimation();
                fab.startAnimation(animation);
            }
        } catch (Resources.NotFoundException e) {
            Log(e);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Fills the wish strip with a new adapter and starts from the first wish. Auto scroll and
     * infinite looping turn on only with two or more wishes. A single wish stays still, and a null
     * or empty list hides the strip.
     */
    public final void showWishes(List<Content> wishes) {
        if (wishes != null && wishes.size() > 0) {
            topWishLayout.setVisibility(View.VISIBLE);
            WishAdapter wishAdapter = new WishAdapter(getContext());
            wishAdapter.setItems(wishes);
            wishAdapter.setOnViewPagerItemClickListener(new WishItemClickListener(this));
            viewpager_wish.setAdapter(wishAdapter);
            viewpager_wish.setCurrentItem(0);
            wishAdapter.notifyDataSetChanged();
            if (wishes.size() > 1) {
                viewpager_wish.setAutoScrollEnabled(true);
                viewpager_wish.setInfinite(true);
            } else {
                viewpager_wish.setAutoScrollEnabled(false);
                viewpager_wish.setInfinite(false);
            }
        } else {
            topWishLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sort dialog result. Outside the tour, every call clears loadingMore and pageVisible, which
     * lets onRetry open the dialog again. The feed is rebuilt only when the chosen id differs from
     * the current one and no swipe refresh is running.
     */
    @Override
    public void onSortChanged(Sort sort, int position) {
        if (!OverlayHelper.overlayShowing) {
            loadingMore = false;
            pageVisible = false;
            if (sort != null) {
                try {
                    if (sort.getId() != selectedSort.getId() && !swipeLayout.isRefreshing()) {
                        selectedSort = sort;
                        // The option with the chosen id takes the chosen sort's own selected flag,
                        // and every other option is cleared.
                        for (Sort item : sorts) {
                            if (item.getId() == selectedSort.getId()) {
                                item.setSelected(selectedSort.isSelected());
                                continue;
                            }
                            item.setSelected(false);
                        }
                        feedOffset = 0;
                        if (feedAdapter.hasError()) {
                            feedAdapter.clearError();
                        }
                        // Removes every row after the header rows in place. With 2 header rows and
                        // 20 rows, rows 2 to 19 go and 2 remain. The first page for the new sort
                        // is then requested.
                        feedItems.subList(getHeaderCount(), feedItems.size()).clear();
                        viewModel.loadFeeds(buildFeedParams());
                        feedAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log(e);
                }
            }
        }
    }

    public void updateFeedContent(int position, Content content) throws Exception {
        try {
            feedItems.get(position).setContent(content);
            feedAdapter.updateItem(position, feedItems.get(position));
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Sends the post on the action that socialFeedReceiver is registered for, so this fragment
     * receives its own broadcast; selfBroadcast is set first to mark it. Callers here use action 1
     * for likes, 5 for removal and 6 for flagging.
     */
    public final void broadcastSocialFeedUpdate(SocialFeedDataModel socialFeedDataModel, int action) {
        try {
            selfBroadcast = true;
            Intent broadcastIntent = new Intent("social_feed_object_update_action");
            broadcastIntent.putExtra("extra_social_feed", socialFeedDataModel);
            broadcastIntent.putExtra("extra_social_feed_id", socialFeedDataModel.getId());
            broadcastIntent.putExtra("extra_social_feed_action", action);
            broadcastManager.sendBroadcast(broadcastIntent);

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Takes the popup colors from appStyle, falling back to the fixed defaults when appStyle is
     * null or the getter checked before each step returns null. It then refills subMenus in place
     * with the children and builds a fresh action sheet adapter over that list. Finally it opens
     * the popup, whose pointer takes the background color.
     */
    public final void showSubMenus(ArrayList<AppMenu> childs, AppStyle appStyle, View view) throws Exception {
        String backgroundColor = "#ffffff";
        String foregroundColor = "#007FFF";

        String textColor = "#ffffff";
        String accentColor = "#000000";

        if (appStyle != null) {
            if (appStyle.getMenuColor() != null) {
                backgroundColor = appStyle.getMenuBackgroundColor();
            }

            if (appStyle.getMenuForegroundColor() != null) {
                foregroundColor = appStyle.getMenuForegroundColor();
            }

            if (appStyle.getMenuForegroundColor() != null) {
                textColor = appStyle.getMenuTextColor();
            }

            if (appStyle.getMenuBackgroundColor() != null) {
                accentColor = appStyle.getMenuAccentColor();
            }
        }

        // Cleared even when childs is null, in which case the popup opens with no entries.
        subMenus.clear();

        if (childs != null) {
            if (!childs.isEmpty()) {
                subMenus.addAll(childs);
            }
        }

        subMenuAdapter = new ActionSheetAdapter(getActivity(), subMenus);
        subMenuAdapter.setListener(this);
        subMenuAdapter.setStyleColors(foregroundColor, backgroundColor, textColor, accentColor);
        showSubMenuPopup(view, backgroundColor);
    }

    /**
     * Type 14 requests the camera permission instead of opening the item. Every other type goes to
     * HubAppHelper, with fromMainMenu telling it whether the tap came from the main menu.
     */
    public final void openMenuItem(AppMenu menuItem, boolean fromMainMenu) throws Exception {
        if (menuItem.getType() != 14) {
            HubAppHelper.openMenuItem(getActivity(), listener, menuItem, fromMainMenu);
        } else {
            PermissionUtils.requestCamera(this);
        }
    }

    /**
     * Routes a social action result by service id: 1 is a like, 5 a removal, 6 a flag and 14
     * translated text. Except after a removal, the row is bound again afterwards; removeFeedItem
     * already notifies the adapter of the removed index. Other ids are ignored.
     */
    @Override
    public void onDataLoaded(int position, int serviceId, BaseModel<SocialFeedDataModel> baseModel) {
        try {
            if (serviceId == 1) {
                applyFeedLoaded(position, baseModel);
                feedAdapter.updateItem(position, feedItems.get(position));
            } else if (serviceId == 5) {
                removeFeedItem(position, baseModel);
            } else if (serviceId == 6) {
                applyFeedFlagged(position, baseModel);
                feedAdapter.updateItem(position, feedItems.get(position));
            } else if (serviceId == 14) {
                applyFeedVideo(position, baseModel);
                feedAdapter.updateItem(position, feedItems.get(position));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Applies the liked and loading state to the row and binds it again. Only service 1 is
     * handled, and failures go to printStackTrace rather than Log.
     */
    @Override
    public void onStateChanged(int position, int serviceId, boolean liked, boolean loading) {

        if (serviceId == 1) {
            try {
                feedItems.get(position).getSocialFeedData().setLiked(liked);
                feedItems.get(position).getSocialFeedData().setPinned(true);
                feedItems.get(position).getSocialFeedData().setLoading(loading);
                feedAdapter.updateItem(position, feedItems.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The broadcast goes out first, while the row still holds its post. Then the row is removed,
     * and the rows after it shift up one index.
     */
    public final void removeFeedItem(int position, BaseModel<SocialFeedDataModel> baseModel) throws Exception {
        if (baseModel.isSuccessful()) {
            broadcastSocialFeedUpdate(feedItems.get(position).getSocialFeedData(), 5);
            feedItems.remove(position);
            feedAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Closes the action menu, then acts on the tapped action. Type 9 opens the story composer and
     * 12 the recognition composer. 15 opens the post composer for a result with request code 9,
     * which onActivityResult handles. Any other type goes to openMenuItem as a main-menu tap.
     */
    @Override
    public void onMenuClick(String targetLayoutId, AppMenu menu) {
        closeActionMenu();

        if (menu != null) {
            switch (menu.getType()) {
                case 9:
                    Intent storyIntent = new Intent(getActivity(), HEPostStory.class);
                    // The key is the value of Intent.EXTRA_TITLE.
                    storyIntent.putExtra("android.intent.extra.TITLE", menu.getLabel());
                    startActivity(storyIntent);
                    break;

                case 12:
                    try {
                        if (getActivity() != null) {
                            Intent postIntent = new Intent(getActivity(), HEPostRecognition.class);
                            postIntent.putExtra("android.intent.extra.TITLE", menu.getLabel());
                            getActivity().startActivity(postIntent);
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                    break;
                case 15:
                    PostFeedActivityNew.launchForResult(this, menu.getLabel(), 9);
                    break;

                default:
                    try {
                        openMenuItem(menu, true);
                    } catch (Exception e) {
                        Log(e);
                    }
                    break;
            }
        }

    }

    /**
     * isFeatured true hides the button; false shows it, but only when the overlay visibility
     * setting is VISIBLE, so otherwise the add button stays hidden. Hiding skips a button that is
     * already GONE.
     */
    public final void animateFabVisibility(FloatingActionButton fab, boolean isFeatured) {
        try {
            if (isFeatured) {
                if (fab.getVisibility() != View.GONE) {
                    fab.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimResources.fadeout);
                    animation.reset();
                    fab.clearAnimation();
                    fab.startAnimation(animation);
                }
            } else {
                if (AppUtils.getOverlayVisibility(getActivity()) == View.VISIBLE) {
                    fab.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimResources.fadein);
                    animation.reset();
                    fab.clearAnimation();
                    fab.startAnimation(animation);
                }
            }
        } catch (Resources.NotFoundException e) {
            Log(e);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Dispatches feed row events by type: 8 opens a post, 0 opens content, 17 and 23 request a
     * share, and 16 opens a profile. 1 replaces a row's content, 26 runs EventDispatchTask on the
     * UI thread, and 18 reloads. 3 asks to add an event to the calendar, 20 opens a leaderboard,
     * 21 opens survey results, 19 edits a post, 9 opens an interaction and 22 opens a channel
     * feed. key is cast to the type each event expects; only type 22 checks it first.
     */
    @Override
    public void onItemChanged(int type, Object key, int position) {
        ArrayList<kotlin.Pair<View, String>> elements;
        SocialFeedDataModel socialFeedDataModel;

        if (type == 8) {
            try {
                socialFeedDataModel = (SocialFeedDataModel) key;
                elements = new ArrayList<>();
                listener.addSharedElements(SocialFeedDetailsFragment.newInstance2(getActivity(), socialFeedDataModel, socialFeedDataModel.getId(), position, true), elements);
            } catch (Exception e) {
                try {
                    Log(e);
                } catch (Exception e1) {
                    Log(e1);
                }
            }
        } else if (type == 0) {
            try {
                Content content = (Content) key;
                elements = new ArrayList<>();

                if (content.getType() == 7) {
                    listener.addSharedElements(RecognitionDetailFragment.newInstance(content), elements);
                } else {
                    listener.addSharedElements(ContentDetailFragment.newInstanceFromContent(content), elements);
                }

            } catch (Exception e) {
                try {
                    Log(e);
                } catch (Exception e1) {
                    Log(e1);
                }
            }
        } else {
            try {
                if (type == 17) {
                    // Share by Content key: pendingEventFlag is false, and the content stays
                    // readable through getSelectedContent.
                    pendingEventFlag = false;

                    sharedContent = (Content) key;

                    homeViewModel.shareContent(sharedContent.getId());
                } else if (type == 23) {
                    pendingEventFlag = true;
                    sharePosition = position;

                    // The share id comes from the kind of row: rank 8 is a post, rank 0 content
                    // and rank 9 an interaction. Any other rank shares id 0.
                    int id = 0;

                    if (feedItems.get(position).getRank() == 8) {
                        id = feedItems.get(position).getSocialFeedData().getId();
                    } else if (feedItems.get(position).getRank() == 0) {
                        id = feedItems.get(position).getContent().getId();
                    } else if (feedItems.get(position).getRank() == 9) {
                        id = feedItems.get(position).getInteraction().getId();
                    }

                    homeViewModel.shareContent(id);

                } else if (type == 16) {
                    try {
                        elements = new ArrayList<>();
                        listener.addSharedElements(ProfileFragment.newInstanceForActivity(getActivity(), (Integer) key, false), elements);
                    } catch (Exception e) {
                        Log(e);
                    }
                } else if (type == 1) {

                    try {
                        updateFeedContent(position, (Content) key);
                    } catch (Exception e) {
                        Log(e);
                    }

                } else if (type == 26) {
                    // runOnUiThread runs the task at once when already on the UI thread; otherwise
                    // it posts the task there.
                    getActivity().runOnUiThread(new EventDispatchTask(this, key));
                } else if (type == 18) {
                    reload();
                } else if (type == 3) {
                    // The content is kept for onPermissionGranted request 3. This fragment is
                    // passed as the dialog listener, and its onConfirm requests the calendar
                    // permission.
                    calendarContent = (Content) key;

                    AppUtils.showConfirmDialog(getContext(), this, getContext().getResources().getString(StringResources.alert), getContext().getResources().getString(StringResources.calendar_event_alert_message, calendarContent.getTitle()), getContext().getResources().getString(StringResources.yes), getContext().getResources().getString(StringResources.cancel));

                } else if (type == 20) {
                    InteractionDetailsModel interactionDetailsModel = (InteractionDetailsModel) key;
                    elements = new ArrayList<>();
                    listener.addSharedElements(LeaderBoardFragment.newInstance(interactionDetailsModel.getId(), interactionDetailsModel.getTitle()), elements);
                } else if (type == 21) {
                    InteractionDetailsModel interactionDetailsModel = (InteractionDetailsModel) key;

                    // With both summary and submissions enabled, the user picks in SurveyDialog.
                    // With only one enabled, that screen opens directly; with neither, or with no
                    // result settings, nothing opens.
                    if (interactionDetailsModel != null && interactionDetailsModel.getShowResultToUser() != null && interactionDetailsModel.getShowResultToUser().isSummaryEnabled() && interactionDetailsModel.getShowResultToUser().isSubmissionEnabled()) {
                        SurveyDialog surveyDialog = new SurveyDialog(getActivity(), this, interactionDetailsModel);
                        surveyDialog.show();
                    } else {
                        if (interactionDetailsModel != null && interactionDetailsModel.getShowResultToUser() != null && interactionDetailsModel.getShowResultToUser().isSummaryEnabled()) {
                            onSummaryClicked(interactionDetailsModel);
                        } else {
                            if (interactionDetailsModel != null && interactionDetailsModel.getShowResultToUser() != null && interactionDetailsModel.getShowResultToUser().isSubmissionEnabled()) {
                                onSubmitClicked(interactionDetailsModel);
                            }
                        }
                    }

                } else if (type == 19) {

                    socialFeedDataModel = (SocialFeedDataModel) key;

                    // The edit result comes back under request code 555, with position sent back,
                    // and onActivityResult handles it. The channel argument is the post's channel,
                    // or null when it has none.
                    PostFeedActivityNew.launchForEdit(this, 555, socialFeedDataModel, position,
                            socialFeedDataModel.getChannel() != null && socialFeedDataModel.getChannel() != null ? socialFeedDataModel.getChannel() : null, true);

                } else if (type == 9) {
                    InteractionDetailsModel model = (InteractionDetailsModel) key;
                    HubAppHelper.openInteraction(getActivity(), model);
                } else if (type == 22) {
                    try {
                        // Only a post with a channel opens the channel feed; any other key is
                        // ignored.
                        if (key instanceof SocialFeedDataModel) {
                            if (((SocialFeedDataModel) key).getChannel() != null) {
                                elements = new ArrayList<>();
                                listener.addSharedElements(SocialFeedFragment.newInstanceForChannel(((SocialFeedDataModel) key).getChannel()), elements);
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public void onLoadStart() throws Exception {
    }

    /**
     * This fragment is the confirm dialog's listener for calendar events (onItemChanged type 3).
     */
    @Override
    public void onConfirm() {
        PermissionUtils.requestCalendar(this);
    }

    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onPostLoad() throws Exception {
    }

    // Advances the featured pager every five seconds until paused.
    class RefreshTicker implements Runnable {

        /**
         * pause sets this and resume clears it; run checks it first.
         */
        public boolean paused = false;

        public RefreshTicker() {
        }

        public final void pause() {
            paused = true;
        }

        public final void resume() {
            paused = false;
        }

        @Override
        public void run() {
            if (paused) {
                return;
            }
            feedAdapter.enableViewPagerHandler();

            refreshHandler.postDelayed(refreshTicker, 5000L);
        }
    }

    // Accessors used by the observers, receivers, listeners and tasks of this screen.
    public static ArrayList<UnifiedFeed> getFeedItems(HomeFragment fragment) {
        return fragment.feedItems;
    }

    /**
     * isPendingUpdate and isUpdatePending read the same selfBroadcast flag, and the two setters
     * below both write it.
     */
    public static boolean isPendingUpdate(HomeFragment fragment) {
        return fragment.selfBroadcast;
    }

    public static void setPendingUpdate(HomeFragment fragment, boolean pending) {
        fragment.selfBroadcast = pending;
    }

    public static boolean isUpdatePending(HomeFragment fragment) {
        return fragment.selfBroadcast;
    }

    public static void setUpdatePending(HomeFragment fragment, boolean pending) {
        fragment.selfBroadcast = pending;
    }

    /**
     * New items go right below the header rows (featured and sort headers).
     */
    public static int getInsertPosition(HomeFragment fragment) {
        return fragment.getHeaderCount();
    }

    /**
     * getPresenter and getRefreshLayout both return the swipe layout.
     */
    public static SwipeRefreshLayout getPresenter(HomeFragment fragment) {
        return fragment.swipeLayout;
    }

    public static SwipeRefreshLayout getRefreshLayout(HomeFragment fragment) {
        return fragment.swipeLayout;
    }

    /**
     * showLoader and hideLoader come from the base fragment. The survey and circular pairs below
     * both use its loading dialog.
     */
    public static void showLoadingIndicator(HomeFragment fragment) {
        fragment.showLoader();
    }

    public static void hideLoadingIndicator(HomeFragment fragment) {
        fragment.hideLoader();
    }

    public static void showSurveyLoading(HomeFragment fragment) {
        fragment.showLoadingDialog();
    }

    public static void hideSurveyLoading(HomeFragment fragment) {
        fragment.hideLoadingDialog();
    }

    public static void showCircularLoading(HomeFragment fragment) {
        fragment.showLoadingDialog();
    }

    public static void hideCircularLoading(HomeFragment fragment) {
        fragment.hideLoadingDialog();
    }

    public static HomeFeedAdapter getFeedAdapter(HomeFragment fragment) {
        return fragment.feedAdapter;
    }

    public static HomeFeedAdapter getAdapter(HomeFragment fragment) {
        return fragment.feedAdapter;
    }

    public static HomeFeedAdapter getContentAdapter(HomeFragment fragment) {
        return fragment.feedAdapter;
    }

    /**
     * reload does nothing unless the feed has no real rows or shows an error.
     */
    public static void refreshState(HomeFragment fragment) {
        fragment.reload();
    }

    /**
     * sendPollRequest acts only while feedOffset is 0.
     */
    public static void refreshPollState(HomeFragment fragment) {
        fragment.sendPollRequest();
    }

    public static boolean isMenuOpen(HomeFragment fragment) {
        return fragment.actionMenuOpen;
    }

    public static void closeMenu(HomeFragment fragment) {
        fragment.closeActionMenu();
    }

    /**
     * Only clears the pending flag. It neither clears overlayShowing nor restarts the ticker.
     */
    public static void onOverlayDismissed(HomeFragment fragment) {
        fragment.overlayPending = false;
    }

    public static ShimmerFrameLayout getShimmerLayout(HomeFragment fragment) {
        return fragment.shimmerLayoutFeatured;
    }

    public static ArrayList<AppMenu> getMenuItems(HomeFragment fragment) {
        return fragment.menus;
    }

    public static void updateMenuAdapter(HomeFragment fragment) {
        if (fragment.menuAdapter != null) {
            fragment.menuAdapter.notifyDataSetChanged();
        }
    }

    public static boolean isMenuRefreshNeeded(HomeFragment fragment) {
        return fragment.menuAdapterStale;
    }

    /**
     * The stale flag is cleared first, because refreshMenus skips its notify while the flag is
     * set.
     */
    public static void applyPendingMenus(HomeFragment fragment) throws Exception {
        fragment.menuAdapterStale = false;
        fragment.refreshMenus();
    }

    public static LinearEndlessScrollListener getScrollHelper(HomeFragment fragment) {
        return fragment.scrollListener;
    }

    /**
     * Sets loadingMore to true, which keeps onRetry from opening the sort dialog until the flag is
     * cleared.
     */
    public static void clearFeedState(HomeFragment fragment) {
        fragment.loadingMore = true;
    }

    /**
     * getRecyclerView returns the feed list, while getFeedRecyclerView returns the horizontal menu
     * strip.
     */
    public static RecyclerView getRecyclerView(HomeFragment fragment) {
        return fragment.rvUnifiedFeed;
    }

    public static RecyclerView getFeedRecyclerView(HomeFragment fragment) {
        return fragment.rvHorizontalMenu;
    }

    public static Map<String, Object> getFeedParams(HomeFragment fragment) {
        return fragment.buildFeedParams();
    }

    public static FloatingActionButton getFloatingButton(HomeFragment fragment) {
        return fragment.fbAdd;
    }

    public static FloatingActionButton getFloatingButtonAlt(HomeFragment fragment) {
        return fragment.fbScrollTop;
    }

    public static void animateFabVisibility(HomeFragment fragment, FloatingActionButton fab, boolean isFeatured) {
        fragment.animateFabVisibility(fab, isFeatured);
    }

    public static void animateFabHide(HomeFragment fragment, FloatingActionButton fab, boolean hide) {
        fragment.animateFabHide(fab, hide);
    }

    public static boolean isFabDisplayed(HomeFragment fragment) {
        return fragment.fbAdd != null && fragment.fbAdd.getVisibility() == View.VISIBLE;
    }

    public static void showFabIfNeeded(HomeFragment fragment) {
        if (fragment.fbAdd != null) fragment.fbAdd.show();
    }

    public static void hideFabIfNeeded(HomeFragment fragment) {
        if (fragment.fbAdd != null) fragment.fbAdd.hide();
    }

    /**
     * Forwards the last visible row index to onFeedScrolled.
     */
    public static void updateSeenPosition(HomeFragment fragment, int seenPosition) throws Exception {
        fragment.onFeedScrolled(seenPosition);
    }

    public static void setLoadingFlag(HomeFragment fragment, boolean loading) {
        fragment.loadingMore = loading;
    }

    /**
     * Both of these layout-manager accessors return the menu strip's manager; getFeedLayoutManager
     * returns the feed's.
     */
    public static LinearLayoutManager getLayoutManager(HomeFragment fragment) {
        return fragment.menuLayoutManager;
    }

    public static LinearLayoutManager getLinearLayoutManager(HomeFragment fragment) {
        return fragment.menuLayoutManager;
    }

    public static int featuredIndexValue() {
        return featuredPosition;
    }

    /**
     * Reports pendingEventFlag, which onItemChanged types 17 and 23 set.
     */
    public static boolean isFeedItemSelected(HomeFragment fragment) {
        return fragment.pendingEventFlag;
    }

    public static Content getSelectedContent(HomeFragment fragment) {
        return fragment.sharedContent;
    }

    public static int getSelectedPosition(HomeFragment fragment) {
        return fragment.sharePosition;
    }

    /**
     * Writes selectedMenuIndex, which refreshMenus uses to refill an open sub-menu popup.
     */
    public static void setSelectedPosition(HomeFragment fragment, int position) {
        fragment.selectedMenuIndex = position;
    }

    public static void setSelectedMenu(HomeFragment fragment, AppMenu menu) {
        fragment.selectedMenu = menu;
    }

    public static AnalyticsViewModel getShareViewModel(HomeFragment fragment) {
        return fragment.socialFeedViewModel;
    }

    public static View getMenuView(HomeFragment fragment) {
        return fragment.rlActionMenu;
    }

    public static SubMenuPopup getSubMenuPopup(HomeFragment fragment) {
        return fragment.subMenuPopup;
    }

    public static void showSubMenuOverlay(HomeFragment fragment, View view, AppMenu menu, AppStyle appStyle, int position) {
        fragment.showSubMenuFor(view, menu, appStyle, position);
    }

    public static void showMenuOverlay(HomeFragment fragment, View view, AppMenu menu, AppStyle appStyle, int position) {
        fragment.showMenuOverlayDelayed(view, menu, appStyle, position);
    }

    public static void showSubMenus(HomeFragment fragment, ArrayList<AppMenu> childs, AppStyle appStyle, View view) throws Exception {
        fragment.showSubMenus(childs, appStyle, view);
    }

    public static void openMenuItem(HomeFragment fragment, AppMenu menuItem, boolean fromMainMenu) throws Exception {
        fragment.openMenuItem(menuItem, fromMainMenu);
    }

    /**
     * These eight static accessors all return the same viewModel instance.
     */
    public static HomeFeedViewModel getFeedViewModel(HomeFragment fragment) {
        return fragment.viewModel;
    }

    public static HomeFeedViewModel getChannelViewModel(HomeFragment fragment) {
        return fragment.viewModel;
    }

    public static HomeFeedViewModel getDashboardViewModel(HomeFragment fragment) {
        return fragment.viewModel;
    }

    public static HomeFeedViewModel getDashboardViewModelAlt(HomeFragment fragment) {
        return fragment.viewModel;
    }

    public static HomeFeedViewModel getFilterViewModel(HomeFragment fragment) {
        return fragment.viewModel;
    }

    public static HomeFeedViewModel getMenuViewModel(HomeFragment fragment) {
        return fragment.viewModel;
    }

    public static HomeFeedViewModel getFeedsViewModel(HomeFragment fragment) {
        return fragment.viewModel;
    }

    public static HomeFeedViewModel getItemViewModel(HomeFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Each of these logging helpers forwards the error to Log on the given fragment.
     */
    public static void reportFeedError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logJsonError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportUpdateError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logMenuError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logScrollError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logLoadMoreError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logScrollError2(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logShareError(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logException(HomeFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static AppStyle getAppStyle(HomeFragment fragment) {
        return fragment.appStyle;
    }

    public static boolean isDataLoaded(HomeFragment fragment) {
        return fragment.isLoaded();
    }

    public LinearLayoutManager getFeedLayoutManager() {
        return feedLayoutManager;
    }

    /**
     * Only stores the value; the next onFeedScrolled call overwrites it.
     */
    public void setLastVisiblePosition(int position) {
        lastVisiblePosition = position;
    }

    public void logLastVisibleError(Throwable e) {
        Log(e);
    }

    /**
     * Same as onRefresh; it does not show the swipe spinner.
     */
    public void refreshFeed() {
        onRefresh();
    }

    public HomeFeedAdapter getFeedAdapter() {
        return feedAdapter;
    }

    // Members the feed observers use.
    public SwipeRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    public HomeFeedAdapter getContentAdapter() {
        return feedAdapter;
    }

    public HomeFeedViewModel getDashboardViewModel() {
        return viewModel;
    }

    public ArrayList<UnifiedFeed> getFeeds() {
        return feedItems;
    }

    /**
     * Hands the list to the adapter again, so it draws the fragment's current list.
     */
    public void setFeeds(ArrayList<UnifiedFeed> feeds) {
        // Updates only the sort header row of the given list through applySortHeader, which also
        // binds that row again in the adapter.
        applySortHeader(feeds);
    }

    /**
     * Current paging offset, where 0 means the first page.
     */
    public int getPageOffset() {
        return feedOffset;
    }

    /**
     * Feed rows start below the header rows (featured and sort headers).
     */
    public int getFeedStartIndex() {
        return getHeaderCount();
    }

    /**
     * A first page shows the newest posts, so the "new posts" button and the tab badge go away.
     */
    public void clearFeedFlags() {
        if (btnNewPostsAvailable != null) btnNewPostsAvailable.setVisibility(View.GONE);
        if (getActivity() instanceof DashboardActivity) ((DashboardActivity) getActivity()).setTabBadgeVisible(0, false);
    }

    /**
     * The overlay tour deferred by showOverlayTour while loads were running.
     */
    public boolean hasPendingRefresh() {
        return overlayPending;
    }

    public void applyPendingRefresh() {
        // The flag is cleared first; if loads are still running, showOverlayTour sets it again.
        overlayPending = false;
        showOverlayTour();
    }

    public void logRefreshError(Throwable e) {
        Log(e);
    }

    public void logLoadError(Throwable e) {
        Log(e);
    }

    public void logUnexpectedError(Throwable e) {
        Log(e);
    }
}
