/*
 * Shows a paged list of interactions from the survey list view model in a RecyclerView and sends
 * each item action to another screen or to a view model call. When the view is created, views are
 * bound first, because the content view model and toolbar created there are used by the observer
 * registrations and the toolbar setup that follow. Each LiveData of the two view models is then
 * handed to an observer object built with this fragment, and the static accessors at the end give
 * those observers and the paging listener access to the fragment's state. A first load runs only
 * if the view model holds no surveys yet, and a pull to refresh resets the page count to zero
 * before querying again.
 */
package app.interaction.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sdk.R;
import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.interactions.callbacks2.ItemChangeListener;
import app.theme.ThemeUtils;
import app.content.viewmodel.ContentDetailViewModel;
import app.interactions.dialog.SurveyDialog;
import app.interactions.dialog.SurveyDialogListener;
import app.interactions.feed.InteractionAdapter;
import app.interaction.summary.SummaryFragment;
import app.survey.question.SubmissionListFragment;
import app.survey.viewmodel.SurveyListViewModel;
import app.survey.viewmodel.SurveyListViewModelFactory;
import app.leaderboard.LeaderBoardFragment;
import app.ui.ClickThrottle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

import kotlin.Pair;

import java.util.ArrayList;

public class InteractionListFragment extends BaseFragment<SurveyListViewModel> implements SwipeRefreshLayout.OnRefreshListener, ItemChangeListener, SurveyDialogListener {
    public View rootView;
    public Toolbar toolbar;
    public RecyclerView lvInteractions;
    public InteractionAdapter adapter;
    /**
     * Created empty in initViews and passed to the adapter there; isLoaded treats the screen as
     * loaded only when this list is non-null and holds at least one item, and interactionsOf
     * returns this same field.
     */
    public ArrayList<InteractionDetailsModel> interactions;
    public LinearLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;
    public SwipeRefreshLayout swipeLayout;
    public ContentDetailViewModel contentViewModel;
    /**
     * Item last given to a share request in onItemChanged; it is kept after the request so
     * selectedOf can return it later.
     */
    public InteractionDetailsModel selectedInteraction;

    public InteractionListFragment() {
    }

    /**
     * The menu entry is stored under the "app_menu" key; these arguments reach the view model only
     * through getBundle, which getViewModelFactory passes to SurveyListViewModelFactory.
     */
    public static InteractionListFragment newInstance(AppMenu appMenu) {
        InteractionListFragment fragment = new InteractionListFragment();
        Bundle args = new Bundle();
        args.putParcelable("app_menu", appMenu);
        fragment.setArguments(args);
        return fragment;
    }

