/*
 * Shows one user's posts in a paged RecyclerView. onViewCreated reads the user id and name from
 * the arguments, builds the views and local broadcast receivers in setUpViews, requests page 0
 * from UserFeedViewModel and attaches LiveData observers. Those observers and receivers are
 * separate classes built with this fragment, and they reach its private state through the static
 * accessors at the end. Scrolling near the end bumps page so reload fetches the next page, and
 * rows scrolled into view are sent once each to AnalyticsViewModel. Adapter callbacks open detail
 * screens, request shares or patch entries of feedItems, the list handed to FeedAdapter, and
 * broadcast those changes.
 */
package app.leaderboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.content.detail.ContentDetailFragment;
import app.content.detail.RecognitionDetailFragment;
import app.content.list.LoadMoreListener;
import app.content.viewmodel.ContentDetailViewModel;
import app.tracker.sync.AnalyticsViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.interactions.callbacks2.ItemChangeListener;
import app.listeners.SortListener;
import app.feed.ProfileFragment;
import app.feed.SocialFeedDetailsFragment;
import app.feed.SocialFeedFragment;
import app.feed.SortDialog;
import app.util.AppSettings;
import app.sdk.feed.callbacks.SocialFeedCallback;
import feed.adapter2.FeedAdapter;
import app.profile.FeedViewModelFactory;
import app.profile.UserFeedViewModel;
import app.helpers.AppUtils;
import app.ui.DebouncedClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the posts of a user, with sort options and paging.
 */

