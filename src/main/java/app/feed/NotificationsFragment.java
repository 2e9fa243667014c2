/*
 * Shows the user's notifications in a recycler view with pull-to-refresh, paging on scroll,
 * swipe-to-delete, multi-select delete inside an action mode and a delete-all toolbar action.
 * onViewCreated builds the views and then subscribes a chain of observer classes to a
 * NotificationViewModel and a DashboardViewModel; those observers work through the public fields
 * and helper methods here. The fragment, its adapter and the observers share the notifications and
 * selectedNotifications lists, so the adapter has to be pointed at the current lists before it
 * redraws. Deletions are collected into pendingDeleteIds and sent as one request model, while read
 * tracking sends each newly reached slice of the list once, bounded by lastSentCount. Tapping an
 * item loads content, fetches details or refreshes the dashboard badges, and campaign items and
 * actions are routed by their type string to the matching screen or helper.
 */
package app.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.about.ReferralFragment;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.permission.PermissionUtils;
import app.content.detail.ContentDetailFragment;
import app.content.detail.RecognitionDetailFragment;
import app.dashboard.list.NotificationAdapter;
import app.dashboard.viewmodel.DashboardViewModel;
import app.dashboard.viewmodel.NotificationViewModel;
import app.dashboard.viewmodel.NotificationViewModelFactory;
import app.error.AppException;
import app.error.ErrorType;
import app.error.NotificationException;
import app.helpers.AppUtils;
import app.interactions.callbacks2.ItemChangeListener;
import app.overlay.OverlayHelper;
import app.overlay.OverlayItem;
import app.swipe.listener.SwipeListener;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.rewards.claim.ClaimedRewardDetailsFragment;
import app.rewards.claim.TangoRewardFragment;
import app.settings.notifications.configure.NotificationSettingsFragment;
import app.theme.ThemeUtils;
import app.tracker.sync.NotificationTrackerPresenter;
import app.util.AppSettings;
import survey.profile.RecyclerItemClickListener;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cybenex.app.model.AppReferral;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.notificationmodels.ARScan;
import com.cybenex.dashboard.newmodels.notificationmodels.Notification;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteRequestModel;
import com.cybenex.dashboard.newmodels.notificationmodels.Weblink;
import com.cybenex.notifications.views.ActionGridView;
import com.cybenex.socialfeed.models.FeedVideoItem;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is itself the refresh, swipe, item-change and action-grid listener, so the adapter
 * and the grid call straight back into the methods below.
 */
