/*
 * Shows a paged, sortable list of content in a RecyclerView under an auto-scrolling pager, and
 * routes taps and item actions to detail, profile, share and calendar flows. onCreate turns the
 * arguments from either factory into the sort, menu type, categories and user filter. onCreateView
 * applies the locale and toolbar, then calls init, which binds views, registers two local
 * broadcast receivers, subscribes six observers to the view model's LiveData and requests the
 * first data. Observer, receiver and scroll-listener objects get the fragment and read or change
 * its state, such as offset, contents, currentSort and isLoadingMore, through the static
 * accessors. Refreshes and sort changes reset offset to 0 and empty contents before reloading.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.tracker.sync.AnalyticsViewModel;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.permission.PermissionUtils;
import app.feed.adapters.ContentAdapter;
import app.dialogs.SortDialog;
import app.content.list.LoadMoreListener;
import app.content.viewmodel.ContentListViewModel;
import app.content.viewmodel.ContentViewModelFactory;
import app.feed.ProfileFragment;
import app.listeners.ContentSelectListener;
import app.interactions.callbacks2.ItemChangeListener;
import app.listeners.VisibilityListener;
import app.helpers.AppUtils;
import app.helpers.CalendarHelper;
import app.util.AppSettings;

import com.google.android.material.appbar.AppBarLayout;
import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.Sort;
import com.cybenex.dashboard.customviews.CustomViewPagerLayoutUsingRecyclerView;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;
import java.util.List;

import app.ui.ClickThrottle;

public class ContentListFragment extends BaseFragment<ContentListViewModel> implements LoadMoreListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SortDialog.SortListener, ContentSelectListener, ItemChangeListener, AppUtils.DialogActionListener, VisibilityListener {

    /**
     * Turned on and off by onVisibilityChanged, which the pager calls through its swipe-refresh
     * listener.
     */
    public SwipeRefreshLayout swipeLayout;
    public String label;

    public TextView sortLabel;
    public RelativeLayout sortLayout;

    public EndlessScrollListener scrollListener;
    public ContentAdapter adapter;
    /**
     * Null until init creates it and hands it to the adapter, which is why isLoaded checks for
     * null. Refresh and sort change empty it in place and then notify the adapter.
     */
    public List<Content> contents;
    public CustomViewPagerLayoutUsingRecyclerView mCustomViewPagerLayout;

    /**
     * Not read from the arguments in this class; it is set through setCanSubmit and decides in
     * onCreateOptionsMenu whether the post item is shown.
     */
    public boolean canSubmit;

    /**
     * Both receivers are given this fragment; init registers them and onDestroy unregisters them.
     */
    public BroadcastReceiver contentUpdateReceiver = new ContentListActionReceiver(this);
    public BroadcastReceiver commentUpdateReceiver = new CommentUpdateReceiver(this);
    public LocalBroadcastManager broadcastManager;

    public ArrayList<Sort> sortOptions;
    /**
     * Set in onCreate and never null after that; initSortOptions, init, onRefresh and changeSort
     * all call its getters.
     */
    public Sort currentSort = null;

    /**
     * Page index passed to viewModel.loadMoreContent; 0 asks for the first page again.
     */
    public int offset = 0;
    public int menuType;
    public boolean isLoadingMore;

    public SortDialog sortDialog;

    /**
     * False after option 17 and true after option 23; it is kept alongside selectedContent and
     * read through isCommentMode(fragment).
     */
    public boolean isCommentMode;

    public Content selectedContent;

    /**
     * Non-null only while auto-scroll is scheduled; startAutoRefresh treats null as "not running".
     */
    public Handler refreshHandler;
    public RefreshRunnable refreshTask = new RefreshRunnable();
    public MenuItem postStoryItem;
    /**
     * onCreate replaces this with extra_categories, which is null when the arguments lack that
     * key, as with newInstance; the value is passed on to HEPostStory.
     */
    public ArrayList<Integer> categories = new ArrayList<Integer>();
    public AppBarLayout appBarLayout;
    public LinearLayoutManager layoutManager;
    public int lastPosition = 0;
    /**
     * Exclusive end of the range already sent to analytics, so loadMoreContent never reports the
     * same rows twice.
     */
    public int lastNotifiedPosition = lastPosition;
    public AnalyticsViewModel sharedViewModel;

    /**
     * Kept from the option-3 confirm dialog until onPermissionGranted adds it to the calendar.
     */
    public Content pendingCalendarContent;
    /**
     * -1 means the list is not filtered by user; this shows the title and allows the second load
     * in init.
     */
    public int filterUserId;
    public boolean fromUserRecognition;

    // Accessors used by the observers, receivers and listeners of this fragment

    public static int getOffset(ContentListFragment fragment) {
        return fragment.offset;
    }

    /**
     * Post-increment: with offset 2 this returns 2 and leaves offset at 3.
     */
    public static int getAndIncrementOffset(ContentListFragment fragment) {
        return fragment.offset++;
    }

    public static Sort getCurrentSort(ContentListFragment fragment) {
        return fragment.currentSort;
    }

    public static CustomViewPagerLayoutUsingRecyclerView getCustomViewPagerLayout(ContentListFragment fragment) {
        return fragment.mCustomViewPagerLayout;
    }

    public static void startAutoRefresh(ContentListFragment fragment) {
        fragment.startAutoRefresh();
    }

    public static RelativeLayout getSortLayout(ContentListFragment fragment) {
        return fragment.sortLayout;
    }

    public static ContentAdapter getAdapter(ContentListFragment fragment) {
        return fragment.adapter;
    }

    public static List<Content> getContents(ContentListFragment fragment) {
        return fragment.contents;
    }

    /**
     * getViewModel, fetchViewModel and viewModelOf return the same viewModel, typed as
     * AndroidViewModel.
     */
    public static AndroidViewModel getViewModel(ContentListFragment fragment) {
        return fragment.viewModel;
    }

    public static AppBarLayout getAppBarLayout(ContentListFragment fragment) {
        return fragment.appBarLayout;
    }

    public static AndroidViewModel fetchViewModel(ContentListFragment fragment) {
        return fragment.viewModel;
    }

    public static boolean isCommentMode(ContentListFragment fragment) {
        return fragment.isCommentMode;
    }

    public static Content getSelectedContent(ContentListFragment fragment) {
        return fragment.selectedContent;
    }

    public static AnalyticsViewModel getSharedViewModel(ContentListFragment fragment) {
        return fragment.sharedViewModel;
    }

    public static boolean isLoadingMore(ContentListFragment fragment) {
        return fragment.isLoadingMore;
    }

    public static SwipeRefreshLayout getSwipeLayout(ContentListFragment fragment) {
        return fragment.swipeLayout;
    }

    public static RefreshRunnable getRefreshTask(ContentListFragment fragment) {
        return fragment.refreshTask;
    }

    public static Handler getRefreshHandler(ContentListFragment fragment) {
        return fragment.refreshHandler;
    }

    public static LinearLayoutManager getLayoutManager(ContentListFragment fragment) {
        return fragment.layoutManager;
    }

    public static AndroidViewModel viewModelOf(ContentListFragment fragment) {
        return fragment.viewModel;
    }

    public static EndlessScrollListener getScrollListener(ContentListFragment fragment) {
        return fragment.scrollListener;
    }

    /**
     * @return a new instance of the content List fragment
     */
    public static ContentListFragment newInstance(final Bundle arguments) {
        // Menu type 12, date sort id 1, category 0 and no submit are fixed here, whatever the
        // caller passed. Only the label, user name, poster, filter, filter user id and recognition
        // flag are copied, and the two filter keys default to -1.
        final ContentListFragment contentListFragment = new ContentListFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("extra_label", arguments.getString("extra_label"));
        bundle.putString("extra_user_name", arguments.getString("extra_user_name"));
        bundle.putInt("extra_menu_type", 12);
        bundle.putInt("extra_category", 0);
        bundle.putInt("extra_posted_by", arguments.getInt("extra_posted_by"));
        bundle.putInt("extra_content_sort", 1);
        bundle.putInt("extra_content_filter", arguments.getInt("extra_content_filter", -1));
        bundle.putInt("extra_content_filter_userid", arguments.getInt("extra_content_filter_userid", -1));
        bundle.putBoolean("extra_can_submit", false);
        bundle.putBoolean("extra_from_user_recognition", arguments.getBoolean("extra_from_user_recognition", false));
        contentListFragment.setArguments(bundle);
        return contentListFragment;
    }

    /**
     * Subscriptions here and in the other observe methods use the view lifecycle, so they end when
     * the view is destroyed.
     */
    public final void observeUserData() throws NullPointerException {
        viewModel.getShareResult().observe(getViewLifecycleOwner(), new ContentListExternalShareObserver(this));
    }


    public static ContentListFragment newInstanceFromMenu(final AppMenu appMenu) {
        final ContentListFragment contentListFragment = new ContentListFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("extra_label", appMenu.getLabel());

        // Only options that are present are copied. With no sort type, extra_content_sort stays
        // absent and onCreate reads it as 0, the comments sort.
        if (appMenu.getOptions() != null) {
            if (appMenu.getOptions().getCategories() != null) {
                bundle.putSerializable("extra_categories", appMenu.getOptions().getCategories());
            }
            if (appMenu.getOptions().getPostedBy() != null) {
                bundle.putInt("extra_posted_by", appMenu.getOptions().getPostedBy());
            }
            if (appMenu.getOptions().getSortType() != null) {
                bundle.putInt("extra_content_sort", appMenu.getOptions().getSortType());
            }
        }

        // The menu type is always written, so onCreate's default of 9 never applies to menu-built
        // fragments.
        bundle.putInt("extra_menu_type", appMenu.getType());
        bundle.putBoolean("extra_can_submit", appMenu.canSubmit());
        contentListFragment.setArguments(bundle);

        return contentListFragment;
    }

    /**
     * Builds the three choices with ids 0, 1 and 2 to match onCreate, then flags the one whose id
     * equals currentSort's. With currentSort id 1, only Date is selected.
     */
    public final void initSortOptions() throws Exception {
        sortOptions = new ArrayList<Sort>();
        sortOptions.add(new Sort(getString(StringResources.comments), 0, DrawableIds.ic_comment));
        sortOptions.add(new Sort(getString(StringResources.date), 1, DrawableIds.ic_calendar));
        sortOptions.add(new Sort(getString(StringResources.likes), 2, DrawableIds.ic_like));

        for (Sort item : sortOptions) {
            if (currentSort.getId() == item.getId()) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    public final void startAutoRefresh() {
        // The paused flag is cleared first, so a run posted after this call goes on scrolling.
        RefreshRunnable.resumeStatic(refreshTask);
        try {
            // Posting only when no handler exists keeps a single repeating chain if this is called
            // twice; the first scroll comes after 5000 ms.
            if (refreshHandler == null) {
                refreshHandler = new Handler();
                refreshHandler.postDelayed(refreshTask, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (swipeLayout != null)
            swipeLayout.setEnabled(visible);
    }

    public final void stopAutoRefresh() {
        if (refreshHandler != null) {
            // Pausing first makes any run already queued or in progress return without posting
            // again.
            RefreshRunnable.pauseStatic(refreshTask);
            // Stop the task for this class specific instances
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler.removeMessages(0);
            // Stop all the rest
            refreshHandler.removeCallbacksAndMessages(null);
            // Clearing the handler lets the next startAutoRefresh create one and post again.
            refreshHandler = null;
        }
    }

    public final void observeSortChanges() {
        // Each loading-indicator state goes to LoadingStateForwardObserver.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new LoadingStateForwardObserver(this));
    }

    @Override
    public void onRefresh() {
        try {
            // Page 0 with the current sort; the rows are removed and the adapter notified before
            // the request, so old items vanish at once.
            offset = 0;
            contents.clear();
            adapter.notifyDataSetChanged();
            viewModel.loadMoreContent(offset, currentSort.getId());
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeCommentChanges() {
        // The view model's content list goes to ContentRefreshObserver.
        viewModel.getContentList().observe(getViewLifecycleOwner(), new ContentRefreshObserver(this));
    }

    public final void observeContentChanges() {
        // The end-reached signal goes to OptionsMenuRefreshObserver.
        viewModel.getEndReached().observe(getViewLifecycleOwner(), new OptionsMenuRefreshObserver(this));
    }

    public final void observeLikeChanges() {
        // View model errors go to ErrorObserver.
        viewModel.getErrors().observe(getViewLifecycleOwner(), new ErrorObserver(this));
    }

    public final void observeLoadState() {
        // Each further page goes to ContentListObserver.
        viewModel.getMoreContentList().observe(getViewLifecycleOwner(), new ContentListObserver(this));
    }

    /**
     * Sends rows not yet reported to analytics, up to and including position. With
     * lastNotifiedPosition 0 and position 4, rows 0 to 4 are tracked and the mark moves to 5. A
     * later call with position 3 gives 4, which is not above 5, so nothing is sent.
     */
    public final void loadMoreContent(int position) throws Exception {

        lastPosition = position + 1;
        // Keeps subList within the list when position is at or past the loaded rows.
        if (contents.size() >= lastPosition) {
            if (lastNotifiedPosition < lastPosition) {
                List<Content> itemList = contents.subList(lastNotifiedPosition, lastPosition);
                lastNotifiedPosition = lastPosition;
                sharedViewModel.trackActivities(itemList);
            }
        }
    }

    public final void showSortDialog() throws Exception {
        // Built once from sortOptions and reused, so initSortOptions must have run first.
        if (sortDialog == null) {
            sortDialog = SortDialog.newInstance(sortOptions);
            sortDialog.setListener(this);
        }
        sortDialog.show(getActivity().getSupportFragmentManager(), SortDialog.class.getName());
    }

    public final void updateSortLabel() throws NullPointerException {
        sortLabel.setText(currentSort.getLabel());
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_contentlist;
    }

    @Override
    public void applyCustomStyles() {

    }

    public final void init() throws Exception {
        // Needs currentSort, which onCreate sets.
        initSortOptions();

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        broadcastManager.registerReceiver(contentUpdateReceiver, new IntentFilter("content_object_update_action"));
        broadcastManager.registerReceiver(commentUpdateReceiver, new IntentFilter("action_comment_update"));

        // Other widgets
        sortLabel = (TextView) view.findViewById(ViewIds.tvSort);
        sortLayout = (RelativeLayout) view.findViewById(ViewIds.rlSort);
        appBarLayout = (AppBarLayout) view.findViewById(ViewIds.appbar);

        sortLayout.setVisibility(View.GONE);

        // RecyclerView related setup
        swipeLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_container);
        // The pull distance is in pixels.
        swipeLayout.setDistanceToTriggerSync(150);

        mCustomViewPagerLayout = (CustomViewPagerLayoutUsingRecyclerView) view.findViewById(ViewIds.mCustomViewPagerLayout);
        mCustomViewPagerLayout.setStickyTitle(currentSort.getLabel());
        mCustomViewPagerLayout.setOnViewPagerItemClickListener(this);
        // The pager enables and disables pull-to-refresh through onVisibilityChanged.
        mCustomViewPagerLayout.setSwipeRefreshEnableDisableListener(this::onVisibilityChanged);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView_content);
        // The list and adapter exist before the observers below subscribe.
        contents = new ArrayList<>();
        adapter = new ContentAdapter(this, contents);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.divider_socialfeed_item));
        recyclerView.addItemDecoration(itemDecoration);
        // With no item animator, notifyDataSetChanged and updateItem redraw rows without
        // animating.
        recyclerView.setItemAnimator(null);

        scrollListener = new PagingScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        observeUserData();
        observeSortChanges();
        observeCommentChanges();
        observeContentChanges();
        observeLoadState();
        observeLikeChanges();

        // The first page is always requested. The second request is made only for an unfiltered
        // list that was not opened from a user's recognitions.
        viewModel.loadMoreContent(offset, currentSort.getId());
        if (!fromUserRecognition && filterUserId == -1) {
            viewModel.loadContent(currentSort.getId());
        }
        sharedViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);

        updateSortLabel();

        swipeLayout.setOnRefreshListener(this);

        if (swipeLayout != null)
            swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label = getArguments().getString("extra_label");
        // A missing sort key reads as 0, the comments sort.
        final int sort = getArguments().getInt("extra_content_sort", 0);
        menuType = getArguments().getInt("extra_menu_type", 9);
        categories = (ArrayList<Integer>) getArguments().getSerializable("extra_categories");
        filterUserId = getArguments().getInt("extra_content_filter_userid", -1);
        fromUserRecognition = getArguments().getBoolean("extra_from_user_recognition", false);

        if (sort == 0) {
            currentSort = new Sort(getString(StringResources.comments), 0, DrawableIds.ic_comment);
        } else if (sort == 1) {
            currentSort = new Sort(getString(StringResources.date), 1, DrawableIds.ic_calendar);
        } else if (sort == 2) {
            currentSort = new Sort(getString(StringResources.likes), 2, DrawableIds.ic_like);
        } else
            currentSort = new Sort(getString(StringResources.date), 1, DrawableIds.ic_calendar);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        if (toolbar != null) {
            if (toolbar.getMenu() != null) {
                toolbar.getMenu().clear();
            }
            toolbar.inflateMenu(MenuResources.menu_idea);
            final Menu mMenu = toolbar.getMenu();

            if (mMenu != null) {
                postStoryItem = mMenu.findItem(ViewIds.action_post_story);

                // Menu types 9 and 12 show the post item only when canSubmit is true; any other
                // type hides it.
                if (menuType == 9) {
                    if (canSubmit) {
                        postStoryItem.setVisible(true);
                    } else {
                        postStoryItem.setVisible(false);
                    }
                } else if (menuType == 12) {
                    if (canSubmit) {
                        postStoryItem.setVisible(true);
                    } else {
                        postStoryItem.setVisible(false);
                    }
                } else {
                    postStoryItem.setVisible(false);
                }
                tintMenuIcons(mMenu);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        try {
            // The locale is set before init, so the strings init resolves use the stored language.
            AppUtils.setAppLanguage(getContext(), AppSettings.getLocale(getContext()));

            // Lists opened from a user's recognitions get no options menu.
            if (!fromUserRecognition)
                setHasOptionsMenu(true);

            // A user-filtered list hides the whole app bar instead of setting a title.
            if (filterUserId == -1)
                setToolbarTitle(label);
            else
                view.findViewById(ViewIds.app_bar).setVisibility(View.GONE);

            // Any exception from init is logged, and the view is still returned even if setup
            // stopped partway.
            init();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops auto-scroll and unregisters both receivers that init registered.
        stopAutoRefresh();
        broadcastManager.unregisterReceiver(contentUpdateReceiver);
        broadcastManager.unregisterReceiver(commentUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            // Auto-scroll follows the hidden state, but only while the pager itself is visible.
            if (hidden) {
                if (mCustomViewPagerLayout.getVisibility() == View.VISIBLE)
                    stopAutoRefresh();
            } else {
                if (mCustomViewPagerLayout.getVisibility() == View.VISIBLE)
                    startAutoRefresh();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The item handling runs through ClickThrottle; the home item is left to super.
        ClickThrottle.getInstance().runThrottled(() -> {
            // Handle item selection
            if (item.getItemId() != android.R.id.home) {
                if (item.getItemId() == ViewIds.action_post_story) {
                    // Menu type 12 posts a recognition; any other type posts a story with the
                    // list's categories.
                    if (menuType == 12) {
                        startActivity(new Intent(getActivity(), HEPostRecognition.class));
                    } else {
                        Intent intent = (new Intent(getActivity(), HEPostStory.class));
                        intent.putExtra("extra_categories", categories);
                        startActivity(intent);
                    }
                } else if (item.getItemId() == ViewIds.action_sort) {
                    try {
                        showSortDialog();
                    } catch (Exception e) {
                        Log(e);
                    }
                }
            }
        });
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        try {
            // Only taps on the sort bar are handled; they open the sort dialog.
            if (view == sortLayout) {
                showSortDialog();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onSortSelected(Sort sort) throws Exception {
        changeSort(sort);
    }

    @Override
    public void onContentSelected(Content content, int position) {
        try {

            ArrayList<kotlin.Pair<View, String>> pairs = new ArrayList<>();

            if (content.getType() == 7) {
                listener.launch(RecognitionDetailFragment.newInstanceForId(content.getId(), content.getType()), pairs);
            } else {
                listener.launch(ContentDetailFragment.newInstanceFromIds(content.getId(), content.getType()), pairs);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Sorts are compared by label, ignoring case, so picking the current sort does nothing. From
     * "Date", choosing "date" changes nothing, while choosing "Likes" resets offset to 0, empties
     * the list, requests page 0 and updates the label.
     */
    public final void changeSort(Sort newSort) throws Exception {
        if (!newSort.getLabel().equalsIgnoreCase(currentSort.getLabel())) {
            currentSort = newSort;
            offset = 0;
            contents.clear();
            adapter.notifyDataSetChanged();
            viewModel.loadMoreContent(offset, currentSort.getId());

            updateSortLabel();
        }
    }

    @Override
    public Class<ContentListViewModel> getViewModelClass() {
        return ContentListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory gets this fragment's arguments, so the view model sees the same extras.
        return new ContentViewModelFactory(getActivity().getApplication(), getArguments());
    }

    public void replaceContent(int position, Content content) throws Exception {
        // position must be an index into contents; otherwise set throws, and onItemChanged's catch
        // logs the exception.
        contents.set(position, content);
        adapter.updateItem(position, contents.get(position));
    }

    @Override
    public void onItemChanged(final int option, Object object, int position) {
        try {
            final ArrayList<kotlin.Pair<View, String>> pairs = new ArrayList<>();

            if (option == 26) {
                getActivity().runOnUiThread(new PendingEventRunnable(this, object));
            } else if (option == 0) {
                Content content = ((Content) object);
                if (content.getType() == 7) {
                    listener.launch(RecognitionDetailFragment.newInstance(content), pairs);
                } else {
                    listener.launch(ContentDetailFragment.newInstanceFromContent(content), pairs);
                }
            } else if (option == 1) {
                replaceContent(position, (Content) object);
            } else if (option == 2) {
                final Content content = (Content) object;
                listener.launch(AttendeesFragment.newInstance(content.getTitle(), content.getId()), pairs);
            } else if (option == 16) {
                Integer userId = (Integer) object;
                listener.launch(ProfileFragment.newInstanceForActivity(getActivity(), userId, false), pairs);
            } else if (option == 17) {
                isCommentMode = false;
                selectedContent = (Content) object;
                viewModel.shareContent(selectedContent.getId());
            } else if (option == 23) {
                isCommentMode = true;
                selectedContent = (Content) object;
                viewModel.shareContent(selectedContent.getId());
            } else if (option == 3) {
                pendingCalendarContent = (Content) object;
                AppUtils.showConfirmDialog(getContext(), this, getContext().getResources().getString(StringResources.alert),
                        getContext().getResources().getString(StringResources.calendar_event_alert_message, pendingCalendarContent.getTitle()),
                        getContext().getResources().getString(StringResources.yes),
                        getContext().getResources().getString(StringResources.cancel));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void handleLoadState(LoadingIndicatorState state) throws Exception {
        // States other than these four are ignored.
        switch (state) {
            case LOADING:
                showLoading();
                break;
            case LOADING_COMPLETED:
                hideLoading();
                break;
            case CIRCULAR_LOADING:
                showCircularLoading();
                break;
            case CIRCULAR_LOADING_COMPLETED:
                hideCircularLoading();
                break;
            default:
                break;
        }
    }

    /**
     * The calendar prompt's Yes (the dialog's first button, which reports onConfirm) leads to the
     * calendar permission request; its Cancel and an error alert's OK report onCancel.
     */
    @Override
    public void onConfirm() {
        PermissionUtils.requestCalendar(this);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 3 is handled; it adds the content stored by option 3 to the calendar.
        if (requestCode == 3) {
            try {
                CalendarHelper.addContentToCalendar(getContext(), pendingCalendarContent);
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public boolean isLoaded() {
        try {
            // False before init creates the list and while it is empty.
            return contents != null && !contents.isEmpty();
        } catch (Exception e) {
            Log(e);
        }
        return false;
    }

    @Override
    public void reload() {
        onRefresh();
    }

    /**
     * Every log and report helper in this class hands the throwable to Log.
     */
    public static void logError(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logException(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportError(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportException(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logFailure(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportFailure(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logThrowable(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportThrowable(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logObserverError(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logReceiverError(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logTaskError(ContentListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    /**
     * Each setter stores its value and then returns it.
     */
    public static boolean setCanSubmit(ContentListFragment fragment, boolean canSubmit) {
        fragment.canSubmit = canSubmit;
        return canSubmit;
    }

    public static boolean setLoadingMore(ContentListFragment fragment, boolean isLoadingMore) {
        fragment.isLoadingMore = isLoadingMore;
        return isLoadingMore;
    }

    public static void handleLoadState(ContentListFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.handleLoadState(state);
    }

    public static void loadMoreContent(ContentListFragment fragment, int position) throws Exception {
        fragment.loadMoreContent(position);
    }

    /**
     * Scrolls the pager to its next page every 5 seconds until paused.
     */
    class RefreshRunnable implements Runnable {

        /**
         * Checked at the start of run, so after a pause the next run returns without posting again
         * and the chain ends.
         */
        public boolean paused = false;

        public RefreshRunnable() {
        }

        public final void pause() {
            paused = true;
        }

        public final void resume() {
            paused = false;
        }

        public static void resumeStatic(RefreshRunnable mTimer) {
            mTimer.resume();
        }

        public static void pauseStatic(RefreshRunnable mTimer) {
            mTimer.pause();
        }

        @Override
        public void run() {
            if (paused)
                return;

            // The pager moves one page forward on each run.
            mCustomViewPagerLayout.autoScrollNext();

            // Posting itself again keeps the 5000 ms cycle going on the fragment's current
            // handler.
            refreshHandler.postDelayed(refreshTask, 5000);
        }
    }

    /**
     * Returns the same field as getSwipeLayout.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(ContentListFragment fragment) { return fragment.swipeLayout; }

    public static void logNotifyError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logCommentError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logRefreshError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logUpdateError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logActionError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logShareError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logLoadStateError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logMenuError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logScrollError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    public static void logLoadMoreError(ContentListFragment fragment, Throwable e) { fragment.Log(e); }

    /**
     * Forwards to the static loadMoreContent, which runs the analytics tracking above.
     */
    public static void loadMoreContentStatic(ContentListFragment fragment, int position) throws Exception { loadMoreContent(fragment, position); }

    public static int incrementOffset(ContentListFragment fragment) { return getAndIncrementOffset(fragment); }

    /**
     * Both copies return viewModel typed as ContentListViewModel.
     */
    public static ContentListViewModel getViewModelCopy(ContentListFragment fragment) { return fragment.viewModel; }

    public static ContentListViewModel getViewModelCopy2(ContentListFragment fragment) { return fragment.viewModel; }

    /**
     * Hands the throwable to the base class's handleError.
     */
    public void handleErrorEvent(Throwable errorEvent) { handleError(errorEvent); }
}