public class YourPostsFragment extends BaseFragment<UserFeedViewModel> implements
        SocialFeedCallback, ItemChangeListener, SortListener, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    // Constants
    private static final String EXTRA_PARAM_USER_ID = "extra_user_id";
    /**
     * Argument key for the user's display name, which getData turns into the toolbar title for
     * other users.
     */
    private static final String EXTRA_PARAM_USER_NAME = "extra_user_name";
    /**
     * Request codes checked in onActivityResult; only EDIT_POST_ACTIVITY is passed to a launch in
     * this class.
     */
    private static final int POSTED_CONTENT_ACTIVITY = 9;
    private static final int EDIT_POST_ACTIVITY = 555;
    /**
     * The scroll-top button appears when the first visible row is past 10, and onClick jumps
     * instantly rather than smooth-scrolling when the last visible row is past 10.
     */
    private static final int SCROLL_TOP_LIMIT = 10;
    /**
     * Sort id used for every load while selectedSort is still null.
     */
    private static final int DEFAULT_SORT_ID = 1;

    // Adapter
    FeedAdapter adapter;

    /**
     * Fragment-scoped model used for shareContent; its loading state and share results are both
     * observed.
     */
    ContentDetailViewModel contentDetailViewModel;
    /**
     * Receives batches of rows that have scrolled into view, through trackActivities in
     * updateVisibleRange.
     */
    AnalyticsViewModel postsViewModel;
    // Parameters
    private ArrayList<UnifiedFeed> feedItems;
    /**
     * Stays 0 unless the arguments carry EXTRA_PARAM_USER_ID; every loadFeeds call asks for this
     * user's posts.
     */
    private int userId;
    /**
     * Toolbar title; getData replaces it whenever arguments exist.
     */
    private String label = "";

    // State
    private boolean isLoadingMore;
    /**
     * Set to true by every broadcastFeedUpdate call; other classes read and reset it through the
     * accessors.
     */
    private boolean objectUpdated;
    /**
     * Tells the share observers which action asked for the share: true for 23, false for 17.
     */
    private boolean commentPending;
    /**
     * Row whose post or content id was last passed to shareContent.
     */
    private int selectedPosition;
    /**
     * Keeps showSortDialog from opening a second dialog until onSortChanged or onClearAll clears
     * it.
     */
    private boolean sortDialogShown;
    private boolean sortPending;

    /**
     * Scroll visibility vars
     */
    private int page = 0;
    /**
     * Exclusive end index of the latest visible row seen by updateVisibleRange.
     */
    private int visibleEnd = 0;
    /**
     * Starts at 0; rows of feedItems below this index have already been sent for tracking.
     */
    private int lastSentEnd = visibleEnd;
    /**
     * Views
     */
    private View rootView;
    private RecyclerView rvYourPosts;
    private FloatingActionButton fbScrollTop;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EndlessScrollListener scrollListener;
    private LocalBroadcastManager broadcastManager;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the user picks a sort; after that every load, refresh and page uses its id.
     */
    private Sort selectedSort = null;
    /**
     * Sort state
     */
    private ArrayList<Sort> sortList;

    public YourPostsFragment() {
        sortDialogShown = false;
        sortPending = false;
    }

    /**
     * Create a new instance
     *
     * @param bundle the data
     * @return fragment instance
     */
    public static YourPostsFragment newInstance(Bundle bundle) {
        YourPostsFragment fragment = new YourPostsFragment();
        // The arguments are read later by getData and by FeedViewModelFactory.
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Callbacks
     */
    private BroadcastReceiver feedUpdateReceiver = new SocialFeedReceiver(this);
    /**
     * Each receiver is built with this fragment; setUpViews registers all three and onDestroy
     * unregisters them.
     */
    private BroadcastReceiver commentUpdateReceiver = new CommentReceiver(this);
    private BroadcastReceiver contentUpdateReceiver = new ContentReceiver(this);


    /**
     * Apply color
     */
    @Override
    public void applyCustomStyles() {
        // mSwipeRefreshLayout stays null until setUpViews has run.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_your_posts;
    }

    @Override
    public boolean isLoaded() {
        // True only when feedItems exists and holds at least one row; this gates reload, the
        // full-screen loader and pull to refresh.
        return feedItems != null && !feedItems.isEmpty();
    }

    @Override
    public Class<UserFeedViewModel> getViewModelClass() {
        return UserFeedViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory is given the fragment arguments, so the view model is built with the same
        // user data that getData reads.
        return new FeedViewModelFactory(getActivity().getApplication(),getActivity(),getArguments());

    }
    @Override
    public void reload() {
        try {
            // Loads while the list is empty, or when a later page was requested from onLoadMore.
            if (!isLoaded() || page > 0) {
                // Example: after onLoadMore sets page to 2 with no sort picked, this asks for page
                // 2 of userId with DEFAULT_SORT_ID.
                if (selectedSort != null) {
                    viewModel.loadFeeds(userId, selectedSort.getId(), page);
                } else {
                    viewModel.loadFeeds(userId, DEFAULT_SORT_ID, page);
                }
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }



    /**
     * Set up header, list view, listeners, receiver
     *
     * @param view view
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Kept in its own try so a locale failure does not stop the rest of the setup.
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception ex) {
            Log(ex);
        }
        try {
            // rootView must be set before setUpViews, which looks up every child view through it.
            this.rootView = view;
            // getData runs first because it computes the label that setToolbarTitle shows.
            getData();
            setToolbarTitle(label);
            // setUpViews creates contentDetailViewModel and feedItems, so it has to run before the
            // observers that read contentDetailViewModel and before any load result arrives.
            setUpViews();
            applyCustomStyles();
            // A recreated view always starts again from the first page.
            page = 0;
            if (selectedSort != null) {
                viewModel.loadFeeds(userId, selectedSort.getId(), page);
            } else {
                viewModel.loadFeeds(userId, DEFAULT_SORT_ID, page);
            }
            // The observers are attached after loadFeeds, which is fine because LiveData hands its
            // latest value to a newly attached observer once the owner is active.
            observeLoadState();
            observeCommentUpdates();
            observeSortState();
            observeContentUpdates();
            observeFeedUpdates();

        } catch (Exception ex) {
            Log(ex);
        }
    }


    /**
     * Get data from arguments
     */
    private void getData() {

        // With no arguments, userId stays 0 and label stays empty.
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_PARAM_USER_ID)) {
                this.userId = getArguments().getInt(EXTRA_PARAM_USER_ID);
            }
            if (getArguments().containsKey(EXTRA_PARAM_USER_NAME)) {
                this.label = getArguments().getString(EXTRA_PARAM_USER_NAME);
            }
            // Example: if the id matches the cached user id, the title is the post string filled
            // with the trimmed "your" string; otherwise it is filled with the name plus "'s", or
            // just "'s" when no name was passed.
            if (userId == AppSettings.getCachedUserId(getActivity())) {
                this.label = getString(StringResources.post, getString(StringResources.your).trim());
            } else {
                this.label = getString(StringResources.post, label + "'s");
                //Label of the action bar in other user profile page
            }
        }
    }


    private void observeLoadState() throws Exception {
        // getViewLifecycleOwner ties each observer to the view, so it is removed when the view is
        // destroyed, not when the fragment is.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new LoadStateObserver(this));

    }

    private void observeCommentUpdates() throws Exception {

        // Watches the share view model (contentDetailViewModel), which is created in setUpViews,
        // so this must run after it.
        contentDetailViewModel.getLoadingState().observe(getViewLifecycleOwner(), new FeedObserver(this));

    }

    private void observeSortState() throws Exception {
        // Subscribes FeedListObserver to the feed list LiveData, which is where loaded pages
        // arrive.
        viewModel.getFeeds().observe(getViewLifecycleOwner(), new FeedListObserver(this));

    }

    private void observeContentUpdates() throws Exception {

        // Load errors from the user feed model go to FeedErrorObserver.
        viewModel.getErrors().observe(getViewLifecycleOwner(), new FeedErrorObserver(this));

    }

    private void observeFeedUpdates() {
        // Share results are watched separately from the share loading state observed in
        // observeCommentUpdates.
        contentDetailViewModel.getShareResult().observe(getViewLifecycleOwner(), new ExternalShareObserver(this));
    }


    /**
     * Set up the views
     *
     * @throws Exception if error occurs
     */
    private void setUpViews() throws Exception {


        // Setup viewModel
        contentDetailViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);


        // Instantiate socialFeedData items
        feedItems = new ArrayList<>();
        // The empty list is replaced at once by the options from AppUtils; invalidateOptionsMenu
        // then asks the activity to rebuild the menu.
        sortList = new ArrayList<>();
        sortList = AppUtils.getSortOptions(getActivity());
        getActivity().invalidateOptionsMenu();

        // Register for social feed update
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // broadcastFeedUpdate sends this same action, so this fragment's own feedUpdateReceiver
        // also receives its updates.
        broadcastManager.registerReceiver(feedUpdateReceiver, new IntentFilter("social_feed_object_update_action"));
        broadcastManager.registerReceiver(commentUpdateReceiver, new IntentFilter("action_comment_update"));
        broadcastManager.registerReceiver(contentUpdateReceiver, new IntentFilter("content_object_update_action"));

        // Setup rvYourPosts view
        rvYourPosts = rootView.findViewById(ViewIds.rvYourPosts);

        /**
         * Setup Swipe refresh layout
         */
        mSwipeRefreshLayout = rootView.findViewById(ViewIds.swipeLayout);
        // Pulling down calls onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);


        layoutManager = new LinearLayoutManager(getActivity());
        rvYourPosts.setLayoutManager(layoutManager);

        // Create adapter
        adapter = new FeedAdapter(getActivity(), feedItems, this);
        // Routes SocialFeedCallback events such as onDataLoaded and onStateChanged back to this
        // fragment, in addition to the ItemChangeListener passed above.
        adapter.setSocialFeedListener(this);

        rvYourPosts.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // Disable refresh layout
        mSwipeRefreshLayout.setEnabled(false);

        // Scroll top button
        fbScrollTop = rootView.findViewById(ViewIds.fbScrollTop);
        fbScrollTop.hide();
        // DebouncedClickListener wraps onClick, so rapid taps on the button are filtered before
        // reaching it.
        fbScrollTop.setOnClickListener(new DebouncedClickListener(this::onClick));

        // Add divider decoration
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.divider_socialfeed_item));
        rvYourPosts.addItemDecoration(divider);
        // With no item animator, updateItem and refreshItem redraw rows without change animations.
        rvYourPosts.setItemAnimator(null);

        // Create and add scroll listener
        scrollListener = createScrollListener(layoutManager);
        rvYourPosts.addOnScrollListener(scrollListener);

        // Created last; updateVisibleRange uses it, and that method is reached only from scroll
        // callbacks after setup.
        postsViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);

    }

    private EndlessScrollListener createScrollListener(LinearLayoutManager layoutManager) {
        return new EndlessScrollListener(layoutManager) {

            /**
             * Load next page
             */
            @Override
            public void onLoadMore() {
                // Each extra page bumps page by one; reload then fetches that page.
                if (hasMorePages()) {
                    // reload sees page > 0 and fetches that page even though rows are already
                    // loaded.
                    page += 1;
                    reload();
                }
            }


            /**
             * Change UI for refresh layout
             */
            @Override
            public void onFirstItemHidden() {

                // isRefreshing() is treated as "refresh in progress": the layout is not disabled
                // in the middle of an active refresh.
                if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setEnabled(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setActivated(false);
                }

            }

            /**
             * Enable pull to refresh
             */
            @Override
            public void onFirstItemVisible() {

                if (isLoaded() && mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setActivated(true);
                }
            }

            @Override
            public void onScrollIdle() {

            }

            @Override
            public void onScrollActive() {

            }

            /**
             * Checks whether more pages can be loaded
             *
             * @return true if more pages exist
             */
            @Override
            public boolean hasMorePages() {
                // The view model decides paging; while this is false, onLoadMore does nothing.
                return viewModel.isNextPageAvailable();
            }

            /**
             * Update scrollup button
             *
             * @param firstVisibleItemPosition first visible item of recyclerview
             */
            @Override
            public void onPageScrolled(int firstVisibleItemPosition) {
                // Passing true hides the button, so it stays hidden while the first visible row is
                // at or above 10, for example at 4, and shows from 11 onward.
                setScrollTopVisibility(fbScrollTop, firstVisibleItemPosition <= SCROLL_TOP_LIMIT);
                if (firstVisibleItemPosition > 0) {
                    try {
                        // Report the visible items
                        for (int i = 0; i < layoutManager.getChildCount() - 1; i++) {
                            View view = layoutManager.getChildAt(i);
                            if (view != null) {

                                // Exception for ArrayIndexOutOfBoundsException
                                if (rvYourPosts.getChildAdapterPosition(view) < feedItems.size()) {


                                    // Fix for NPE
                                    if (feedItems.get(rvYourPosts.getChildAdapterPosition(view)).getObject() != null) {
                                        updateVisibleRange(rvYourPosts.getChildAdapterPosition(view));


                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log(ex);
                    }
                }

            }

        };
    }

    /**
     * setup the max and min size of visible range
     *
     * @param position position of the items
     */
    private void updateVisibleRange(int position) throws Exception {
        // Example: position 4 gives visibleEnd 5; with lastSentEnd 0, rows 0 to 4 are sent and
        // lastSentEnd becomes 5. A later position 3 sends nothing, and position 7 sends rows 5 to
        // 7, so each index is sent at most once.
        visibleEnd = position+1;
        if ((feedItems.size() >= visibleEnd) && (lastSentEnd < visibleEnd)) {
            // subList returns a view backed by feedItems, not a copy.
            List<UnifiedFeed> visibleItems = feedItems.subList(lastSentEnd, visibleEnd);
            lastSentEnd = visibleEnd;

            postsViewModel.trackActivities(visibleItems);

        }
    }

    /****************************************************************************
     *
     * SOCIALFEEDCALLBACK METHODS
     *
     ***************************************************************************
     */
    @Override
    public void onItemChanged(int action, Object data, int position) {

        try {
            // Stays 0 when the row's rank is neither 8 nor 0, and that 0 is still passed to
            // shareContent.
            int id = 0;
            // The action codes are plain numbers from the adapter and other callers; for example
            // LeaderboardClickListener sends 16 with a user id.
            if (action == 8) {
                try {
                    SocialFeedDataModel model = (SocialFeedDataModel) data;

                    ArrayList<kotlin.Pair<View, String>> item = new ArrayList<>();
                    // Each openFragment call gets an empty list of view and name pairs.
                    listener.openFragment(SocialFeedDetailsFragment
                            .newInstance2(getActivity(), model, model.getId(), position, true), item);
                } catch (Exception ex) {
                    Log(ex);
                }
            } else if (action == 16) {
                try {
                    ArrayList<kotlin.Pair<View, String>> item = new ArrayList<>();
                    // For action 16, data must be an Integer user id; anything else fails the cast
                    // and is logged.
                    listener.openFragment(ProfileFragment.newInstanceForActivity
                            (getActivity(), (Integer) data, false), item);
                } catch (Exception ex) {
                    Log(ex);
                }
            } else if (action == 19) {
                // Open PostFeedActivityNew for edit post
                SocialFeedDataModel model = (SocialFeedDataModel) data;
                // True exactly when the post has a channel, so the channel is passed to the editor
                // only then.
                boolean visibilityEnabled = model.getChannel() != null && model.getChannel() != null;

                // The edited post comes back to onActivityResult under EDIT_POST_ACTIVITY,
                // together with its list position.
                PostFeedActivityNew.launchForEdit(this,
                        EDIT_POST_ACTIVITY
                        , model
                        , position
                        , visibilityEnabled ? model.getChannel() : null
                        , true);
            } else if (action == 22) {
                // The instanceof check keeps other payloads out of the channel feed branch.
                if (data instanceof SocialFeedDataModel) {
                    try {
                        SocialFeedDataModel model = (SocialFeedDataModel) data;
                        if (model.getChannel() != null) {
                            ArrayList<kotlin.Pair<View, String>> item = new ArrayList<>();
                            listener.openFragment(SocialFeedFragment.newInstanceForChannel(
                                    model.getChannel()), item);
                        }
                    } catch (Exception ex) {
                        Log(ex);
                    }
                }

            } else if (action == 17) {
                // Branches 17 and 23 have no inner try, so a bad position or a missing post here
                // is caught by the outer catch.
                commentPending = false;

                selectedPosition = position;
                // Rank 8 rows hold a social post and rank 0 rows hold content, so the shared id
                // comes from whichever object the row carries.
                if (feedItems.get(position).getRank() == 8) {
                    id = feedItems.get(position).getSocialFeedData().getId();
                } else if (feedItems.get(position).getRank() == 0) {
                    id = feedItems.get(position).getContent().getId();
                }


                contentDetailViewModel.shareContent(id);
            } else if (action == 23) {


                // Same lookup as action 17, but commentPending is set to true so the share
                // observers can tell the two requests apart.
                commentPending = true;
                selectedPosition = position;
                if (feedItems.get(position).getRank() == 8) {
                    id = feedItems.get(position).getSocialFeedData().getId();
                } else if (feedItems.get(position).getRank() == 0) {
                    id = feedItems.get(position).getContent().getId();
                }


                contentDetailViewModel.shareContent(id);

            } else if (action == 0) {

                try {
                    ArrayList<kotlin.Pair<View, String>> item = new ArrayList<>();
                    // Content of type 7 opens the recognition detail screen; every other type
                    // opens the general content detail screen.
                    if (((Content) data).getType() == 7) {
                        listener.openFragment(RecognitionDetailFragment.newInstance(
                                ((Content) data)), item);
                    } else {

                        listener.openFragment(ContentDetailFragment
                                .newInstanceFromContent((((Content) data))), item);
                    }
                } catch (Exception ex) {
                    Log(ex);
                }

            } else if (action == 1) {

                try {
                    Content content = (Content) data;
                    // Action 1 swaps in the updated Content object and redraws only that row.
                    updateContentItem(position, content);
                } catch (Exception ex) {
                    Log(ex);
                }

            } else if (action == 26) {
                // Wrapped in runOnUiThread, so EventDispatchTask runs on the UI thread even when
                // this callback is called from another thread.
                getActivity().runOnUiThread(new EventDispatchTask(this, data));
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    public void updateContentItem(int position, Content data) throws Exception {

        try {
            // The catch logs failures here, so the declared exception is not thrown for these two
            // calls.
            feedItems.get(position).setContent(data);
            adapter.refreshItem(position);

        } catch (Exception ex) {
            Log(ex);
        }
    }

    @Override
    public void onDataLoaded(int position, int action, BaseModel<SocialFeedDataModel> response) {
        try {

            // 1 is a like result, 5 a deletion, 6 a flag and 14 a translation result; any other
            // action is ignored.
            if (action == 1) {
                updateFeedItemFromModel(position, response);
                adapter.updateItem(position, feedItems.get(position));
            } else if (action == 5) {
                removeFeedItem(position, response);
                // A full refresh follows removal because every later row's position shifts by one.
                adapter.notifyDataSetChanged();
            } else if (action == 6) {
                updateFeedItemFlag(position, response);
                adapter.updateItem(position, feedItems.get(position));
            } else if (action == 14) {
                updateFeedItemError(position, response);
                adapter.updateItem(position, feedItems.get(position));
            }
        } catch (Exception ex) {
            Log(ex);
        }

    }


    @Override
    public void onStateChanged(int action, int position, boolean isLiked, boolean isLoading) {

        // Only action 1 is handled: the like state is set straight away and the row redrawn.
        if (action == 1) {

            feedItems.get(position).getSocialFeedData().setLiked(isLiked);
            feedItems.get(position).getSocialFeedData().setPinned(true);
            feedItems.get(position).getSocialFeedData().setLoading(isLoading);
            adapter.updateItem(position, feedItems.get(position));
        }

    }

    @Override
    public void onSortChanged(Sort sort, int position) {
        // The dialog flags are cleared even when sort is null.
        sortDialogShown = false;
        sortPending = false;
        if (sort != null) {
            try {
                // Re-picking the current sort, or picking one during an active refresh
                // (isRefreshing()), does nothing.
                if ((selectedSort == null || sort.getId() != selectedSort.getId()) && !mSwipeRefreshLayout.isRefreshing()) {

                    selectedSort = sort;
                    // Only the chosen option takes a selected value, copied from the picked sort's
                    // isSelected(); every other option is cleared.
                    for (Sort item : sortList) {
                        if (item.getId() == selectedSort.getId()) {
                            item.setSelected(selectedSort.isSelected());
                        } else {
                            item.setSelected(false);
                        }
                    }
                    // Paging restarts and the old rows are cleared before the load, so the new
                    // sort's first page does not mix with rows from the previous sort.
                    page = 0;
                    feedItems.clear();

                    viewModel.loadFeeds(userId, sort.getId(), page);


                    adapter.notifyDataSetChanged();

                }
            } catch (Exception ex) {
                Log(ex);
            }
        }
    }

    @Override
    public void onClearAll() {
        // Only the dialog flags reset; selectedSort and the list stay as they were.
        sortDialogShown = false;
        sortPending = false;
    }

    @Override
    public void onRefresh() {
        // Only the page counter is reset, so reload and onLoadMore carry on from page 0
        // afterwards.
        page = 0;
        // Refresh reloads with selectedSort, or DEFAULT_SORT_ID when none is picked, and
        // feedItems is not cleared here.
        viewModel.loadFeeds(userId, selectedSort != null ? selectedSort.getId() : DEFAULT_SORT_ID, page);
    }

    /**
     * Empty implementation of LoadMoreListener; paging here goes through the scroll listener's
     * onLoadMore instead.
     */
    public void loadMore(int scrollIncrement) {

    }


    /****************************************************************************
     *
     * HELPERS
     *
     ***************************************************************************/


    /**
     * Toggle scroll button
     *
     * @param v          FB instance
     * @param visibility visibility
     */
    private void setScrollTopVisibility(FloatingActionButton v, boolean visibility) {
        if (v != null) {
            // The flag means hide: true sets GONE and false sets VISIBLE.
            if (visibility) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handle loading state
     *
     * @param state loading state
     */
    private void handleLoadState(LoadingIndicatorState state) throws Exception {
        switch (state) {
            case LOADING:
                // The full-screen loader is skipped during pull to refresh (isRefreshing()) and
                // when rows are already shown, so page loads don't cover the list.
                if (!mSwipeRefreshLayout.isRefreshing() && !isLoaded()) {
                    showLoader();
                }
                break;

            case LOADING_COMPLETED:
                // The loader is hidden on completion whether or not it was shown.
                hideLoader();
                break;
            case CIRCULAR_LOADING:
                showLoadingDialog();
                break;
            case CIRCULAR_LOADING_COMPLETED:
                hideLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Broadcast change in socialFeedData
     *
     * @param socialFeedDataModel feed
     */
    private void broadcastFeedUpdate(SocialFeedDataModel socialFeedDataModel, int action) {

        try {
            // Set before the send, so receivers of this action, including this fragment's own,
            // already see it as true.
            objectUpdated = true;
            Intent intent = new Intent("social_feed_object_update_action");
            intent.putExtra("extra_social_feed", socialFeedDataModel);
            intent.putExtra("extra_social_feed_id", socialFeedDataModel.getId());
            intent.putExtra("extra_social_feed_action", action);
            broadcastManager.sendBroadcast(intent);
        } catch (Exception ex) {
            Log(ex);
        }
    }

    /**
     * Update socialFeedData
     *
     * @param position   position of socialFeedData
     * @param baseModel model
     */
    private void updateFeedItemFromModel(int position, BaseModel<SocialFeedDataModel> baseModel) throws Exception {
        // Copies only the like count, liked flag, like button visibility and liked users onto the
        // existing row; loading is turned off and pinned is set.
        SocialFeedDataModel socialFeedDataModel = baseModel.getData();
        feedItems.get(position).getSocialFeedData().setLikeCount(socialFeedDataModel.getLikeCount());
        feedItems.get(position).getSocialFeedData().setLiked(socialFeedDataModel.isLiked());
        feedItems.get(position).getSocialFeedData().setLikeButtonVisibility(socialFeedDataModel.getLikeButtonVisibility());
        feedItems.get(position).getSocialFeedData().setLoading(false);
        feedItems.get(position).getSocialFeedData().setPinned(true);


        // Liked users are replaced only when the response has a non-empty list; a null or empty
        // list keeps the current one.
        if (socialFeedDataModel.getLikedUsers() != null && !socialFeedDataModel.getLikedUsers().isEmpty()) {


            if (feedItems.get(position).getSocialFeedData().getLikedUsers() != null) {
                feedItems.get(position).getSocialFeedData().getLikedUsers().clear();
            } else {
                feedItems.get(position).getSocialFeedData().setLikedUsers(new ArrayList<>());
            }

            feedItems.get(position).getSocialFeedData().getLikedUsers().addAll(socialFeedDataModel.getLikedUsers());
        }

        broadcastFeedUpdate(feedItems.get(position).getSocialFeedData(), 1);
    }

    /**
     * Remove delete socialFeedData
     *
     * @param baseModel model
     */
    private void removeFeedItem(int position, BaseModel<SocialFeedDataModel> baseModel) throws Exception {
        // Nothing changes when the delete call was not successful.
        if (baseModel.isSuccessful()) {
            // The broadcast must go out before the removal, while position still points at this
            // post; the adapter takes the post out of the list it shares with this fragment.
            broadcastFeedUpdate(feedItems.get(position).getSocialFeedData(), 5);
            adapter.removeItem(position);

            // Removing the last post shows the error view in place of an empty list.
            if (feedItems.isEmpty()) {
                handleError(new AppException(ErrorType.ERROR_VIEW));
            }
        }
    }

    public void updateFeedItemError(int position, BaseModel<SocialFeedDataModel> baseModel) {
        if (baseModel != null && baseModel.getData() != null) {
            // The selected flag is set only when the response is selected and carries translated
            // text, after the translated spannable is built; any other response, including a null
            // one, clears it.
            if (baseModel.getData().isSelected() && !TextUtils.isEmpty(baseModel.getData().getTranslatedText())) {
                feedItems.get(position).getSocialFeedData().setTranslatedText(baseModel.getData().getTranslatedText());
                feedItems.get(position).getSocialFeedData().buildTranslatedSpannable(getActivity(), true);
                feedItems.get(position).getSocialFeedData().setSelected(true);
            } else {
                feedItems.get(position).getSocialFeedData().setSelected(false);
            }
        } else {
            feedItems.get(position).getSocialFeedData().setSelected(false);
        }
    }

    /**
     * Update socialFeedData
     *
     * @param position
     * @param baseModel
     */
    private void updateFeedItemFlag(int position, BaseModel<SocialFeedDataModel> baseModel) throws Exception {
        // The flag, the broadcast and the toast happen only on a successful response.
        if (baseModel.isSuccessful()) {
            feedItems.get(position).getSocialFeedData().setFlagged(true);
            broadcastFeedUpdate(feedItems.get(position).getSocialFeedData(), 6);
            Toast.makeText(getActivity(), getString(StringResources.post_flagged), Toast.LENGTH_SHORT).show();
        }

    }


    private void showSortDialog() {
        // sortPending is set first; the show call below checks it, and onSortChanged or onClearAll
        // clear it.
        sortPending = true;
        try {
            // Needs the badge permission and no dialog already marked as shown.
            if (!sortDialogShown && HubAppHelper.hasBadgePermission(getActivity())) {
                sortDialogShown = true;
                if (sortList != null && !sortList.isEmpty()) {
                    SortDialog dialog = SortDialog.newInstance(sortList);
                    dialog.setListener(this);
                    try {
                        // The dialog is shown only while an activity and its fragment manager
                        // exist.
                        if (getActivity() != null && getActivity().getSupportFragmentManager() != null
                                && sortPending) {
                            dialog.show(getActivity().getSupportFragmentManager(), SortDialog.class.getSimpleName());
                        }
                    } catch (Exception ex) {
                        Log(ex);
                    }
                }
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_POST_ACTIVITY && data != null) {
                try {
                    if (getActivity() != null) {
                        SocialFeedDataModel dataModel = (SocialFeedDataModel) data.getParcelableExtra("extra_param_result_key");
                        if (dataModel != null) {
                            dataModel.buildPostSpannable(getActivity(), true);
                            // -1 is the default when no position came back, and then the list is
                            // left unchanged.
                            int position = data.getIntExtra("socialFeedPosition", -1);
                            if (position != -1) {
                                // The edited post is attached to its existing row, and the list is
                                // redrawn and scrolled to that row.
                                feedItems.get(position).attachSocialFeed(getActivity(), dataModel);
                                adapter.notifyDataSetChanged();
                                rvYourPosts.scrollToPosition(position);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log(ex);
                }
            } else if (requestCode == POSTED_CONTENT_ACTIVITY) {
                try {
                    // A null intent or a missing extra makes this line throw, and the catch logs
                    // it.
                    SocialFeedDataModel dataModel = data.getParcelableExtra("extra_param_result_key");
                    dataModel.buildPostSpannable(getActivity(), true);
                } catch (Exception ex) {
                    Log(ex);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == ViewIds.fbScrollTop) {
                if (feedItems != null && !feedItems.isEmpty()) {
                    // Example: with the last visible row at 25, the list jumps straight to the top
                    // and hides the button; at 8 it smooth-scrolls instead.
                    if (layoutManager.findLastVisibleItemPosition() > SCROLL_TOP_LIMIT) {
                        rvYourPosts.getLayoutManager().scrollToPosition(0);
                        setScrollTopVisibility(fbScrollTop, true);
                    } else {
                        rvYourPosts.getLayoutManager().smoothScrollToPosition(rvYourPosts, null, 0);
                    }
                }
            } else {
                // Views other than the scroll-top button go to BaseFragment's click handling.
                super.onClick(v);
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the sort menu item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // broadcastManager is null if setUpViews never ran, for example when onViewCreated
            // failed early, and then nothing is unregistered.
            if (broadcastManager != null) {
                if (feedUpdateReceiver != null) {
                    broadcastManager.unregisterReceiver(feedUpdateReceiver);
                }
                if (commentUpdateReceiver != null) {
                    broadcastManager.unregisterReceiver(commentUpdateReceiver);
                }
                if (contentUpdateReceiver != null) {
                    broadcastManager.unregisterReceiver(contentUpdateReceiver);
                }
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, including sort, is still passed to the superclass.
        if (item.getItemId() == ViewIds.action_sort) {
            showSortDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Accessors for the receivers, observers and listeners of this package.
     */
    public static ArrayList<UnifiedFeed> getFeedItems(YourPostsFragment fragment) {
        // The static accessors below take the fragment as an argument and give the receivers,
        // observers and listeners of this package access to its private fields and methods.
        return fragment.feedItems;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(YourPostsFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    public static int getSelectedPosition(YourPostsFragment fragment) {
        return fragment.selectedPosition;
    }

    public static FeedAdapter getAdapter(YourPostsFragment fragment) {
        return fragment.adapter;
    }

    public static FloatingActionButton getScrollTopButton(YourPostsFragment fragment) {
        return fragment.fbScrollTop;
    }

    public static void setScrollTopVisible(YourPostsFragment fragment, FloatingActionButton button, boolean visibility) {
        // Same inverted flag as setScrollTopVisibility: true hides the button.
        fragment.setScrollTopVisibility(button, visibility);
    }

    public static int getUserId(YourPostsFragment fragment) {
        return fragment.userId;
    }

    public static RecyclerView getRecyclerView(YourPostsFragment fragment) {
        return fragment.rvYourPosts;
    }

    public static int getPage(YourPostsFragment fragment) {
        return fragment.page;
    }

    public static void prepareNextPage(YourPostsFragment fragment) {
        // Advances the page counter the same way onLoadMore does, but starts no load.
        fragment.page += 1;
    }

    public static void refreshContent(YourPostsFragment fragment) {
        if (fragment.mSwipeRefreshLayout != null) {
            // Only stops the refresh spinner; no data is reloaded.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void updateVisibleRangeFrom(YourPostsFragment fragment, int position) throws Exception {
        // Runs the same once-per-index tracking as the fragment's own scroll listener.
        fragment.updateVisibleRange(position);
    }

    public static void handleLoadState(YourPostsFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.handleLoadState(state);
    }

    public static boolean isObjectUpdated(YourPostsFragment fragment) {
        return fragment.objectUpdated;
    }

    public static void setObjectUpdated(YourPostsFragment fragment, boolean objectUpdated) {
        fragment.objectUpdated = objectUpdated;
    }

    public static boolean isLoadingMoreFlag(YourPostsFragment fragment) {
        return fragment.isLoadingMore;
    }

    public static void setLoadingMore(YourPostsFragment fragment, boolean loadingMore) {
        fragment.isLoadingMore = loadingMore;
    }

    public static boolean isCommentPending(YourPostsFragment fragment) {
        return fragment.commentPending;
    }

    public static EndlessScrollListener getScrollListener(YourPostsFragment fragment) {
        return fragment.scrollListener;
    }

    public static UserFeedViewModel getPresenter(YourPostsFragment fragment) {
        // getPresenter, getPresenterForLoad and getPresenterForUpdates all return the same
        // viewModel.
        return fragment.viewModel;
    }

    public static UserFeedViewModel getPresenterForLoad(YourPostsFragment fragment) {
        return fragment.viewModel;
    }

    public static UserFeedViewModel getPresenterForUpdates(YourPostsFragment fragment) {
        return fragment.viewModel;
    }

    public static AnalyticsViewModel getPostsViewModel(YourPostsFragment fragment) {
        return fragment.postsViewModel;
    }

    public static void logLoadFailure(YourPostsFragment fragment, Exception e) {
        // Every log accessor below passes the error to the fragment's Log and does nothing else.
        fragment.Log(e);
    }

    public static void logUpdateFailure(YourPostsFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logRefreshFailure(YourPostsFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logSortFailure(YourPostsFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logPostFailure(YourPostsFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logContentTaskFailure(YourPostsFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logContentError(YourPostsFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logLikeFailure(YourPostsFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logCommentFailure(YourPostsFragment fragment, Exception e) {
        fragment.Log(e);
    }
}
