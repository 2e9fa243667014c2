/*
 * Shows a paged leaderboard, either of users when the type is 0 or of segments for any other type,
 * in a RecyclerView with pull-to-refresh and a scroll listener. onCreate reads the survey id,
 * leaderboard id, type and label from the arguments. onViewCreated builds the views, registers
 * observers on the view model for loading state, errors and both list streams, and then asks for
 * page 0. The observer classes write back into the public fields here, filling userItems or
 * segmentItems and setting selfUser and selfRank. A pinned bar shows the cached user's own entry.
 */
package app.leaderboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.feed.ProfileFragment;
import app.helpers.AppUtils;
import app.helpers.RelativeDateFormatter;
import app.base.ui.EndlessScrollListener;
import app.interactions.callbacks2.ItemChangeListener;
import app.profile.LeaderboardViewModel;
import app.profile.LeaderboardViewModelFactory;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;

import com.cybenex.customview.UserProfileImageView;
import com.cybenex.users.newmodels.LeaderBoardUserModel;
import com.cybenex.users.newmodels.SegmentLeaderboardItem;
import com.cybenex.users.newmodels.UserLeaderboardItem;

import feed.adapter2.LeaderboardAdapter;
import feed.adapter2.UserLeaderboardAdapter;

import java.util.ArrayList;

public class LeaderBoardFragment extends BaseFragment<LeaderboardViewModel> implements SwipeRefreshLayout.OnRefreshListener, ItemChangeListener {
    /**
     * Backing list for the user adapter. initViews2 creates it and hands it to the adapter, so the
     * observer changes it in place and then notifies the adapter.
     */
    public ArrayList<UserLeaderboardItem> userItems;
    /**
     * Backing list for the segment adapter, shared in the same way as userItems; only the list
     * matching leaderBoardType is filled.
     */
    public ArrayList<SegmentLeaderboardItem> segmentItems;
    public EndlessScrollListener scrollListener;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeLayout;
    /**
     * Page index sent with each load. It is reset to 0 on view creation, refresh and reload, and
     * raised by one in nextPageOffset.
     */
    public int pageOffset = 0;
    /**
     * Toolbar title; an empty label falls back to the generic leaderboard string.
     */
    public String label = "";
    /**
     * 0 means no leaderboard was given; without a survey id, loadLeaderboard then requests
     * nothing.
     */
    public int leaderBoardId = 0;
    /**
     * 0 selects the user leaderboard and its adapter, and any other value selects the segment
     * leaderboard. It stays 0 when the arguments lack the key.
     */
    public int leaderBoardType;
    /**
     * -1 means this is not a survey leaderboard; any other value routes loads to the user
     * leaderboard. The survey title strip is shown only for values above 0, so 0 loads a survey
     * but hides the strip.
     */
    public int surveyId = -1;
    public Toolbar toolbar;
    public UserLeaderboardAdapter userAdapter;
    public LeaderboardAdapter segmentAdapter;
    public RecyclerView recyclerView;

    /**
     * The cached user's entry as found in a loaded page, or null; it fills the pinned bar.
     */
    public LeaderBoardUserModel selfUser;
    /**
     * Index of the cached user within the page that contained them, not within the whole list.
     * RankVisibilityUpdater compares it with the last visible row.
     */
    public int selfRank = 0;
    public UserProfileImageView profileImage;
    public int selfPosition = 0;
    /**
     * Becomes true once updateSelfUserView has filled the pinned bar; until then, changes in
     * scroll direction leave the bar alone.
     */
    public boolean selfUserShown = false;
    public boolean selfVisible = false;
    public TextView tvSurveyTitle;
    public RelativeLayout rlSelfUser;
    public TextView nameText;
    public ImageView rankIndicator;
    public TextView rankText;
    public LinearLayout rankLayout;