    public final Bundle getBundle()
    {
        return getArguments();
    }
    @Override
    public int getResourceId() {
        return R.layout.he_activity_interactionlist;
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
    public void onPostLoad() throws Exception {

    }

    /**
     * A list that is missing or empty counts as not loaded, which makes reload fetch again and
     * keeps enableSwipeRefreshIfLoaded from turning the gesture on.
     */
    @Override
    public boolean isLoaded() {
        return interactions != null && interactions.size() > 0;
    }

    /**
     * The page count is set to zero before the query parameters are built, so that build sees the
     * reset value; any failure is logged rather than thrown out of the refresh callback.
     */
    @Override
    public void onRefresh() {
        try {
            viewModel.setPageCount(0);
            syncViewModelState();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * The query is built at call time, so it reflects any page count written just before, such as
     * the zero set by onRefresh.
     */
    public final void syncViewModelState() {
      viewModel.loadSurveys(viewModel.buildQueryParams());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);


    }






    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Every item already in the menu is removed and no menu resource is inflated, so the
        // fragment shows no options of its own.
        if (menu != null){
            menu.clear();
        }

        setFont();
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ClickThrottle.getInstance().runThrottled(() -> {
            switch (item.getItemId())
            {
            }
        });

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Stored first because initViews looks up every widget through rootView.
        this.rootView = view;
        try {
            // initViews has to run before the calls below: it creates contentViewModel, which
            // observeStatus and observeInteractionList use, and assigns the toolbar that setFont
            // configures, so any earlier call would dereference a null field.
            initViews();
            setFont();
            observeLoading();
            observeInteractionList();
            observeInteractionDetails();
            observeErrors();
            observeStatus();
            observeSurveyList();
            // A view model that already holds surveys, as when the view is recreated while the
            // view model survives, is not asked to load again; the swipe gesture is switched off
            // instead and can come back through enableSwipeRefreshIfLoaded.
            if (viewModel.getSurveys() != null) {
                disableSwipeRefresh();
            } else {
                syncViewModelState();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Every observe call in this class uses getViewLifecycleOwner, so observers are dropped when
     * the view is destroyed and registered again on the next onViewCreated.
     */
    public final void observeErrors() {
        viewModel.getErrorLiveData2().observe(getViewLifecycleOwner(), new FragmentErrorObserver(this));
    }

    public final void disableSwipeRefresh()
    {
        if (swipeLayout != null){
            swipeLayout.setEnabled(false);
        }
    }

    /**
     * With an empty list the gesture is left in whatever state it already has, so a screen with no
     * items keeps pull to refresh disabled.
     */
    public final void enableSwipeRefreshIfLoaded()
    {
        if (isLoaded())
        {
            if (swipeLayout != null){
                swipeLayout.setEnabled(true);
            }
        }
    }

    /**
     * Only stops the spinner; whether the gesture is enabled is left unchanged.
     */
    public final void hideRefreshing() {
        if (swipeLayout != null){
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Does nothing while items are shown; an empty list triggers the same first-page request as a
     * pull to refresh.
     */
    @Override
    public void reload() {
        if (!isLoaded()) {
            onRefresh();
        }
    }

    @Override
    public Class<SurveyListViewModel> getViewModelClass() {
        return SurveyListViewModel.class;
    }

    public final void observeSurveyList() throws NullPointerException {


        viewModel.getSurveyListLiveData().observe(getViewLifecycleOwner(), new InteractionListObserver(this));
    }

    /**
     * The toolbar title is the view model's label when it is non-empty, otherwise the survey_list
     * string; the toolbar field has to be assigned by initViews first.
     */
    public final void setFont() {
        ThemeUtils.initToolbarWithFlag((androidx.appcompat.app.AppCompatActivity) getActivity(), toolbar, !TextUtils.isEmpty(viewModel.getLabel()) ? viewModel.getLabel() : getResources().getString(R.string.survey_list), true);
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new SurveyListViewModelFactory(getActivity().getApplication(),getBundle());
    }

    public final void observeStatus() {
        contentViewModel.getShareResult().observe(getViewLifecycleOwner(),new ExternalShareObserver(this));
    }

    public final void initViews() {



        // This fragment is the refresh listener, so a pull calls onRefresh.
        swipeLayout = rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        // Scoped to this fragment by ViewModelProviders.of(this), so it is kept apart from any
        // content view model of the host activity.
        contentViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);
        toolbar =  rootView.findViewById(R.id.app_bar);
        lvInteractions = rootView.findViewById(R.id.lvInteractions);

        layoutManager = new LinearLayoutManager(getActivity());
        lvInteractions.setLayoutManager(layoutManager);
        // A new empty list is created on each view creation, so isLoaded reports false until items
        // are added to it.
        interactions = new ArrayList<>();
        adapter = new InteractionAdapter(this, getActivity(), interactions);
        lvInteractions.setAdapter(adapter);
        // Orientation 1 is vertical, matching the vertical LinearLayoutManager, so the divider
        // drawable is drawn between rows.
        androidx.recyclerview.widget.DividerItemDecoration divider = new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), 1);
        divider.setDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.divider_socialfeed_item));
        lvInteractions.addItemDecoration(divider);
        // With no item animator, item changes redraw without the default change animations.
        lvInteractions.setItemAnimator(null);
        // The listener is built after layoutManager is set because it is given that manager.
        initScrollListener();
        lvInteractions.addOnScrollListener(scrollListener);

        if (swipeLayout != null) {
            swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
    }


    public final void initScrollListener() {

        // Each load-more call only asks the view model for the next query.
        scrollListener = new PagingScrollListener(this, layoutManager);

    }

    public final void observeLoading() throws NullPointerException {
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new FragmentLoadingObserver(this));
    }

    public final void observeInteractionList() throws NullPointerException {

        contentViewModel.getLoadingState().observe(getViewLifecycleOwner(), new FragmentStateObserver(this));
    }

    public final void observeInteractionDetails() throws NullPointerException {

        viewModel.getErrorData().observe(getViewLifecycleOwner(), new ContentStateObserver(this));
    }


/**
 * LOADING shows the full loader only while the list is empty, so a later page request or refresh
 * does not cover items already shown; LOADING_COMPLETED hides that loader and the swipe spinner.
 * Survey and circular states share one loading dialog, shown on start and hidden on completion,
 * and states without a case are ignored.
 */
public final void handleState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState){
            case LOADING:
                if (!isLoaded()) {
                    showLoader();
                }
                break;
            case LOADING_COMPLETED:
                hideLoader();
                hideRefreshing();
                break;
            case SURVEY_LOADING:
                showLoadingDialog();
                break;
            case SURVEY_LOADING_COMPLETED:
                hideLoadingDialog();

                break;
            case CIRCULAR_LOADING:
                showLoadingDialog();
                break;
            case CIRCULAR_LOADING_COMPLETED:
                hideLoadingDialog();


                break;
        }
}
    /**
     * Unlike handleState, LOADING_STARTED shows the loader even when items are listed, and
     * completion leaves the swipe spinner running.
     */
    public final void handleLoadEvent(LoadingState loadingState) throws Exception {
        switch (loadingState){
            case LOADING_STARTED:
                showLoader();
                break;
            case LOADING_COMPLETED:
                hideLoader();
                break;
        }
    }


    /**
     * The item goes under the "survey_details" key, and the empty pair list means no
     * shared-element transition is requested.
     */
    @Override
    public void onSubmitClicked(InteractionDetailsModel item) {
        ArrayList<Pair<View, String>> shareElements = new ArrayList<>();
        Bundle args = new Bundle();
        args.putParcelable("survey_details", item);
        listener.openFragment(SubmissionListFragment.newInstance(args), shareElements);
    }

    /**
     * Same argument layout as onSubmitClicked, opening the summary screen instead.
     */
    @Override
    public void onSummaryClicked(InteractionDetailsModel item) {
        ArrayList<Pair<View, String>> shareElements = new ArrayList<>();
        Bundle args = new Bundle();
        args.putParcelable("survey_details", item);
        listener.openFragment(SummaryFragment.newInstance(args), shareElements);
    }

    /**
     * The branch is chosen by the value of pos: 9 asks the view model to update the item by its
     * id, 20 opens the leaderboard with the item's id and title, 21 opens its results and 23
     * starts a share, while any other value does nothing. Only the share branch checks the
     * object's type; the others cast it directly.
     */
    @Override
    public void onItemChanged(int pos, Object object, int action) {
        if (pos == 9) {
            InteractionDetailsModel item = (InteractionDetailsModel) object;

                    viewModel.updateInteraction(item.getId());
        }

        else if(pos == 20){
                InteractionDetailsModel details = (InteractionDetailsModel) object;
                ArrayList<Pair<View, String>> shareElements = new ArrayList<>();
                listener.openFragment(LeaderBoardFragment
                        .newInstance(details.getId(), details.getTitle()), shareElements);
            }


        else if(pos == 21){
            // If details or its showResultToUser is null, or neither view is enabled, none of the
            // branches runs and nothing opens.
            InteractionDetailsModel details = (InteractionDetailsModel) object;
            // Both views allowed: let the user choose; otherwise open the only one allowed
            if (details != null && details.getShowResultToUser() != null && details.getShowResultToUser().isSummaryEnabled() && details.getShowResultToUser().isSubmissionsEnabled()){
                new SurveyDialog(getActivity(), this, details).show();
            }else if (details != null && details.getShowResultToUser() != null && details.getShowResultToUser().isSummaryEnabled()){
                onSummaryClicked(details);
            }else if (details != null && details.getShowResultToUser() != null && details.getShowResultToUser().isSubmissionsEnabled()){
                onSubmitClicked(details);
            }
        }else if (pos == 23){
            if (object instanceof InteractionDetailsModel) {
                try {
                    // Assigned before the share call, so the field already holds this item while
                    // the request runs; if the call fails the failure is logged and the stored
                    // item stays.
                    selectedInteraction = (InteractionDetailsModel) object;
                    contentViewModel.shareContent(selectedInteraction.getId());
                } catch (Exception e) {
                    Log(e);
                }
            }

        }

    }

    /**
     * Accessors the listeners and observers of this screen use.
     */
    public static InteractionAdapter adapterOf(InteractionListFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList<InteractionDetailsModel> interactionsOf(InteractionListFragment fragment) {
        return fragment.interactions;
    }

    public static InteractionDetailsModel selectedOf(InteractionListFragment fragment) {
        return fragment.selectedInteraction;
    }

    public static void syncState(InteractionListFragment fragment) {
        fragment.syncViewModelState();
    }

    public static void disableSwipe(InteractionListFragment fragment) {
        fragment.disableSwipeRefresh();
    }

    public static void enableSwipe(InteractionListFragment fragment) {
        fragment.enableSwipeRefreshIfLoaded();
    }

    /**
     * Both handler forwards pass any exception from the fragment's handler on to the caller.
     */
    public static void handleEventFor(InteractionListFragment fragment, LoadingState state) throws Exception {
        fragment.handleLoadEvent(state);
    }

    public static void handleStateFor(InteractionListFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.handleState(state);
    }

    /**
     * All five log helpers end in the same Log call; only their names differ.
     */
    public static void logFailure(InteractionListFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logLoadFailure(InteractionListFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logRetryFailure(InteractionListFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logStreamFailure(InteractionListFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logSubmitFailure(InteractionListFragment fragment, Exception e) {
        fragment.Log(e);
    }

    /**
     * All five view model getters return the same viewModel field, so every caller acts on one
     * view model instance.
     */
    public static SurveyListViewModel viewModelForLoadMore(InteractionListFragment fragment) {
        return fragment.viewModel;
    }

    public static SurveyListViewModel viewModelForMorePages(InteractionListFragment fragment) {
        return fragment.viewModel;
    }

    public static SurveyListViewModel viewModelForPageReset(InteractionListFragment fragment) {
        return fragment.viewModel;
    }

    public static SurveyListViewModel viewModelForPageWrite(InteractionListFragment fragment) {
        return fragment.viewModel;
    }

    public static SurveyListViewModel viewModelForPageRead(InteractionListFragment fragment) {
        return fragment.viewModel;
    }
}