public class NotificationsFragment extends BaseFragment<NotificationViewModel> implements
        SwipeRefreshLayout.OnRefreshListener, SwipeListener, ItemChangeListener, ActionGridView.ActionGridListener {

    public RecyclerView rvNotifications;
    public ArrayList<Notification> notifications;
    public NotificationAdapter adapter;
    /**
     * One past the highest position reported to markReadUpTo; with lastSentCount it bounds the
     * next slice sent for read tracking.
     */
    public int loadedCount = 0;
    public NotificationTrackerPresenter markReadViewModel;
    /**
     * Exclusive end of the last slice handed to the tracker. It starts at 0, since loadedCount is
     * still 0 here, and it is reset to 0 on refresh and whenever the fragment is shown again, so
     * tracking starts over.
     */
    public int lastSentCount = loadedCount;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;
    public SwipeRefreshLayout swipeLayout;
    public Toolbar toolbar;
    /**
     * Built during field initialisation with a reference to this fragment, before any view exists.
     */
    public ActionMode.Callback actionModeCallback = new SelectionActionModeCallback(this);
    public ActionMode actionMode;

    public int pos;
    public AlertDialog confirmDialog;
    /**
     * Static, so every instance reads and writes the same flag; it is passed on when selection is
     * redrawn and is checked in removeSelected.
     */
    public static boolean selectionEnabled;
    /**
     * Ids for the next delete request, appended by swipe removal and by collectSelectedIds.
     */
    public List<Integer> pendingDeleteIds;
    public ArrayList<Notification> selectedNotifications;

    /**
     * Set by the delete-all toolbar action and cleared by a swipe removal; it picks both the
     * dialog message and the shape of the delete request.
     */
    public boolean deleteAll;
    public int clickedPosition;
    public Notification notification;

    public DashboardViewModel notificationViewModel;

    public LocalBroadcastManager localBroadcastManager;

    /**
     * Page index passed to fetchNotificationList; refresh sets it back to 0.
     */
    public int page=0;

    public NotificationsFragment() { }

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        return fragment;
    }


    @Override
    public Class<NotificationViewModel> getViewModelClass() {
        return NotificationViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory needs a live activity, so this must only be asked for while the fragment is
        // attached.
        return new NotificationViewModelFactory(getActivity().getApplication(),
                getActivity());
    }

    @Override
    public void applyCustomStyles() {
        // Each step checks for null because this can run before initViews3 has set toolbar and
        // swipeLayout; any failure is only logged.
        try {
            if (getActivity() != null && toolbar != null)
                ThemeUtils.initToolbarFromView(this, toolbar, getResources().getString(StringResources.notifications));


            if (swipeLayout != null)
                swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void showEnableDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        // The dialog is created from an empty builder and then filled in directly; both buttons
        // get listeners bound to this fragment.
        AlertDialog alertDialog = builder1.create();
        alertDialog.setTitle(StringResources.enable_notification);
        alertDialog.setMessage(getString(StringResources.enable_notification_message));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResources.str_continue), new ActivityDialogClickListener(this));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(StringResources.cancel), new DialogDismissListener(this));
        alertDialog.show();
    }

    /**
     * Runs only when both an activity and a view exist; otherwise every field set here stays null,
     * and the later methods that check for null skip their work.
     */
    public final void initViews3(View vw) throws Exception {
        if (getActivity() != null && vw != null) {

            toolbar = (Toolbar) vw.findViewById(ViewIds.app_bar);
            ThemeUtils.initToolbarFromView(this, toolbar, getResources().getString(StringResources.notifications));

            toolbar.setOnMenuItemClickListener(new NotificationToolbarMenuListener(this));

            localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            // This registration is undone in onDestroy; only local broadcasts with the action
            // "extra_user_edit_action" reach updateReceiver.
            localBroadcastManager.registerReceiver(updateReceiver, new IntentFilter("extra_user_edit_action"));

            swipeLayout = (SwipeRefreshLayout) vw.findViewById(ViewIds.swipe_container);
            swipeLayout.setOnRefreshListener(this);

            progressBar = (ProgressBar) view.findViewById(ViewIds.progress_bar);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.getIndeterminateDrawable().setColorFilter(getToolbarBackgroundColor(), PorterDuff.Mode.SRC_IN);
            }

            rvNotifications = (RecyclerView) vw.findViewById(ViewIds.rvNotifications);
            layoutManager = new LinearLayoutManager(getActivity());
            rvNotifications.setLayoutManager(layoutManager);
            // Paging is done by the scroll listener that createScrollListener returns.
            scrollListener = createScrollListener(layoutManager);

            rvNotifications.addOnScrollListener(scrollListener);

            // The three lists are created once, and the adapter receives these same references, so
            // adding to or removing from them is what the adapter shows after the next notify.
            notifications = new ArrayList<>();
            selectedNotifications = new ArrayList<>();
            pendingDeleteIds = new ArrayList<>();
            adapter = new NotificationAdapter(getActivity(), notifications, selectedNotifications,this, this);
            // The list starts outside selection mode; toggleSelection and refreshSelectionView
            // change it later.
            adapter.setSelectionMode(false);
            rvNotifications.setAdapter(adapter);

            // The read tracker is scoped to this fragment and receives the slices sent by
            // markReadUpTo.
            markReadViewModel = ViewModelProviders.of(this).get(NotificationTrackerPresenter.class);

            // Row touches go to ItemSelectionListener, which is bound to this fragment.
            rvNotifications.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvNotifications, new ItemSelectionListener(this)));
        }
    }


    public final void observeCampaignStatus(){

        // The view model's error LiveData is observed for as long as this fragment's lifecycle
        // lasts.
        viewModel.getErrorLiveData().observe(this, new NotificationErrorObserver(this));
    }
    public final void observeCampaignRewards(){
        // The view model's loading status goes to NotificationLoadingObserver.
        viewModel.getLoadingStatus().observe(this, new NotificationLoadingObserver(this));
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 4 is handled: it marks the greeting as shown and then opens the camera
        // if one is available. Any other code is ignored.
        switch (requestCode) {
            case 4:
                AppSettings.greetingShown = true;
                HubAppHelper.openCameraIfAvailable(getActivity());
                break;
        }
    }

    /**
     * When deleteAll is set, no ids are attached to the request; its deleteAll flag asks for every
     * notification of the user instead.
     */
    public final NotificationDeleteRequestModel buildDeleteRequest() throws Exception {
        NotificationDeleteRequestModel deleteRequestModel = new NotificationDeleteRequestModel();
        if (!deleteAll) {
            // The pending list itself is set on the request, so it must already hold every id to
            // delete when this runs.
            deleteRequestModel.setIds(pendingDeleteIds);
        } else {
            deleteRequestModel.deleteAll = true;
        }
        return deleteRequestModel;
    }

    public final void sendDeleteRequest() {
        try {
            // Building or sending the request only logs on failure; the outcome reaches
            // NotificationDeleteObserver through getDeleteResult.
            viewModel.deleteNotification(buildDeleteRequest());
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeUserLikes() {
        // The dashboard view model's content LiveData, which onItemChanged feeds through
        // loadContentItem, is handled by NotificationTodayWishObserver.
        notificationViewModel.contentLive().observe(this, new NotificationTodayWishObserver(this));
    }

    /**
     * Appends the id of each selected notification to pendingDeleteIds. Nothing is cleared here,
     * so ids that are already pending stay in the list.
     */
    public final void collectSelectedIds() {
        if (selectedNotifications != null && !selectedNotifications.isEmpty()) {
            for (Notification item : selectedNotifications) {
                pendingDeleteIds.add(item.getId());
            }
        }
    }

    public final void observeComments() {
        // Content errors from the dashboard view model go to ListIgnoreErrorObserver.
        notificationViewModel.contentError().observe(this, new ListIgnoreErrorObserver(this));
    }

    public final OverlayItem buildOverlayTip() {

        // A tip is built only while the "overlay_notification_config" preference reads false;
        // otherwise the method returns null.
        if (!AppSettings.readBoolean(getActivity(), "overlay_notification_config")) {
            OverlayItem overlayTip = new OverlayItem();
            overlayTip.setTitle(getResources().getString(StringResources.overlay_notifications_msg));
            overlayTip.setMessage(getResources().getString(StringResources.overlay_notification_config_msg));
            overlayTip.setPreferenceKey("overlay_notification_config");
            // This reads the same preference again, which was false at the check above.
            overlayTip.setShown(AppSettings.readBoolean(getActivity(), "overlay_notification_config"));
            // The tip is anchored to the settings action inside the toolbar, so the toolbar must
            // exist before this is called.
            overlayTip.setView(toolbar.findViewById(ViewIds.action_settings));

            return overlayTip;
        }

        return null;
    }

    public final void observeOverlayConfig() {
        // The delete result LiveData is handled by NotificationDeleteObserver, which is the reply
        // to sendDeleteRequest.
        viewModel.getDeleteResult().observe(this, new NotificationDeleteObserver(this));
    }

    @Override
    public void onRefresh() {
        try {
            // Resetting lastSentCount together with page means the first page fetched again is
            // tracked as unread-seen from its start.
            lastSentCount = 0;
            page = 0;
            viewModel.fetchNotificationList(page);
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeFeed() {
        // Details requested through fetchDetails in onItemChanged arrive here.
        viewModel.getDetails().observe(this, new NotificationDetailsObserver(this));
    }

    public final void observeMedia() {
        // Loading state drives ProgressStateObserver, separately from getLoadingStatus above.
        viewModel.getLoadingState().observe(this, new ProgressStateObserver(this));
    }

    /**
     * Worked example: with lastSentCount 0 and a call with 4, loadedCount becomes 5, and if the
     * list holds at least 5 items, items 0 to 4 are sent and lastSentCount becomes 5. A later call
     * with 3 gives 4, which is below 5, so nothing is sent. If the list is shorter than
     * loadedCount, nothing is sent and lastSentCount stays the same.
     */
    public final void markReadUpTo(int loadedCount) throws Exception {
        this.loadedCount = loadedCount + 1;
        if (notifications.size() >= this.loadedCount) {
            if (this.lastSentCount < this.loadedCount) {
                // subList returns a view backed by notifications, not a separate copy.
                List<Notification> notificationList = notifications.subList(this.lastSentCount, this.loadedCount);
                // lastSentCount is advanced before the tracker call, so a slice is handed over
                // only once even if that call throws.
                this.lastSentCount = this.loadedCount;
                markReadViewModel.trackNotifications(notificationList);
            }
        }
    }

    /**
     * Created with the fragment, so it already exists when initViews3 registers it.
     */
    public final BroadcastReceiver updateReceiver = new UserEditReceiver(this);

    public final void observeSurvey() {
        viewModel.getErrorEvents().observe(this, new ListErrorObserver(this));
    }

    public final void observeEvents() throws Exception {
        // Each emitted list goes to NotificationListObserver, which works on this fragment's list
        // and adapter.
        viewModel.getNotifications().observe(this,
                new NotificationListObserver(this));
    }

    /**
     * When there is a selection, each selected item is removed by equality. With no selection, the
     * whole list is cleared, but only when deleteAll is set; selectionEnabled alone changes
     * nothing. The adapter is not notified here.
     */
    public final void removeSelected() {
        try {
            if ((selectedNotifications != null && !selectedNotifications.isEmpty())) {
                for (Notification selItem : selectedNotifications) {
                    if (notifications != null && !notifications.isEmpty()) {
                        // remove(Object) drops the first element equal to the selected one.
                        notifications.remove(selItem);
                    }
                }
            } else if ((deleteAll || selectionEnabled)) {
                if (deleteAll) {
                    if (notifications != null && !notifications.isEmpty()) {
                        notifications.clear();
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Only a non-null, empty list switches to the error view; a null list does nothing.
     */
    public final void showEmptyState() {
        try {
            if (notifications != null) {
                if (notifications.isEmpty()) {
                    handleError(new NotificationException(ErrorType.ERROR_VIEW));
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void showDeleteDialog() {
        AlertDialog.Builder builder;
        // Lollipop and newer use the platform's Material light alert theme, while older versions
        // use the app's own dialog style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(),
                    android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            builder = new AlertDialog.Builder(getActivity(), StyleIds.Theme_AlertDialog);
        }
        // The message is either the delete-all text or a plural string picked by how many
        // notifications are selected; getQuantityString chooses the grammatical form, for example
        // for 1 as against 3.
        builder.setMessage(deleteAll ? getResources().getString(StringResources.delete_all_notifications) : getResources().getQuantityString(PluralsResources.numberOfNotificationsAvailable, selectedNotifications.size()))
                .setPositiveButton(getString(StringResources.yes), new DeleteConfirmListener(this))
                .setNegativeButton(getString(StringResources.no), new ClearSelectionClickListener(this));

        // Any earlier dialog is dismissed first, so only one confirmation is open at a time.
        if (confirmDialog != null)
            confirmDialog.dismiss();

        confirmDialog = builder.create();
        confirmDialog.setInverseBackgroundForced(true);
        // Touches outside do not cancel the dialog, so the user has to answer yes or no.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Works only while an action mode is active. It flips the notification at position in or out
     * of the selection and titles the mode with the count. Example: two selected, tap one of them,
     * and the title reads "1 selected"; tap it again, the count reaches 0, swipe is re-enabled and
     * the mode finishes.
     */
    public final void toggleSelection(int position) {
        if (actionMode != null) {
            if (notifications.size() >= position) {
                if (notifications.get(position) != null) {
                    if (selectedNotifications.contains(notifications.get(position))) {
                        selectedNotifications.remove(notifications.get(position));
                    } else {
                        selectedNotifications.add(notifications.get(position));
                    }

                    if (selectedNotifications.size() > 0) {
                        actionMode.setTitle(selectedNotifications.size() + " " + getString(StringResources.selected));
                    } else {
                        if (swipeLayout != null) {
                            swipeLayout.setEnabled(true);
                            swipeLayout.setActivated(true);
                        }

                        if (actionMode != null)
                            actionMode.finish();
                    }

                    // Redrawn with the static flag rather than the local state, so whatever the
                    // action-mode callback last set decides the adapter's mode.
                    refreshSelectionView(selectionEnabled);
                }
            }
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_notifications;
    }

    /**
     * The swipe layout's activated state is the opposite of selection mode; swipeLayout must not
     * be null here.
     */
    public final void setSwipeActivated(boolean selectionEnabled) {
        if (selectionEnabled) {
            swipeLayout.setActivated(false);
        } else {
            swipeLayout.setActivated(true);
        }
    }

    public final void refreshSelectionView(boolean selectionMode) {
        setSwipeActivated(selectionMode);
        adapter.setSelectionMode(selectionMode);
        // The adapter is pointed at the fragment's current lists before the full redraw, so a
        // reassigned field is picked up too.
        adapter.selectedNotifications = selectedNotifications;
        adapter.notifications = notifications;
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean isLoaded() {
        // True only for a non-null, non-empty list; reload relies on this to skip fetching.
        return notifications != null && !notifications.isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 10 does nothing; 104 opens notification settings once
        // the system reports notifications enabled; a scan result shows a toast when nothing was
        // parsed or its contents are empty.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    break;
                case 104:
                    if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                        ArrayList<kotlin.Pair<View, String>> sharedElems = new ArrayList<>();
                        listener.showFragment(NotificationSettingsFragment.newInstance(false), sharedElems);
                    }
                    break;

                case IntentIntegrator.REQUEST_CODE:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        if (TextUtils.isEmpty(result.getContents())) {
                            Toast.makeText(getActivity(), getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(StringResources.no_data_found), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment receives no options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            if (toolbar != null) {
                if (toolbar.getMenu() != null)
                    toolbar.getMenu().clear();

                if (notifications != null && !notifications.isEmpty()) {
                    toolbar.inflateMenu(MenuResources.menu_all_delete);
                    if (toolbar.getMenu() != null)
                        tintMenuIcons(toolbar.getMenu());
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }


    @Override
    public void onDestroy() {
        try {
            // This unregister is paired with the registration in initViews3; the check covers a
            // view that was never set up.
            if (localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(updateReceiver);
            }
        } catch (Exception e) {
            Log(e);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Utilities.e("Notification", hidden + "");
        // On being shown, the options menu is invalidated, the current page value is fetched again
        // and read tracking starts over from 0. On being hidden, any open selection mode is
        // finished.
        if (!hidden) {
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
            viewModel.fetchNotificationList(page);
            lastSentCount=0;
        }
        if (hidden) {
            if (actionMode != null)
                actionMode.finish();
        }

        try {
            if (!hidden) {
                if (getActivity() != null) {
                    if (toolbar != null) {
                        // If the toolbar has no visible items after being shown, the menu is
                        // rebuilt by calling onCreateOptionsMenu directly on the toolbar's menu.
                        if (toolbar.getMenu() == null || (toolbar.getMenu() != null && !toolbar.getMenu().hasVisibleItems())) {
                            Utilities.e("Notifications Fragment", "Menu was null.. Calling OnCreateOptionsMenu Again");
                            try {
                                getActivity().invalidateOptionsMenu();
                                onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
                            } catch (Exception e) {
                                Log(e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // deleteAll is set before the dialog, so both its message and the request cover every
        // notification; it stays set even when the list is empty and no dialog opens.
        if (id == ViewIds.action_all_delete) {
            deleteAll = true;
            if (notifications != null && !notifications.isEmpty()) {
                showDeleteDialog();
            }
        } else if (id == ViewIds.action_settings) {

            // Settings open directly when notifications are enabled at the system level; otherwise
            // the user is first asked to enable them.
            if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                ArrayList<kotlin.Pair<View, String>> sharedElems = new ArrayList<>();
                listener.showFragment(NotificationSettingsFragment.newInstance(false), sharedElems);
            } else {
                showEnableDialog();
            }
        }
        // Both branches fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    public final void showOverlayTutorial() {
        ArrayList<OverlayItem> items = new ArrayList<>();
        items.add(buildOverlayTip());
        if (!items.isEmpty())
            OverlayHelper.showUnseenOverlaySequence(getActivity(), items, ViewIds.targetLayout1, ViewIds.btnSkip1, new OverlayDismissListener(this));
    }

    public final void openCampaignAction(NotificationCampaignAction campaignAction) throws Exception {

        // The type string picks one of five handlers, and any other type does nothing. A null type
        // makes the string switch throw a NullPointerException, which propagates to the caller.
        switch (campaignAction.getType()) {
            case "scan":
                onScanClicked(campaignAction.getScan());
                break;
            case "video":
                onVideoClicked(campaignAction.getVideo());
                break;
            case "app-referral":
                onReferralClicked(campaignAction.getAppReferral());
                break;
            case "app-menu":
                onAppMenuClicked(campaignAction.getAppMenu());
                break;
            case "web-link":
                onWeblinkClicked(campaignAction.getWebLink());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: the language is set first so strings resolve in the saved locale, the
        // dashboard view model is fetched before observeUserLikes and observeComments use it, and
        // initViews3 builds the lists and adapter before any observer can write to them. The first
        // exception stops the remaining steps and is only logged.
        super.onViewCreated(view, savedInstanceState);
        try {
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
            notificationViewModel =
                    ViewModelProviders.of(NotificationsFragment.this).get(DashboardViewModel.class);
            // The view model outlives a turned screen; the posts it builds link to this activity.
            viewModel.activity = getActivity();
            initViews3(view);
            applyCustomStyles();
            observeCampaignRewards();
            observeSurvey();
            observeCampaignStatus();
            observeOverlayConfig();
            observeMedia();
            observeEvents();
            observeFeed();
            observeUserLikes();
            observeComments();
        } catch (Exception e) {
            Log(e);
        }
    }


    @Override
    public void reload() {
        // Fetches only when nothing is loaded yet, and it uses the current page value.
        if (!isLoaded()) {
            try {
                viewModel.fetchNotificationList(page);
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public void onItemChanged(int position, Object notification) {
        try {
            Notification notificationItem = (Notification) notification;
            clickedPosition = position;

            if (notificationItem.isActionExists()) {
                if (!TextUtils.isEmpty(notificationItem.getThreadId())) {
                    // thread ids of the form "m-<id>" point to a content item
                    Pattern regex = Pattern.compile("(m)-\\d");
                    Matcher regexMatcher = regex.matcher(notificationItem.getThreadId());
                    // find() matches "m-" followed by a digit anywhere in the id. For "m-42", the
                    // match is "m-4" and the replace yields "42", which is loaded as content.
                    if (regexMatcher.find()) {
                        // replace removes every "m-" in the string, not only a leading one.
                        String threadId = notificationItem.getThreadId().replace("m-", "");
                        notificationViewModel.loadContentItem(threadId);
                    } else {
                        viewModel.fetchDetails(notificationItem.getId());
                        // Details are still requested, but an empty list also switches to the
                        // error view.
                        if (notifications.size() == 0)
                            handleError(new AppException(ErrorType.ERROR_VIEW));
                    }
                } else {
                    viewModel.fetchDetails(notificationItem.getId());
                    if (notifications.size() == 0)
                        handleError(new AppException(ErrorType.ERROR_VIEW));
                }
            } else {
                resetDashboard();
            }
        } catch (Exception e) {
            Log(e);
        }
    }


    @Override
    public void onItemRemoved(int position) {
        try {
            if (notifications != null && !notifications.isEmpty()) {
                deleteAll = false;
                pos = position;
                if (notifications.get(pos) != null) {
                    notification = notifications.get(pos);
                    pendingDeleteIds.add(notification.getId());
                    if (notifications.size() >= pos) {
                        // The same index is removed from the shared list and then reported to the
                        // adapter.
                        notifications.remove(pos);
                        adapter.removeItem(pos);
                    }

                    sendDeleteRequest();

                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * A notification without an action opens nothing; the dashboard's badge counts are redrawn.
     */
    public final void resetDashboard() {
        // Badges are redrawn only when the host is a DashboardActivity; any other host is left
        // unchanged.
        if (getActivity() instanceof com.cybenex.dashboard.activities.DashboardActivity)
            com.cybenex.dashboard.activities.DashboardActivity.refreshBadges((com.cybenex.dashboard.activities.DashboardActivity) getActivity());
    }

    public final EndlessScrollListener createScrollListener(LinearLayoutManager layoutManager) {
        // The listener receives both the fragment and its layout manager.
        return new NotificationScrollListener(this,layoutManager);
    }



    /**
     * Routes by the item's type string to a screen or helper; unknown types do nothing. Content
     * and social items first look at their thread id codes; empty codes or codes that match
     * nothing open the item's detail screen instead.
     */
    public final void openCampaignItem(NotificationCampaignItem campaignItem) throws Exception {

        ArrayList<kotlin.Pair<View, String>> sharedElems = new ArrayList<>();
        switch (campaignItem.getType()) {
            case "content":
                if (!TextUtils.isEmpty(campaignItem.getContent().getThreadId())) {
                    // equalsIgnoreCase, so "C-COM" matches as well. The boolean passed on is true
                    // for the comment codes and false for the like codes.
                    if (campaignItem.getContent().getThreadId().equalsIgnoreCase("c-com")) {
                        AppUtils.openCommentsAndLikes(getActivity(), true, campaignItem.getContent());
                    } else if (campaignItem.getContent().getThreadId().equalsIgnoreCase("c-like")) {
                        AppUtils.openCommentsAndLikes(getActivity(), false, campaignItem.getContent());
                    } else if (campaignItem.getContent().getThreadId().equalsIgnoreCase("m-com")) {
                        AppUtils.openRecognitionComments(getActivity(), true, campaignItem.getContent());
                    } else if (campaignItem.getContent().getThreadId().equalsIgnoreCase("m-like")) {
                        AppUtils.openRecognitionComments(getActivity(), false, campaignItem.getContent());
                    } else {
                        // Content of type 7 opens the recognition detail screen, and any other
                        // type opens the generic content detail screen.
                        if (campaignItem.getContent().getType() == 7) {
                            listener.showFragment(RecognitionDetailFragment.newInstance(campaignItem.getContent()), sharedElems);
                        } else {
                            listener.showFragment(ContentDetailFragment.newInstanceFromContent(campaignItem.getContent()), sharedElems);
                        }
                    }
                } else {
                    if (campaignItem.getContent().getType() == 7) {
                        listener.showFragment(RecognitionDetailFragment.newInstance(campaignItem.getContent()), sharedElems);
                    } else {
                        listener.showFragment(ContentDetailFragment.newInstanceFromContent(campaignItem.getContent()), sharedElems);
                    }
                }
                break;

            case "social":
                if (!TextUtils.isEmpty(campaignItem.getSocialFeedData().getThreadId())) {
                    if (campaignItem.getSocialFeedData().getThreadId().equalsIgnoreCase("c-com")) {
                        AppUtils.openCommentsAndLikes(getActivity(), true, campaignItem.getSocialFeedData());
                    } else if (campaignItem.getSocialFeedData().getThreadId().equalsIgnoreCase("c-like")) {
                        AppUtils.openCommentsAndLikes(getActivity(), false, campaignItem.getSocialFeedData());
                    } else {
                        listener.showFragment(SocialFeedDetailsFragment.newInstance(campaignItem.getSocialFeedData().getId()),
                                sharedElems);
                    }
                } else {
                    listener.showFragment(SocialFeedDetailsFragment.newInstance(campaignItem.getSocialFeedData().getId()),
                            sharedElems);
                }

                break;

            case "survey":
                try {
                    HubAppHelper.openInteraction(getActivity(), campaignItem.getInteraction());
                } catch (Exception e) {
                    // Only this branch catches its own failure; failures in the other branches
                    // propagate to the caller.
                    Utilities.Log(e);
                }
                break;

            case "social-channel":
                listener.showFragment(SocialFeedFragment.newInstanceForChannel(campaignItem.getSocialChannel()),
                        sharedElems);
                break;

            case "reward":

                // A Tango reward opens its redemption screen only while it is unredeemed, and a
                // redeemed one shows a toast. Other rewards open the claimed-reward details with 0
                // and false.
                if (campaignItem.getReward().isTangoReward()) {
                    if (!campaignItem.getReward().isRedeemed())
                        listener.showFragment(TangoRewardFragment.newInstance(campaignItem.getReward().getId(),
                                campaignItem.getReward().getRedemptionUrl()), sharedElems);
                    else
                        Toast.makeText(getContext(), getContext().getResources().getString(StringResources.error_redeemed_tango_reward), Toast.LENGTH_SHORT).show();
                } else
                    listener.showFragment(ClaimedRewardDetailsFragment.newInstance(campaignItem.getReward().getId(), 0, false), sharedElems);
                break;
        }
    }

    @Override
    public void onReferralClicked(AppReferral appReferral) {
        ArrayList<kotlin.Pair<View, String>> sharedElems = new ArrayList<>();
        // Opens a new ReferralFragment with no shared elements.
        listener.showFragment(ReferralFragment.newInstance(),
                sharedElems);
    }

    @Override
    public void onVideoClicked(FeedVideoItem videoItem) {
        try {
            // Any failure, including a null item or a failing player call, is only logged.
            String videoUrl = videoItem.getUrl();
            HubAppHelper.playVideo(getContext(), videoUrl);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onWeblinkClicked(Weblink webLink) {
        try {
            // The fourth argument is fixed at false, and the link's own flag decides whether an
            // external browser is used.
            HubAppHelper.openLink(getContext(), webLink.getLink(), webLink.getTitle(),
                    false, webLink.isOpenInExternalBrowser());
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onScanClicked(ARScan scanItem) {
        // Only asks for the camera permission; nothing else happens here.
        PermissionUtils.requestCamera(this);
    }

    @Override
    public void onAppMenuClicked(AppMenu appMenu) {
        try {
            // The menu entry is looked up by id in the app's own menus. Type 14 requests the
            // camera permission instead of opening the entry, and a missing entry shows a toast.
            AppMenu menu = HubAppHelper.findMenuById(getContext(), appMenu.getId());
            if (menu != null) {
                if (menu.getType() != 14) {
                    HubAppHelper.openMenuItem(getActivity(), listener, menu, false);
                } else {
                    PermissionUtils.requestCamera(this);
                }
            } else {
                Toast.makeText(getActivity(), getContext().getResources().getString(StringResources.menu_not_available), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onLoadStart() throws Exception {}

    @Override
    public void onPostLoad() throws Exception {}

}
