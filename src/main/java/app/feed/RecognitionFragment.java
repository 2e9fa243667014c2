/*
 * Shows a list of Content items that can be paged and pulled to refresh, and keeps it in step with
 * view-model data, two local broadcasts and dashboard polls. onCreateView runs init, which binds
 * the views, hands contentList to a ContentAdapter and registers the receivers. It then requests
 * the page at offset 0 and attaches the observers for loading, contents, errors, metadata, shares
 * and poll results. A full reload, whether from onRefresh or the comment receiver, resets offset
 * to 0, clears contentList and notifies the adapter before calling loadContents. Clicks from the
 * adapter arrive in onItemChanged as an integer type plus a payload.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tracker.sync.AnalyticsViewModel;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.content.detail.RecognitionDetailFragment;
import app.content.list.LoadMoreListener;
import app.content.viewmodel.ContentDetailViewModel;
import app.dashboard.list.ContentAdapter;
import app.dashboard.viewmodel.RecognitionListViewModel;
import app.helpers.CalendarHelper;
import app.helpers.ApplicationHolder;
import app.helpers.DateFormatter;
import app.interactions.callbacks2.ItemChangeListener;
import app.listeners.RefreshListener;
import app.overlay.OverlayHelper;
import app.overlay.OverlayItem;
import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;

import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.PollRequestMileStone;
import com.cybenex.dashboard.newmodels.PollRequestRecognition;
import com.cybenex.util.Utilities;

import kotlin.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecognitionFragment extends BaseFragment<RecognitionListViewModel> implements RefreshListener, ItemChangeListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    /**
     * Handles sharing: onItemChanged sends share requests here, and observeMilestone watches its
     * share result.
     */
    public ContentDetailViewModel milestoneViewModel;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public Button newPostsButton;
    /**
     * Passed to the ContentAdapter in init. Every change made to it in this class is followed by
     * an adapter call: notifyDataSetChanged after clear, notifyItemInserted after add, updateItem
     * after set.
     */
    public ArrayList<Content> contentList;
    public ContentAdapter contentAdapter;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Set once the balloon animation has been shown. It lives only on this instance, so a new
     * fragment plays the animation again the first time it is shown.
     */
    public boolean hasShownMilestone;
    public BalloonRibbonAnimationView balloonAnimationView;
    public AnalyticsViewModel contentViewModel;
    public RelativeLayout submitRecognitionLayout;
    /**
     * selectedContent and isCommentMode are written together in onItemChanged, just before a share
     * request. Comment mode is true for type 23 and false for type 17.
     */
    public Content selectedContent;
    public boolean isCommentMode;
    /**
     * Page offset passed to loadContents. 0 is the first page, and both poll submissions run only
     * when it is 0.
     */
    public int offset = 0;

    public static RecognitionFragment newInstance() {
        return new RecognitionFragment();
    }

    @Override
    public Class<RecognitionListViewModel> getViewModelClass() {
        return RecognitionListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_recognition;
    }

    @Override
    public boolean isLoaded() {
        try {
            // At least one item means loaded. A list still null before init gives false.
            return this.contentList != null && !this.contentList.isEmpty();
        } catch (Exception e) {
            this.Log(e);
            return false;
        }
    }

    /**
     * Called only from onCreateView, whose catch logs anything thrown here. A failure part way
     * through leaves the later views, listeners and observers unset.
     */
    public final void init() throws Exception {
        this.toolbar = this.view.findViewById(ViewIds.app_bar);
        this.submitRecognitionLayout = this.view.findViewById(ViewIds.rlSubmitRecognition);
        this.balloonAnimationView = this.view.findViewById(ViewIds.ballonAnimationView);
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
        // Both receivers are registered here, replacing any earlier registration, and unregistered
        // in onDestroy. If init throws before this point, onDestroy still unregisters them, and
        // localBroadcastManager may be null there.
        this.localBroadcastManager.unregisterReceiver(contentUpdateReceiver);
        this.localBroadcastManager.unregisterReceiver(commentUpdateReceiver);
        this.localBroadcastManager.registerReceiver(contentUpdateReceiver, new IntentFilter("content_object_update_action"));
        this.localBroadcastManager.registerReceiver(commentUpdateReceiver, new IntentFilter("action_comment_update"));
        this.swipeRefreshLayout = this.view.findViewById(ViewIds.swipeRefreshLayout);
        this.newPostsButton = this.view.findViewById(ViewIds.btnNewPostsAvailable);
        // A new list on each init, so a recreated view starts empty.
        this.contentList = new ArrayList();
        this.recyclerView = this.view.findViewById(ViewIds.rvRecognition);
        this.contentAdapter = new ContentAdapter(this, this, this.contentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.contentAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this.getActivity(), 1);
        divider.setDrawable(ContextCompat.getDrawable(this.getActivity(), DrawableIds.divider_white));
        this.recyclerView.addItemDecoration(divider);
        // Item animations are off, so the insert from ContentReceiver and the updates from
        // replaceContent appear without animation.
        this.recyclerView.setItemAnimator(null);
        this.milestoneViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);
        contentViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);
        // Requests the first page; the observers that receive its results are attached at the end
        // of this method.
        this.viewModel.loadContents(offset);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.newPostsButton.setOnClickListener(new DebouncedClickListener(this));
        this.submitRecognitionLayout.setOnClickListener(new DebouncedClickListener(this));
        if (this.newPostsButton != null) {
            ThemeUtils.setStateListColors(this.newPostsButton, ThemeUtils.getButtonBackgroundColor(this.getActivity()), ThemeUtils.getButtonForegroundColor(this.getActivity()), Utilities.dpToPx(2, this.getResources()));
        }
        // Scroll-driven paging is handled by RecognitionScrollListener, which gets the same layout
        // manager the list uses.
        this.recyclerView.addOnScrollListener(new RecognitionScrollListener(this, linearLayoutManager));
        ThemeUtils.initToolbarFromView(this, this.toolbar, this.getResources().getString(StringResources.recognition));
        this.observeLoading();
        this.observeRecognitions();
        this.observeRefreshState();
        this.observeSubmitState();
        this.observeMilestone();
        this.observePollResults();
    }

    @Override
    public void applyCustomStyles() {
        // Both views are null-checked because only init sets them.
        if (this.toolbar != null) {
            ThemeUtils.initToolbarFromView(this, this.toolbar, "");
        }
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setColorSchemeColors(this.getToolbarBackgroundColor());
        }
    }

    @Override
    public void reload() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The new-posts button hides itself and then runs the same full reload from the first page
        // as a pull-to-refresh.
        if (v == this.newPostsButton) {
            this.newPostsButton.setVisibility(View.GONE);
            this.onRefresh();
        } else if (v == this.submitRecognitionLayout) {
            try {
                // Opening the submit screen needs an attached activity; without one, the tap does
                // nothing.
                if (this.getActivity() != null) {
                    Intent intent = new Intent(this.getActivity(), HEPostRecognition.class);
                    this.getActivity().startActivity(intent);
                }
            } catch (Exception e) {
                this.Log(e);
            }
        }
    }

    @Override
    public void onRefreshRequested() {
        try {
            ArrayList<Pair<View, String>> sharedElements = new ArrayList();
            // An AnniversaryFragment is passed to the host listener with an empty shared-element
            // list; any failure is logged.
            this.listener.addSharedElements(AnniversaryFragment.newInstance(), sharedElements);
        } catch (Exception e) {
            this.Log(e);
        }
    }

    public final void observeMilestone() {
        // Share results are observed on the view lifecycle, so delivery stops when the view is
        // destroyed.
        this.milestoneViewModel.getShareResult().observe(getViewLifecycleOwner(), new ExternalShareObserver(this));
    }

    public final void observePollResults() {
        Utilities.e("observePoll", "RecognitionFragment initialized");
        // Poll results live on the dashboard's view model and are observed with this fragment as
        // owner, replacing any earlier observer. They stop when this fragment is destroyed.
        if (getActivity() != null && getActivity() instanceof DashboardActivity) {
            Utilities.e("observePoll", "RecognitionFragment");
            DashboardActivity activity = (DashboardActivity) getActivity();
            activity.getViewModel().getPollResults().removeObservers(this);
            activity.getViewModel().getPollResults().observe(this, new PollResponseObserver(this, activity));
        }
    }

    public final void observeLoading() throws NullPointerException {
        // Loading-state changes go to StateChangeObserver for as long as the view lives.
        this.viewModel.getLoadingState().observe(getViewLifecycleOwner(), new StateChangeObserver(this));
    }

    public final void observeRecognitions() {
        this.viewModel.getContents().observe(getViewLifecycleOwner(), new RecognitionListObserver(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            if (hidden) {
                // Hiding the fragment hides the balloon at once, even partway through its 5-second
                // display.
                this.balloonAnimationView.setVisibility(View.GONE);
            } else {
                // The tutorial overlay is offered on each show; it does nothing once its setting
                // reads true.
                this.showOverlayTutorial();
                // The balloon plays only on this instance's first show. It is reset, made visible
                // and brought above its siblings, then a 5-second timer on the io scheduler
                // delivers to HideViewObserver on the main thread.
                if (!this.hasShownMilestone) {
                    this.balloonAnimationView.setVisibleAlready(false);
                    this.balloonAnimationView.setVisibility(View.VISIBLE);
                    this.balloonAnimationView.bringToFront();
                    this.hasShownMilestone = true;
                    io.reactivex.Single.timer(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HideViewObserver(this));
                }

                // Today's date is saved on every show. The status-bar tint that follows needs the
                // context to be an AppCompatActivity; any other host throws a ClassCastException,
                // which the catch logs after the date is already saved.
                AppSettings.saveString(ApplicationHolder.getApplication(), "milestone_visited_date", CalendarHelper.todayDateString());
                ((AppCompatActivity) this.getContext()).getWindow().setStatusBarColor(this.getToolbarBackgroundColor());
            }
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public final void observeRefreshState() {
        this.viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new ErrorStateObserver(this));
    }

    public final void observeSubmitState() {
        this.viewModel.getMetadata().observe(getViewLifecycleOwner(), new LoadingVisibilityObserver(this));
    }

    public final void updateContentList(List<Content> list) {
        // RecognitionTitleCallable is built with the given list and run on the io scheduler, and
        // its result is delivered to StringSubscriber on the main thread.
        io.reactivex.Observable.fromCallable(new RecognitionTitleCallable(this, list)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StringSubscriber(this));
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the two registrations in init, so neither broadcast reaches the
        // fragment after destruction.
        this.localBroadcastManager.unregisterReceiver(contentUpdateReceiver);
        this.localBroadcastManager.unregisterReceiver(commentUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onCancelled() {
        try {
            ArrayList<Pair<View, String>> sharedElements = new ArrayList();
            this.listener.addSharedElements(BirthdayFragment.newInstance(), sharedElements);
        } catch (Exception e) {
            this.Log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        try {
            // Any exception from init is logged, and the view is still returned even if it is only
            // partly set up.
            this.init();
        } catch (Exception e) {
            this.Log(e);
        }

        return this.view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void showNewPostsButton() {
        try {
            // Quantity 2 selects the plural form used for more than one post. The empty argument
            // fills any format placeholder, and trim drops the spacing left around it.
            String text = this.getResources().getQuantityString(PluralsResources.plurals_new_posts, 2, "").trim();
            this.newPostsButton.setText(text);
            this.newPostsButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            this.Log(e);
        }

    }

    @Override
    public void onRefresh() {
        try {
            // Order matters: offset returns to the first page, and the list is emptied and the
            // adapter told before the new load is requested, so the adapter never draws stale
            // rows.
            this.offset = 0;
            this.contentList.clear();
            this.contentAdapter.notifyDataSetChanged();
            this.viewModel.loadContents(offset);
            this.newPostsButton.setVisibility(View.GONE);
            // On the dashboard, the new-posts button and the badge of tab index 3 are both cleared
            // on a refresh.
            if (this.getActivity() instanceof DashboardActivity) {
                ((DashboardActivity) this.getActivity()).setTabBadgeVisible(3, false);
            }
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public final void handleLoadState(LoadingIndicatorState state) throws Exception {
        // Maps each state to its UI: LOADING and LOADING_COMPLETED show and hide the loader, and
        // the two CIRCULAR states show and hide the loading dialog. Any other state does nothing.
        switch (state) {
            case LOADING: {
                this.showLoader();
                break;
            }

            case LOADING_COMPLETED:
                this.hideLoader();
                break;
            case CIRCULAR_LOADING: {
                this.showLoadingDialog();
                break;
            }
            case CIRCULAR_LOADING_COMPLETED: {
                this.hideLoadingDialog();
                break;
            }
        }

    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    public void replaceContent(int position, Content content) throws Exception {
        // position must be a valid index, or set throws IndexOutOfBoundsException. The item is
        // read back after set and passed to updateItem, so the adapter redraws only that row.
        contentList.set(position, content);
        contentAdapter.updateItem(position, this.contentList.get(position));
    }

    public final void setToolbarTitle2(String title) {
        ThemeUtils.initToolbarFromView(this, this.toolbar, title);
    }

    public final void submitMilestonePoll() {
        try {
            // A poll is sent only for the first page, with polling enabled, and with a
            // DashboardActivity host; otherwise nothing happens.
            if (this.offset == 0 && HubAppHelper.isPollingEnabled(this.getContext())) {
                PollRequestMileStone pollRequest = new PollRequestMileStone();
                pollRequest.setCheckNewItems(true);
                if (this.getActivity() != null && this.getActivity() instanceof DashboardActivity) {
                    ((DashboardActivity) this.getActivity()).getViewModel().submitPoll(pollRequest);
                }
            }
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public final void submitRecognitionPoll() {
        try {
            if (this.offset == 0 && HubAppHelper.isPollingEnabled(this.getContext())) {
                PollRequestRecognition pollRequest = new PollRequestRecognition();
                // The poll carries the view model's next-page token formatted as a UTC date as its
                // last item date.
                pollRequest.setLastItemDate(DateFormatter.formatUtcDate(this.viewModel.getNextPageToken()));
                if (this.getActivity() != null && this.getActivity() instanceof DashboardActivity) {
                    DashboardActivity activity = (DashboardActivity) this.getActivity();
                    activity.getViewModel().submitPoll(pollRequest);
                    // refreshPolls runs right after the poll is submitted, in the same call.
                    activity.getViewModel().refreshPolls();
                }
            }
        } catch (Exception e) {
            this.Log(e);
        }

    }

    /**
     * Field initializers run when the fragment is constructed, so both receivers exist before init
     * registers them and before onDestroy unregisters them.
     */
    public BroadcastReceiver contentUpdateReceiver = new ContentReceiver(this);

    public BroadcastReceiver commentUpdateReceiver = new IntentReceiver(this);

    public final void showOverlayTutorial() {
        ArrayList<OverlayItem> itemList = new ArrayList<>();
        // At most one overlay is queued, and only while the setting "overlay_submit_recognition"
        // does not read true; an empty list shows nothing.
        boolean seen = AppSettings.readBoolean(this.getActivity(), "overlay_submit_recognition");

        if (!seen) {
            itemList.add(this.createSubmitOverlay());
        }

        if (!itemList.isEmpty()) {
            // The overlay uses the recognition target layout and skip button ids, and
            // EmptyDismissListener receives its dismissal.
            OverlayHelper.showFirstUnseenOverlay(this.getActivity(), itemList, ViewIds.targetLayoutRecognition, ViewIds.btnSkipRecognition, new EmptyDismissListener(this));
        }

    }

    public final OverlayItem createSubmitOverlay() {
        OverlayItem overlayItem = new OverlayItem();
        overlayItem.setTitle(this.getResources().getString(StringResources.overlay_submit_recognition_title));
        overlayItem.setMessage(this.getResources().getString(StringResources.overlay_submit_recognition_msg));
        // The key is the same setting name that showOverlayTutorial checks.
        overlayItem.setKey("overlay_submit_recognition");
        overlayItem.setSeen(AppSettings.readBoolean(this.getActivity(), "overlay_submit_recognition"));
        // Anchored on submitRecognitionLayout, which init must have found first; before init, this
        // view is null.
        overlayItem.setView(this.submitRecognitionLayout);
        return overlayItem;
    }

    @Override
    public void onItemChanged(int type, Object data, int position) {
        try {
            ArrayList<Pair<View, String>> sharedElements = new ArrayList();
            if (type == 0) {
                Content content = (Content) data;
                if (content.getType() == 7) {
                    this.listener.addSharedElements(RecognitionDetailFragment.newInstance(content), sharedElements);
                }
            } else if (type == 1) {
                this.replaceContent(position, (Content) data);
            } else if (type == 26) {
                this.getActivity().runOnUiThread(new ApiErrorRunnable(this, data));
            } else if (type == 16) {
                Integer userId = (Integer) data;
                this.listener.addSharedElements(ProfileFragment.newInstanceForActivity(this.getActivity(), userId, false), sharedElements);
            } else if (type == 17) {
                this.isCommentMode = false;
                this.selectedContent = (Content) data;
                // Type 17 records the item with comment mode off, then requests a share for its
                // id.
                this.milestoneViewModel.shareContent(this.selectedContent.getId());
            } else if (type == 23) {
                this.isCommentMode = true;
                this.selectedContent = (Content) data;
                // Type 23 does the same as 17 but with comment mode on.
                this.milestoneViewModel.shareContent(this.selectedContent.getId());
            }
        } catch (Exception e) {
            this.Log(e);
        }
    }

    /**
     * Receives the "action_comment_update" broadcast registered in init, holding the fragment to
     * reach its list, adapter and view model directly.
     */
    private static class IntentReceiver extends BroadcastReceiver {
        final RecognitionFragment fragment;

        IntentReceiver(RecognitionFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * On a comment update the list is cleared and reloaded from the first page.
         */
        public void onReceive(Context context, Intent intent) {
            try {
                this.fragment.offset = 0;
                this.fragment.contentList.clear();
                this.fragment.contentAdapter.notifyDataSetChanged();
                this.fragment.viewModel.loadContents(this.fragment.offset);
            } catch (Exception e) {
                this.fragment.Log(e);
            }

        }
    }

    /**
     * Receives the "content_object_update_action" broadcast registered in init.
     */
    private static class ContentReceiver extends BroadcastReceiver {
        final RecognitionFragment fragment;

        ContentReceiver(RecognitionFragment fragment) {
            this.fragment = fragment;
        }

        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("content_object_update_action")) {
                try {
                    Content content = intent.getParcelableExtra("extra_key_content");
                    // The new item goes to position 0 and only that insert is notified, so the
                    // rows below keep their views. The new-posts button is hidden because the item
                    // is already shown.
                    this.fragment.contentList.add(0, content);
                    this.fragment.contentAdapter.notifyItemInserted(0);
                    this.fragment.newPostsButton.setVisibility(View.GONE);
                } catch (Exception e) {
                    this.fragment.Log(e);
                }

            }
        }
    }

    // Accessors used by the observers, receivers and listeners of this screen.
    public static ArrayList<Content> getContentList(RecognitionFragment fragment) {
        return fragment.contentList;
    }

    /**
     * Replaces only this field; the adapter created in init was given the earlier list.
     */
    public static void setContentList(RecognitionFragment fragment, ArrayList<Content> contentList) {
        fragment.contentList = contentList;
    }

    public static ContentAdapter getContentAdapter(RecognitionFragment fragment) {
        return fragment.contentAdapter;
    }

    public static BalloonRibbonAnimationView getBalloonAnimationView(RecognitionFragment fragment) {
        return fragment.balloonAnimationView;
    }

    public static RecyclerView getRecyclerView(RecognitionFragment fragment) {
        return fragment.recyclerView;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(RecognitionFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static int getOffset(RecognitionFragment fragment) {
        return fragment.offset;
    }

    /**
     * Pre-increments and returns the new value: an offset of 0 returns 1 and leaves the field at
     * 1.
     */
    public static int nextOffset(RecognitionFragment fragment) {
        return ++fragment.offset;
    }

    public static RelativeLayout getSubmitRecognitionLayout(RecognitionFragment fragment) {
        return fragment.submitRecognitionLayout;
    }

    public static void setToolbarTitle(RecognitionFragment fragment, String title) {
        fragment.setToolbarTitle2(title);
    }

    /**
     * getPresenter, getContentListViewModel and getPagingViewModel all return the same view model.
     */
    public static RecognitionListViewModel getPresenter(RecognitionFragment fragment) {
        return fragment.viewModel;
    }

    public static RecognitionListViewModel getContentListViewModel(RecognitionFragment fragment) {
        return fragment.viewModel;
    }

    public static RecognitionListViewModel getPagingViewModel(RecognitionFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * This and the other report and log helpers below all forward to Log.
     */
    public static void reportUpdateError(RecognitionFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportLoadFailure(RecognitionFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logError(RecognitionFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportListError(RecognitionFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logStateError(RecognitionFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportError(RecognitionFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logSubscriptionError(RecognitionFragment fragment, Throwable e) {
        fragment.Log(e);
    }
}
