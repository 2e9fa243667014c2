/*
 * Shows the users who liked a piece of content, its like count and a like, applaud or celebrate
 * button, all chosen from arguments read in onCreate. initViews wires the views, adapter and
 * scroll listener, registers five LiveData observers on the view lifecycle and then requests page
 * 0. Those observers call back through the package accessors to update the count, list and empty
 * state. onRefresh starts the list over, and content changes are sent out as local broadcasts.
 */
package app.content.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.content.viewmodel.LikeViewModel;
import app.content.viewmodel.LikeViewModelFactory;
import feed.adapter.LikedUsersAdapter;
import app.helpers.AppUtils;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing list of users who liked content; supports pull-to-refresh and pagination.
 * Supports milestone (celebrate) and regular like content types.
 */
public class LikeFragment extends BaseFragment<LikeViewModel> implements LikedUsersAdapter.UserSelectListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Content id from the argument_id argument, used in every loadUsers call.
     */
    private int id;
    /**
     * Value of extra_can_like; canLike() ignores it for milestone content, but
     * updateActionViewState still requires it.
     */
    private boolean canLike;
    /**
     * Starts from extra_is_liked and is then replaced by each content update; it picks the filled
     * or outline icon.
     */
    private boolean isLiked;
    /**
     * Page index for loadUsers; the initial load and onRefresh both use 0.
     */
    private int page = 0;
    /**
     * -1 when CONTENT_TYPE is absent; 7 selects the applaud icons and label.
     */
    private int contentType = -1;
    /**
     * -1 when absent; values 1 and 2 switch the screen to celebrate mode, which takes precedence
     * over contentType.
     */
    private int milestoneType = -1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView likeCountView;
    private TextView actionView;
    private ImageView likeIcon;
    private ImageView actionIcon;
    private RecyclerView likedUsersRecycler;
    private LocalBroadcastManager broadcastManager;
    /**
     * Created in initViews and passed to the adapter; observers add to it or clear it and then
     * notify the adapter.
     */
    private List<UserData> likedUsers;
    private LikedUsersAdapter likedUsersAdapter;

    TextView getLikeCountView() {
        return this.likeCountView;
    }

    SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.mSwipeRefreshLayout;
    }

    void setLiked(boolean value) {
        this.isLiked = value;
    }

    /**
     * This getter and getStateViewModel, getLikersViewModel, getUserViewModel, getErrorViewModel
     * and getFeedViewModel all return the same view model.
     */
    LikeViewModel getCountViewModel() {
        return this.viewModel;
    }

    boolean isLikedState() {
        return this.isLiked;
    }

    void updateActionView() {
        updateActionViewState();
    }

    int getContentType() {
        return this.contentType;
    }

    int getContentId() {
        return this.id;
    }

    /**
     * Only hides the empty state, exactly as loadNextPage does.
     */
    void reloadPage() {
        hideEmptyState();
    }

    LikeViewModel getStateViewModel() {
        return this.viewModel;
    }

    /**
     * Returns the page before incrementing it: with page 2 it returns 2 and leaves page at 3.
     */
    int getAndIncrementPage() {
        int current = this.page;
        this.page = current + 1;
        return current;
    }

    int getPage() {
        return this.page;
    }

    List getLikedUsers() {
        return this.likedUsers;
    }

    LikedUsersAdapter getLikedUsersAdapter() {
        return this.likedUsersAdapter;
    }

    void loadNextPage() {
        hideEmptyState();
    }

    LikeViewModel getLikersViewModel() {
        return this.viewModel;
    }

    LikeViewModel getUserViewModel() {
        return this.viewModel;
    }

    int getMilestoneType() {
        return this.milestoneType;
    }

    LikeViewModel getErrorViewModel() {
        return this.viewModel;
    }

    LikeViewModel getFeedViewModel() {
        return this.viewModel;
    }

    /**
     * LOADING shows the loader and LOADING_COMPLETED hides it; any other state leaves the loader
     * unchanged.
     */
    void handleLoadState(LoadingIndicatorState state) throws Exception {
        switch (state) {
            case LOADING:
                showLoader();
                break;
            case LOADING_COMPLETED:
                hideLoader();
                break;
            default:
                break;
        }
    }

    void logFailure(Exception e) {
        Log(e);
    }

    /**
     * For milestone types 1 and 2 the result depends only on the view model's user: false when it
     * is null or has the signed-in user's id, otherwise true. Any other content returns the
     * extra_can_like value.
     */
    public boolean canLike() {
        int type = this.milestoneType;
        if (type == 1 || type == 2) {
            return (viewModel.getUserData() == null || viewModel.getUserData().getId().intValue() == AppSettings.getUserId()) ? false : true;
        }
        return this.canLike;
    }

    private void observeContent() {
        viewModel.getContentLiveData().observe(getViewLifecycleOwner(), new LikeContentObserver(this));
    }

    void logError(Throwable e) {
        Log(e);
    }

    private void observeLikers() {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new ContentStateObserver(this));
    }

    private void observeErrors() {
        viewModel.getError().observe(getViewLifecycleOwner(), new LikeErrorObserver(this));
    }

    private void observeLikedUsers() {
        viewModel.getUsersLiveData().observe(getViewLifecycleOwner(), new UserListObserver(this));
    }

    public void onLikeClicked() {
        viewModel.toggleLike();
    }

    private void observeLikeCount() {
        viewModel.getCountLiveData().observe(getViewLifecycleOwner(), new LikeCountObserver(this));
    }

    /**
     * Resets to page 0 and empties the list, notifying the adapter so the old rows disappear
     * before the first page arrives again; failures are logged, not thrown.
     */
    @Override
    public void onRefresh() {
        try {
            this.page = 0;
            this.likedUsers.clear();
            this.likedUsersAdapter.notifyDataSetChanged();
            viewModel.loadUsers(id, this.page);
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public boolean isLoaded() {
        // Counts as loaded only when the liker list exists and holds at least one user.
        try {
            List list = this.likedUsers;
            return (list == null || list.isEmpty()) ? false : true;
        } catch (Exception e) {
            Log(e);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action icon and its label toggle the like; clicks on any other view are
        // ignored.
        if (v == this.actionIcon || v == this.actionView) {
            onLikeClicked();
        }
    }

    /**
     * There are three looks: milestone types 1 and 2 show celebrate, contentType 7 shows applaud,
     * and anything else shows like, with isLiked choosing the filled or outline icon. Both views
     * are hidden when canLike is false, and for milestone content also when there is no user or
     * the user is the signed-in one.
     */
    private void updateActionViewState() {
        int i = this.milestoneType;
        if (i != 1 && i != 2) {
            if (this.canLike) {
                if (this.contentType == 7) {
                    if (this.isLiked) {
                        this.actionIcon.setImageResource(DrawableIds.ic_applaud_fill);
                    } else {
                        this.actionIcon.setImageResource(DrawableIds.ic_applaud_icon);
                    }
                    this.actionView.setText(getResources().getString(StringResources.applaud));
                    this.actionIcon.setVisibility(View.VISIBLE);
                    this.actionView.setVisibility(View.VISIBLE);
                    return;
                }
                if (this.isLiked) {
                    this.actionIcon.setImageResource(DrawableIds.ic_liked);
                } else {
                    this.actionIcon.setImageResource(DrawableIds.ic_like);
                }
                this.actionView.setText(getResources().getString(StringResources.like));
                this.actionIcon.setVisibility(View.VISIBLE);
                this.actionView.setVisibility(View.VISIBLE);
                return;
            }
            this.actionIcon.setVisibility(View.GONE);
            this.actionView.setVisibility(View.GONE);
            return;
        }
        if (!this.canLike || viewModel.getUserData() == null || viewModel.getUserData().getId().intValue() == AppSettings.getUserId()) {
            this.actionIcon.setVisibility(View.GONE);
            this.actionView.setVisibility(View.GONE);
            return;
        }
        if (this.isLiked) {
            this.actionIcon.setImageResource(DrawableIds.ic_celebrate_fill);
        } else {
            this.actionIcon.setImageResource(DrawableIds.ic_celebrate);
        }
        this.actionView.setText(getResources().getString(StringResources.celebrate));
        this.actionIcon.setVisibility(View.VISIBLE);
        this.actionView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_like;
    }

    /**
     * Views, the list and the adapter are set up before the observers are registered, because
     * every observer reads them; the first page is requested last.
     */
    private void initViews() throws Exception {
        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) this.view.findViewById(ViewIds.swipLayout);
        this.likeCountView = (TextView) this.view.findViewById(ViewIds.tvLikeCount);
        this.actionView = (TextView) this.view.findViewById(ViewIds.tvAction);
        this.likeIcon = (ImageView) this.view.findViewById(ViewIds.ivLike);
        this.actionIcon = (ImageView) this.view.findViewById(ViewIds.ivIcon);
        this.likedUsers = new ArrayList();
        this.likedUsersRecycler = (RecyclerView) this.view.findViewById(ViewIds.rvLikedUser);
        LinearLayoutManager likeLayoutManager = new LinearLayoutManager(getActivity());
        this.likedUsersRecycler.setLayoutManager(likeLayoutManager);
        // The adapter gets the milestone type when one was given and otherwise the content type,
        // which may still be -1.
        if (this.milestoneType != -1) {
            this.likedUsersAdapter = new LikedUsersAdapter(this.milestoneType, this, this.likedUsers);
        } else {
            this.likedUsersAdapter = new LikedUsersAdapter(this.contentType, this, this.likedUsers);
        }
        this.likedUsersRecycler.setAdapter(this.likedUsersAdapter);
        this.actionIcon.setOnClickListener(new DebouncedClickListener(this));
        this.actionView.setOnClickListener(new DebouncedClickListener(this));
        this.likedUsersRecycler.addOnScrollListener(new ContentListScrollListener(this, likeLayoutManager));
        // The count icon follows the same precedence as the action button: milestone first, then
        // applaud for type 7, then like.
        int i = this.milestoneType;
        if (i == 1 || i == 2) {
            this.likeIcon.setImageResource(DrawableIds.ic_celebrat_count);
        } else if (this.contentType == 7) {
            this.likeIcon.setImageResource(DrawableIds.ic_applause_count);
        } else {
            this.likeIcon.setImageResource(DrawableIds.ic_all_likes);
        }
        observeLikeCount();
        observeLikedUsers();
        observeLikers();
        observeErrors();
        observeContent();
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        SwipeRefreshLayout swipeRefreshLayout = this.mSwipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
        // Initial request, made with page still at 0.
        viewModel.loadUsers(this.id, this.page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, which newInstance arranges; a missing argument_id reads as 0.
        this.id = getArguments().getInt("argument_id");
        this.contentType = getArguments().getInt("CONTENT_TYPE", -1);
        this.milestoneType = getArguments().getInt("extra_milestone_type", -1);
        this.canLike = getArguments().getBoolean("extra_can_like", false);
        this.isLiked = getArguments().getBoolean("extra_is_liked", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A failure in either the locale step or initViews is logged, and the view is still
        // returned.
        try {
            AppUtils.setAppLanguage(getContext(), AppSettings.getLocale(getContext()));
            initViews();
        } catch (Exception e) {
            Log(e);
        }
        return this.view;
    }

    @Override
    public Class<LikeViewModel> getViewModelClass() {
        return LikeViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the application and the fragment's full arguments bundle.
        return new LikeViewModelFactory(getActivity().getApplication(), getArguments());
    }

    @Override
    public void onPostLoad() throws Exception {
    }

    @Override
    public void onLoadStart() throws Exception {
    }

    @Override
    public void applyCustomStyles() {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onUserSelected(UserData data) {
        // Opens the selected user's details by id.
        AppUtils.openUserDetails(getActivity(), data.getId().intValue(), false);
    }

    @Override
    public void reload() {
        // Reloading is the same as a pull-to-refresh.
        onRefresh();
    }

    /**
     * Sends a local broadcast with action content_object_update_action, carrying the content and
     * the action code as extras; any failure is logged.
     */
    void broadcastContentUpdate(Content updatedContent, int action) {
        try {
            Intent broadcast = new Intent("content_object_update_action");
            broadcast.putExtra("extra_content_item", updatedContent);
            broadcast.putExtra("extra_content_action", action);
            this.broadcastManager.sendBroadcast(broadcast);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Arguments are attached before the fragment is returned, so onCreate can read them.
     */
    public static LikeFragment newInstance(Bundle args) throws Exception {
        LikeFragment fragment = new LikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Accessors for the observers of this package.

    public static void reloadPage(LikeFragment f) { f.reloadPage(); }

    /**
     * Each static form delegates to the matching instance member of the given fragment; the
     * view-model accessors all return its single viewModel.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(LikeFragment f) { return f.getSwipeRefreshLayout(); }

    public static LikedUsersAdapter getLikedUsersAdapter(LikeFragment f) { return f.getLikedUsersAdapter(); }

    public static List getLikedUsers(LikeFragment f) { return f.getLikedUsers(); }

    public static LikeViewModel getLikeViewModel(LikeFragment f) { return f.viewModel; }

    public static void handleLoadState(LikeFragment f, LoadingIndicatorState state) throws Exception { f.handleLoadState(state); }

    /**
     * logError and logException behave the same: both pass the throwable to Log.
     */
    public static void logError(LikeFragment f, Throwable t) { f.Log(t); }

    public static void logException(LikeFragment f, Throwable t) { f.Log(t); }

    public static int getAndIncrementPage(LikeFragment f) { return f.getAndIncrementPage(); }

    public static int getPage(LikeFragment f) { return f.getPage(); }

    public static int getContentId(LikeFragment f) { return f.getContentId(); }

    public static LikeViewModel getErrorViewModel(LikeFragment f) { return f.viewModel; }

    public static LikeViewModel getFeedViewModel(LikeFragment f) { return f.viewModel; }
}
