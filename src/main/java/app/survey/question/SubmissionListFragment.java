/*
 * Shows a paged, pull-to-refresh list of submissions backed by SubmissionViewModel. onViewCreated
 * binds the views, attaches observers for loading state, errors and submissions, and then requests
 * the first page, using the view model's page count as the offset. SubmissionsObserver appends
 * each delivered page to the submissions list, and LoadingStateObserver routes progress changes to
 * handleState. A refresh resets the page count to zero, so the next delivery replaces the list
 * instead of appending to it.
 */
package app.survey.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.interaction.adapters.SubmissionAdapter;
import app.interaction.viewmodel.SubmissionViewModel;
import app.interaction.viewmodel.SubmissionViewModelFactory;

import com.cybenex.interactions.NewInteraction.models.SubmissionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class SubmissionListFragment extends BaseFragment<SubmissionViewModel> implements SwipeRefreshLayout.OnRefreshListener {
    public EndlessScrollListener scrollListener;
    public RecyclerView rvSurveySubmission;
    public TextView tvTitle;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayoutManager layoutManager;
    public SubmissionAdapter adapter;
    /**
     * Filled and cleared by SubmissionsObserver and given to the adapter in bindViews; isLoaded
     * reads its size to tell a first load from later ones.
     */
    public ArrayList<SubmissionModel> submissions = new ArrayList<>();

    /**
     * Arguments captured in onCreate; getViewModelFactory hands them to
     * SubmissionViewModelFactory, and they stay null when no arguments were set.
     */
    public Bundle bundle;

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPostLoad() throws Exception {

    }


    public static SubmissionListFragment newInstance(Bundle bundle) {
        SubmissionListFragment fragment = new SubmissionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Needs layoutManager to exist already, which is why bindViews calls it only after creating
     * the manager.
     */
    public final void initScrollListener() {
        scrollListener = new SubmissionListPagingListener(this, layoutManager);
    }

    /**
     * Order matters here: the layout manager and adapter are created before the scroll listener,
     * which takes the manager. If any step throws, the exception is printed and the later steps in
     * the block do not run.
     */
    public final void bindViews(View rootView) {
        try {
            tvTitle = (TextView) rootView.findViewById(ViewIds.tvSurveyTitle);
            swipeLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_container);
            rvSurveySubmission = (RecyclerView) rootView.findViewById(ViewIds.rvSurveySubmission);
            swipeLayout.setOnRefreshListener(this);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvSurveySubmission.setLayoutManager(layoutManager);
            adapter = new SubmissionAdapter(getActivity(), submissions);
            adapter.setLoadingEnabled(true);
            rvSurveySubmission.setAdapter(adapter);
            androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
            dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableIds.divider_socialfeed_item));
            initScrollListener();
            rvSurveySubmission.addOnScrollListener(scrollListener);
            rvSurveySubmission.addItemDecoration(dividerItemDecoration);
            // With no item animator, notifyDataSetChanged and the adding or removing of the
            // loading row redraw without animation.
            rvSurveySubmission.setItemAnimator(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void observeErrors() {
        viewModel.getErrorData().observe(getViewLifecycleOwner(), new SubmissionListErrorObserver(this));
    }

    /**
     * The only parameter sent is the page count as a string; for example, a page count of 0 gives
     * {offset=0}.
     */
    public final Map<String, String> buildPagingParams() {
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + viewModel.getPageCount());
        return params;
    }

    @Override
    public void onRefresh() {
        try {
            // Resetting the page count before loading makes SubmissionsObserver clear the current
            // list when the first page arrives.
            viewModel.setPageCount(0);
            viewModel.loadSubmissions(buildPagingParams());
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_submission;
    }

    @Override
    public boolean isLoaded() {
        // True once any submission is held; handleState uses it to skip the full-screen loader
        // while data is already on screen.
        return submissions != null && submissions.size() > 0;
    }

    @Override
    public void applyCustomStyles() {

    }

    public final void observeSubmissions() throws NullPointerException {
        viewModel.getSubmissions().observe(getViewLifecycleOwner(), new SubmissionsObserver(this));
    }

    /**
     * The title view gets the toolbar colors and the summary text but is left hidden.
     */
    public final void setupTitle() {
        int color = getToolbarBackgroundColor();
        tvTitle.setBackgroundColor(color);
        tvTitle.setTextColor(getToolbarForegroundColor());
        tvTitle.setVisibility(View.GONE);
        tvTitle.setText(getString(StringResources.summary));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are kept only when present; otherwise bundle stays null and is passed to the
        // factory as null.
        if (getArguments() != null) {
            bundle = getArguments();
        }
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A blank view model title falls back to a run of spaces as the toolbar title.
            if (!TextUtils.isEmpty(viewModel.getInteractionTitle()))
                setToolbarTitle(viewModel.getInteractionTitle());
            else
                setToolbarTitle("       ");

            bindViews(view);
            setupTitle();

            // Observers are bound to the view lifecycle, so they stop with the view and are
            // registered again each time a view is created.
            observeLoading();
            observeErrors();
            observeSubmissions();

            // The first request sends whatever page count the view model currently holds as the
            // offset.
            viewModel.loadSubmissions(buildPagingParams());

            if (swipeLayout != null) {
                swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<SubmissionViewModel> getViewModelClass() {
        return SubmissionViewModel.class;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return new SubmissionViewModelFactory(getActivity().getApplication(), bundle);
    }

    @Override
    public void reload() {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    public final void observeLoading() throws NullPointerException {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new LoadingStateObserver(this));
    }

    public final void handleState(LoadingIndicatorState state) throws Exception {
        switch (state) {
            case LOADING:
                // the full-screen loader is only shown for a first load that is not a pull-to-refresh
                if (!swipeLayout.isRefreshing() && !isLoaded())
                    showLoader();
                break;
            // Completion hides both the full-screen loader and the refresh spinner, whichever one
            // was in use.
            case LOADING_COMPLETED:
                hideLoader();
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
                break;
            // Any other state leaves the indicators unchanged.
            default:
                break;
        }
    }
}
