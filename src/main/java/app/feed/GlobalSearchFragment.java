/*
 * Global search screen. search() takes a typed query, resets paging to offset 0 and asks the
 * FeedViewModel for results. The view model's state, feed and error LiveData are watched by
 * LoadStateObserver, FeedListObserver and SearchErrorObserver. A FeedScrollListener is attached to
 * the list, and a local broadcast receiver listens for content updates while the fragment lives.
 * Item clicks reach onItemChanged with an action code and open a detail screen, a profile, a
 * survey load or a calendar confirmation. The calendar write itself happens in onPermissionGranted
 * for request code 3, using the content stored earlier.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.permission.PermissionUtils;
import app.content.detail.ContentDetailFragment;
import app.content.detail.RecognitionDetailFragment;
import app.dashboard.list.UnifiedFeedAdapter;
import app.dashboard.viewmodel.FeedViewModel;
import app.dashboard.viewmodel.FeedViewModelFactory;
import app.error.ErrorType;
import app.error.GlobalSearchException;
import app.helpers.AppUtils;
import app.helpers.CalendarHelper;
import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.GlobalSearchRequestModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import java.util.ArrayList;

public class GlobalSearchFragment extends BaseFragment<FeedViewModel> implements SearchFragment.SearchCallback, SwipeRefreshLayout.OnRefreshListener, ItemChangeListener, AppUtils.DialogActionListener {

    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The adapter is built with this same instance, so changes to it show after a notify call. It
     * is created in init and stays null until then.
     */
    public ArrayList<UnifiedFeed> feedItems;
    public String searchQuery;
    public RecyclerView resultsRecyclerView;
    public UnifiedFeedAdapter resultsAdapter;
    /**
     * Set to true once a query of two or more trimmed characters is sent; it can also be written
     * through setQueryActive.
     */
    public boolean hasActiveQuery;
    /**
     * Paging position sent with every request. search, reload and onRefresh reset it to 0, so each
     * new query starts at the first page.
     */
    public int offset = 0;
    public androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    // Content waiting for the add-to-calendar confirmation.
    public Content selectedContent;
    /**
     * Created together with the fragment, registered in init for content_object_update_action and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver contentUpdateReceiver = new app.feed.FeedReceiver(this);

    public static int getOffset(GlobalSearchFragment fragment) {
        return fragment.offset;
    }

    // Returns the current offset and advances it by one.
    public static int incrementOffset(GlobalSearchFragment fragment) {
        return fragment.offset++;
    }

    public static RecyclerView getResultsRecyclerView(GlobalSearchFragment fragment) {
        return fragment.resultsRecyclerView;
    }

    public static UnifiedFeedAdapter getResultsAdapter(GlobalSearchFragment fragment) {
        return fragment.resultsAdapter;
    }

    public static FeedViewModel getViewModel(GlobalSearchFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Builds a new request each time from the current query and offset, so callers get the offset
     * as it stands at the moment of the call.
     */
    public static GlobalSearchRequestModel getSearchRequest(GlobalSearchFragment fragment) {
        return fragment.buildSearchRequest();
    }

    /**
     * Returns the same view model as getViewModel and getSearchViewModel, typed as
     * AndroidViewModel.
     */
    public static androidx.lifecycle.AndroidViewModel viewModelFor(GlobalSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(GlobalSearchFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    public static androidx.lifecycle.AndroidViewModel getSearchViewModel(GlobalSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static boolean isQueryActive(GlobalSearchFragment fragment) {
        return fragment.hasActiveQuery;
    }

    public static ArrayList<UnifiedFeed> getFeedItems(GlobalSearchFragment fragment) {
        return fragment.feedItems;
    }

    public static void hideErrorViewFor(GlobalSearchFragment fragment) {
        fragment.hideErrorView();
    }

    public static GlobalSearchFragment newInstance() {

        GlobalSearchFragment fragment = new GlobalSearchFragment();
        return fragment;
    }

    @Override
    public void applyCustomStyles() {

    }

    /**
     * Errors from the view model are handled by SearchErrorObserver.
     */
    public final void observeSearchStatus() throws Exception {

        viewModel.errorLiveData().observe(getViewLifecycleOwner(), new app.feed.SearchErrorObserver(this));

    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_global_search;
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    public final void applyRefreshColors() throws Exception {
        // Guarded because the layout is only looked up in init. The spinner colours follow the
        // toolbar background.
        if(mSwipeRefreshLayout != null) mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
    }

    public final void init() throws Exception {
        // Registering needs the activity, so init must run only after the fragment is attached.
        // onDestroy undoes this registration.
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(contentUpdateReceiver, new IntentFilter("content_object_update_action"));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        resultsRecyclerView = (RecyclerView) view.findViewById(ViewIds.rvGlobalSearch);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        resultsRecyclerView.setLayoutManager(mLayoutManager);
        // Created before the adapter because the adapter holds this exact list.
        feedItems = new ArrayList<>();
        resultsAdapter = new UnifiedFeedAdapter(this, feedItems);
        resultsRecyclerView.setAdapter(resultsAdapter);
        androidx.recyclerview.widget.DividerItemDecoration itemDecorator = new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        Drawable mDivider = androidx.core.content.ContextCompat.getDrawable(getActivity(), DrawableIds.divider_socialfeed_item);
        itemDecorator.setDrawable(mDivider);
        resultsRecyclerView.addItemDecoration(itemDecorator);
        // With no item animator, bulk notify calls redraw rows without change animations.
        resultsRecyclerView.setItemAnimator(null);
        resultsRecyclerView.addOnScrollListener(new app.feed.FeedScrollListener(this, mLayoutManager));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh listener is set again and the swipe gesture is then turned off, so onRefresh
        // is only reached if the layout is enabled later.
        mSwipeRefreshLayout.setEnabled(false);
        applyRefreshColors();
        // The three observers are attached last, after the list, adapter and swipe layout exist.
        observeSearchData();
        observeSearchResults();
        observeSearchStatus();

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public boolean isLoaded() {
        // Counts as loaded only when at least one result is shown. reload and the LOADING state
        // use this check.
        return (feedItems != null && !feedItems.isEmpty());
    }

    public final GlobalSearchRequestModel buildSearchRequest() {
        GlobalSearchRequestModel globalSearchRequestModel = new GlobalSearchRequestModel();
        globalSearchRequestModel.setSearch(searchQuery);
        globalSearchRequestModel.setOffset(offset);
        return globalSearchRequestModel;
    }

    public final void observeSearchResults() throws Exception {

        viewModel.getFeedLiveData().observe(getViewLifecycleOwner(), new app.feed.FeedListObserver(this));

    }

    @Override
    public void reload() {
        if (!isLoaded()) {
            // Runs only when nothing is shown and the query is not blank. For example, "  ab "
            // trims to "ab", passes, and is requested at offset 0. Because the first test is
            // enough on its own, a one-character query such as "a" also passes here, unlike in
            // search().
            if (searchQuery != null && (!TextUtils.isEmpty(searchQuery.trim()) || searchQuery.trim().length() > 2)) {
                offset = 0;
                viewModel.search(buildSearchRequest());
            }
        }
    }

    public void search(String query) {
        try {
            // Trimmed queries shorter than two characters clear the results and show the
            // empty-search error view. For example, " x " trims to length 1 and lands here, while
            // "xy" is searched. The query is still stored, so reload can pick it up.
            if (TextUtils.isEmpty(query.trim()) || query.trim().length() < 2) {
                feedItems.clear();
                searchQuery = query;
                resultsAdapter.notifyDataSetChanged();
                handleError(new GlobalSearchException(getString(StringResources.error_empty_search_content), ErrorType.ERROR_VIEW));
            } else if (query.trim().length() >= 2) {
                hasActiveQuery = true;
                searchQuery = query;
                // The offset goes back to 0 before the request is built, so a new query never
                // continues the previous query's paging.
                offset = 0;
                viewModel.search(buildSearchRequest());
            }

        } catch (Exception e) {
            // A null query throws on trim and ends up here, where it is logged with no state
            // changed.
            Log(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The saved locale is applied before any string is read for the error view.
        String selectedLanguage = app.util.AppSettings.getLocale(this.getActivity());
        AppUtils.setAppLanguage(getActivity(), selectedLanguage);

        try {

            // The empty-search error view is shown from the start, before any query exists.
            handleError(new GlobalSearchException(getString(StringResources.error_empty_search_content), ErrorType.ERROR_VIEW));
            // The view model outlives a turned screen; the posts it finds link to this activity.
            viewModel.activity = getActivity();
            // init is inside the try, so a failure there is logged and the view is still returned,
            // possibly only partly set up.
            init();

        } catch (Exception e) {
            Log(e);
        }

        return view;
    }

    @Override
    public Class<FeedViewModel> getViewModelClass() {
        return FeedViewModel.class;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return new FeedViewModelFactory(getActivity().getApplication(), getActivity());
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where init failed before registering. The receiver stays
        // registered until the fragment itself is destroyed, past any teardown of its view.
        if (broadcastManager != null) broadcastManager.unregisterReceiver(contentUpdateReceiver);
        super.onDestroy();
    }

    public final void observeSearchData() throws Exception {

        viewModel.stateLiveData().observe(getViewLifecycleOwner(), new app.feed.LoadStateObserver(this));

    }

    /**
     * Static wrapper that lets code outside the fragment drive the loader and dialog states.
     */
    public static void applyLoadState(GlobalSearchFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.handleLoadState(state);
    }

    /**
     * These five static log methods all pass the error to the same Log call.
     */
    public static void logLoadError(GlobalSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logResultError(GlobalSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logStateError(GlobalSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logAsyncError(GlobalSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logSearchError(GlobalSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    /**
     * Returns the value it stores, so callers can use it inline.
     */
    public static boolean setQueryActive(GlobalSearchFragment fragment, boolean hasActiveQuery) {
        fragment.hasActiveQuery = hasActiveQuery;
        return hasActiveQuery;
    }

    public final void handleLoadState(LoadingIndicatorState state) throws Exception {
        // States not listed in the switch are ignored.
        switch (state) {
            case LOADING:
                // The full loader appears only when nothing is shown yet and no swipe refresh is
                // running, so visible results are not covered.
                if (!mSwipeRefreshLayout.isRefreshing() && !isLoaded()) showLoader();
                break;
            case LOADING_COMPLETED:
                hideLoader();
                break;
            case SURVEY_LOADING:
                showLoadingDialog();
                break;
            case SURVEY_LOADING_COMPLETED:
                hideLoadingDialog();
                break;
        }

    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request code 3 leads to the calendar write for selectedContent, which action 3 in
        // onItemChanged stores before its dialog opens.
        if (requestCode == 3) {
            try {
                CalendarHelper.addContentToCalendar(getContext(), selectedContent);
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh restarts at offset 0 with the current query.
        offset = 0;
        viewModel.search(buildSearchRequest());
    }

    @Override
    public void onItemChanged(int action, Object object, int position) {

        // Each action code treats the object as a different type: 8 as SocialFeedDataModel, 0 as
        // Content, 16 as Integer, 3 as Content and 9 as InteractionDetailsModel. Only the branches
        // for 8 and 0 catch exceptions, and any other code does nothing.
        if (action == 8) {
            try {
                SocialFeedDataModel pollItem = (SocialFeedDataModel) object;
                ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();
                // The shared-element list is passed empty.
                listener.addSharedElements(SocialFeedDetailsFragment.newInstance2(getActivity(),pollItem,pollItem.getId(),position,false), sharedElements);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (action == 0) {
            try {
                Content contentItem = (Content) object;
                ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();

                // Content of type 7 opens the recognition detail screen; any other type opens the
                // general content detail screen.
                if (contentItem.getType() == 7) {
                    listener.addSharedElements(RecognitionDetailFragment.newInstance(contentItem), sharedElements);
                } else {
                    listener.addSharedElements(ContentDetailFragment.newInstanceFromContent(contentItem), sharedElements);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (action == 16) {

            ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();
            listener.addSharedElements(ProfileFragment.newInstanceForActivity(getActivity(), (Integer) object, false), sharedElements);
            return;
        }

        if (action == 3) {

            // Stored before the dialog opens because onPermissionGranted reads it later.
            selectedContent = (Content) object;
            AppUtils.showConfirmDialog(getContext(), this, getContext().getResources().getString(StringResources.alert),
                    getContext().getResources().getString(StringResources.calendar_event_alert_message, selectedContent.getTitle()),
                    getContext().getResources().getString(StringResources.yes), getContext().getResources().getString(StringResources.cancel));
            return;
        }

        if (action == 9) {

            InteractionDetailsModel interactionDetailsModel = (InteractionDetailsModel) object;
            // Only the interaction's id is passed on to the view model.
            viewModel.loadSurvey(interactionDetailsModel.getId());
            return;
        }

    }

}