    /**
     * Builds a survey leaderboard. The type is fixed at 0 and no leaderboard id is stored, so
     * onCreate leaves leaderBoardId at 0 and loads take the survey branch.
     */
    public static LeaderBoardFragment newInstance(int surveyId, String label) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        args.putString("extra_label", label);
        args.putInt("extra_leader_board_survey_id", surveyId);
        args.putInt("extra_leader_board_type", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a leaderboard without a survey. surveyId keeps its default of -1, so loadLeaderboard
     * picks the user or segment request by type.
     */
    public static LeaderBoardFragment newInstanceWithType(int leaderBoardId, int leaderBoardType, String label) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        args.putString("extra_label", label);
        args.putInt("extra_leader_board_id", leaderBoardId);
        args.putInt("extra_leader_board_type", leaderBoardType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses a bundle that carries the same keys; the view model factory is also given these
     * arguments.
     */
    public static LeaderBoardFragment newInstanceFromArguments(Bundle arguments) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A failure to apply the saved locale is logged and does not stop the view setup
            // below.
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }

        try {
            // Views, lists and adapters must exist before the observers are registered, because
            // the observers write into them. The first load comes last.
            initViews2(view);
            observeLoadingState();
            observeErrors();
            observeSegmentLeaderboard();
            observeUserLeaderboard();
            pageOffset = 0;
            loadLeaderboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the title strip styling of initViews2, with null checks, so it does nothing to the
     * strip when the strip has not been looked up yet.
     */
    @Override
    public void applyCustomStyles() {
        if (surveyId > 0) {
            if(tvSurveyTitle!= null) {
                tvSurveyTitle.setVisibility(View.VISIBLE);
                tvSurveyTitle.setBackgroundColor(getToolbarBackgroundColor());
                tvSurveyTitle.setTextColor(getToolbarForegroundColor());
            }
        } else {
            if(tvSurveyTitle!= null) {
                tvSurveyTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the views, creates fresh item lists and the one adapter that leaderBoardType
     * selects, and attaches swipe refresh and the scroll listener. It relies on onCreate having
     * read the arguments, and on the layout having every id it looks up, since most results are
     * used without a null check.
     */
    public final void initViews2(final View fragmentView) throws Exception {

        userItems = new ArrayList<>();
        segmentItems = new ArrayList<>();
        toolbar = (Toolbar) fragmentView.findViewById(ViewIds.app_bar);

        if (!TextUtils.isEmpty(label))
            ThemeUtils.initToolbarLabel(((AppCompatActivity) getActivity()), toolbar, label);
        else
            ThemeUtils.initToolbarLabel(((AppCompatActivity) getActivity()), toolbar, getResources().getString(StringResources.leaderboard));

        recyclerView = (RecyclerView) fragmentView.findViewById(ViewIds.rvLeaderBoard);
        tvSurveyTitle = (TextView) fragmentView.findViewById(ViewIds.tvSurveyTitle);
        if (surveyId > 0) {
            tvSurveyTitle.setVisibility(View.VISIBLE);
            tvSurveyTitle.setBackgroundColor(getToolbarBackgroundColor());
            tvSurveyTitle.setTextColor(getToolbarForegroundColor());
        } else {
            tvSurveyTitle.setVisibility(View.GONE);
        }

        rlSelfUser = (RelativeLayout) fragmentView.findViewById(ViewIds.rlSelfUser);
        nameText = (TextView) fragmentView.findViewById(ViewIds.tvName);
        rankText = (TextView) fragmentView.findViewById(ViewIds.tvRank);
        profileImage = (UserProfileImageView) fragmentView.findViewById(ViewIds.ivUserProfile);
        rankIndicator = (ImageView) fragmentView.findViewById(ViewIds.ivRankIndicator);
        rankLayout = (LinearLayout) fragmentView.findViewById(ViewIds.llRank);
        rlSelfUser.setOnClickListener(new DebouncedClickListener(new LeaderboardClickListener(this)));
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Only one adapter is created and the other field stays null, which is why the observers
        // check for null before using it.
        if (leaderBoardType == 0) {
            userAdapter = new UserLeaderboardAdapter(getContext(), userItems, this);
            recyclerView.setAdapter(userAdapter);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            segmentAdapter = new LeaderboardAdapter(getContext(), segmentItems, this);
            recyclerView.setAdapter(segmentAdapter);
            recyclerView.setLayoutManager(layoutManager);
        }
        // With no item animator, the observers' full notifyDataSetChanged calls redraw the list
        // without animation.
        recyclerView.setItemAnimator(null);

        swipeLayout = (SwipeRefreshLayout) fragmentView.findViewById(ViewIds.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setEnabled(true);
        swipeLayout.setActivated(true);

        if (swipeLayout != null) {
            swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
        // The scroll listener takes layoutManager, so it is built only after the manager exists.
        setupScrollListener();
        recyclerView.addOnScrollListener(scrollListener);


    }

    public final void setupScrollListener() {
        scrollListener = new LeaderboardScrollListener(this, layoutManager);

    }

    public final void observeErrors() {
        viewModel.getErrors().observe(getViewLifecycleOwner(),  new ErrorObserver(this));
    }

    /**
     * Chooses the request from surveyId, leaderBoardId and leaderBoardType. Any surveyId other
     * than -1 asks for the user leaderboard, with leaderBoardId left at 0 by newInstance. Without
     * a survey, a leaderBoardId of 0 asks for nothing, so no list observer fires. Example:
     * newInstanceWithType(7, 2, label) leaves surveyId -1, sets id 7 and type 2, so
     * loadSegmentLeaderboards(7, pageOffset) runs.
     */
    public final void loadLeaderboard() {
        if(surveyId != -1){
            viewModel.loadUserLeaderboards(surveyId, leaderBoardId, pageOffset);
        }else {
            if(leaderBoardId != 0){
                if (leaderBoardType == 0) {
                    viewModel.loadUserLeaderboards(surveyId, leaderBoardId, pageOffset);
                } else {
                    viewModel.loadSegmentLeaderboards(leaderBoardId, pageOffset);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            this.pageOffset = 0;
            loadLeaderboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void observeSegmentLeaderboard() throws Exception{
        viewModel.getSegmentLeaderboards().observe(getViewLifecycleOwner(), new SegmentLeaderboardObserver(this));
    }

    public final void observeUserLeaderboard() throws Exception{
        viewModel.getUserLeaderboards().observe(getViewLifecycleOwner(), new UserLeaderboardObserver(this));

    }

    /**
     * Fills the pinned bar from selfUser, then posts RankVisibilityUpdater. Posting defers the
     * on-screen check to a later turn of the main thread, so it reads the visible range after the
     * current list update rather than during it.
     */
    public final void updateSelfUserView() {
        try {
            if (selfUser != null) {
                selfUserShown = true;
                // Both branches pass the display name; a missing or empty image url is passed on
                // as an empty string.
                if (!TextUtils.isEmpty(selfUser.getProfileImageUrl())) {
                    profileImage.setAvatar(selfUser.getDisplayName(), selfUser.getProfileImageUrl());

                } else {
                    profileImage.setAvatar(selfUser.getDisplayName(), "");
                }


                // The rank icon appears only for the cached user. The observers set selfUser only
                // when the ids match, so the other branch is reached only if the cached id
                // changes.
                if (selfUser.getId() == AppSettings.getCachedUserId(getActivity())) {
                    rankIndicator.setVisibility(View.VISIBLE);
                    rankIndicator.setImageResource(selfUser.getIcon());
                } else {
                    rankIndicator.setVisibility(View.GONE);
                }

                nameText.setText(selfUser.getName());
                rankText.setText(selfUser.getRank());

                recyclerView.post(new RankVisibilityUpdater(this));

            } else {
                // With no own entry found, the bar is hidden. selfUserShown then stays as it was,
                // so before any entry has been found, scrolling cannot show the bar.
                rlSelfUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the last update time as a subtitle built from a fixed prefix and the formatted time,
     * with the whole string lowercased. A null or empty value leaves the current subtitle as it
     * was.
     */
    public final void setUpdatedSubtitle(String updatedAt) {
        if(!TextUtils.isEmpty(updatedAt)) {
            String updatedOn = getString(StringResources.terms_of_service_updated_on) + " " + RelativeDateFormatter.formatDateTimeDefault(updatedAt,"yyyy-MM-dd HH:mm");
            toolbar.setSubtitle(updatedOn.toLowerCase());
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_leader_board;
    }

    /**
     * True once the list for the current type holds any row. handleLoadingState uses it to show
     * the full loader only while nothing is on screen.
     */
    @Override
    public boolean isLoaded() {
        if (leaderBoardType == 0) {
            return !(userItems == null || userItems.isEmpty());
        } else {
            return !(segmentItems == null || segmentItems.isEmpty());
        }
    }

    /**
     * Hides the pinned bar while scrolling down and shows it while scrolling up, but only after
     * updateSelfUserView has filled it. It does not check whether the user's own row is on screen.
     */
    public final void setSelfUserVisibility(boolean scrollDown) {
        if (selfUserShown) {
            if (scrollDown) {
                rlSelfUser.setVisibility(View.GONE);
            } else {
                rlSelfUser.setVisibility(View.VISIBLE);
                rlSelfUser.setVisibility(View.VISIBLE);

            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            if (getArguments().containsKey("extra_leader_board_id"))
                leaderBoardId = getArguments().getInt("extra_leader_board_id");
            if (getArguments().containsKey("extra_leader_board_type"))
                leaderBoardType = getArguments().getInt("extra_leader_board_type");
            if (getArguments().containsKey("extra_leader_board_survey_id"))
                surveyId = getArguments().getInt("extra_leader_board_survey_id");
            if (getArguments().containsKey("extra_label"))
                label = getArguments().getString("extra_label");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void reload() {
        try {
            hideEmptyState();
            pageOffset = 0;
            loadLeaderboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<LeaderboardViewModel> getViewModelClass() {
        return LeaderboardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory also gets the fragment's arguments, so the view model sees the same ids and
        // type.
        return new LeaderboardViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    public final void observeLoadingState() throws NullPointerException {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(),  new LoadingStateObserver(this));
    }

    /**
     * The full loader appears only when no pull-to-refresh spinner runs and the list for the
     * current type is empty. Refreshes and later pages rely on the spinner or on the adapters'
     * loading rows instead. Any other state leaves the loader as it is.
     */
    public final void handleLoadingState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState) {
            case LOADING:
                if (!swipeLayout.isRefreshing() && !isLoaded()) {
                    showLoader();
                }
                break;
            case LOADING_COMPLETED:
                hideLoader();
                break;
        }
    }

    /**
     * Row taps from the adapters arrive here. For user leaderboards, data must be the tapped
     * user's Integer id, which opens that profile with an empty list of shared views. A value of
     * another type fails the cast and is logged. Taps on segment rows do nothing.
     */
    @Override
    public void onItemChanged(int position, Object data, int type) {
        try {
            if (leaderBoardType == 0) {
                ArrayList<kotlin.Pair<View, String>> sharePair = new ArrayList<>();
                listener.openFragment(ProfileFragment.newInstanceForActivity(getActivity(), (Integer) data, false), sharePair);

            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onPermissionGranted(int fileType) {

    }

    /*
     * Accessors for the listeners and observers of this package.
     */
    public SwipeRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public ArrayList<UserLeaderboardItem> getUserItems() {
        return userItems;
    }

    public LeaderBoardUserModel getSelfUser() {
        return selfUser;
    }

    public int getSelfPosition() {
        return selfPosition;
    }

    public void setSelfPosition(int selfPosition) {
        this.selfPosition = selfPosition;
    }

    public boolean isSelfVisible() {
        return selfVisible;
    }

    public void setSelfVisible(boolean selfVisible) {
        this.selfVisible = selfVisible;
    }

    public void setSelfUserVisible(boolean scrollDown) {
        setSelfUserVisibility(scrollDown);
    }

    public LeaderboardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only advances the counter; the next loadLeaderboard call requests that page.
     */
    public void nextPageOffset() {
        pageOffset += 1;
    }

    /**
     * Requests the page now in pageOffset without resetting it to 0, unlike onRefresh and reload.
     */
    public void reloadLeaderboard() {
        loadLeaderboard();
    }

    public void logLoadError(Exception e) {
        Log(e);
    }

    public void logScrollError(Exception e) {
        Log(e);
    }
}
