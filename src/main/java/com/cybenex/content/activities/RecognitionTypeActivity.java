/*
 * Lets the user pick a recognition template from paged lists and hands the chosen one back to the
 * calling activity as a result. onCreate wires two RecyclerViews, each with its own adapter and
 * scroll listener, and subscribes observer objects from app.content.listeners to the view model's
 * LiveData. Those observers and listeners reach back into this activity through the static
 * accessors at the end. Search text is kept in keyword and stamped with startTime, then a delayed
 * RecognitionTypeTimeoutTask is posted that can read both. Selecting a template asks the view
 * model for its full record, and onSubmit ends the flow with RESULT_OK and finish.
 */
package com.cybenex.content.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseActivity;
import app.content.listeners.RecognitionSearchCloseListener;
import app.content.listeners.RecognitionTemplateSelectObserver;
import app.content.listeners.RecognitionTemplatesListObserver;
import app.content.listeners.RecognitionTemplatesObserver;
import app.content.listeners.RecognitionTypeErrorObserver;
import app.content.listeners.RecognitionTypePagingListener;
import app.content.listeners.RecognitionTypeRefreshErrorObserver;
import app.content.listeners.RecognitionTypeRefreshPagingListener;
import app.content.listeners.RecognitionTypeStateObserver;
import app.content.listeners.RecognitionTypeTimeoutTask;
import app.content.viewmodel.RecognitionViewModel;
import app.content.viewmodel.RecognitionViewModelFactory;
import app.dialogs.RecognitionDialog;
import app.feed.adapters.RecognitionTemplateAdapter;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import com.cybenex.R;
import com.cybenex.content.new_models.RecognitionTemplet;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the recognition type (template) for a new recognition. The types come page by page from
 * GET recognition-type; typing in the search box shows the matching templates in a second list
 * once typing pauses. Choosing a template loads it in full (GET recognition-type/{id}) and shows it
 * in a RecognitionDialog; its submit returns the template to the caller as "extra_recognition_type".
 */
public class RecognitionTypeActivity extends BaseActivity<RecognitionViewModel> implements
        RecognitionTemplateAdapter.OnTemplateSelectedListener, RecognitionDialog.RecognitionListener,
        SearchView.OnQueryTextListener {

    /**
     * Key under which onSubmit stores the chosen template; putExtra with a RecognitionTemplet
     * compiles only because the type is Parcelable or Serializable.
     */
    public static final String EXTRA_RECOGNITION_TYPE = "extra_recognition_type";

    /** All types (GET recognition-type, paged), shown while no search is active. */
    public List<RecognitionTemplet> templets = new ArrayList<>();
    /** Search results, shown while a search is active. */
    public List<RecognitionTemplet> refreshedTemplets = new ArrayList<>();
    /**
     * adapter backs listView over templets and refreshedAdapter backs emptyView over
     * refreshedTemplets; both report taps to this activity through onTemplateSelected.
     */
    public RecognitionTemplateAdapter adapter, refreshedAdapter;
    /**
     * Despite its name, emptyView holds the search results and is hidden when the keyword is
     * empty, while listView holds all types.
     */
    public RecyclerView listView, emptyView;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressView;
    /**
     * Set true by fetchData and false by handleLoadingState on a completed state; other classes
     * can change it through setLoading.
     */
    public boolean loading;
    /**
     * typesPage is reset to 0 by fetchData and advanced through incrementTypesPage; this class
     * changes page only through setPage and incrementPage.
     */
    public int page, typesPage;
    public String keyword = "";
    /**
     * startTime is restamped on every query change. Typing at 1000 ms and again at 1300 ms posts
     * tasks that run at 1800 and 2100, and the first one runs only 500 ms after the latest stamp.
     */
    public long startTime;
    public long timeout = 800L;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted tasks run on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * Launches for a result, so the caller receives onSubmit's intent in onActivityResult under
     * this requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RecognitionTypeActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only logged, which can leave the screen partly wired with no
        // error shown.
        try {
            toolbar = findViewById(ViewIds.app_bar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(getString(StringResources.title_recognition_type));
            }
            refreshLayout = findViewById(ViewIds.swipeRefreshLayout);
            progressView = findViewById(ViewIds.progressBar);
            listView = findViewById(ViewIds.rvList);
            emptyView = findViewById(ViewIds.recyclerView);

            LinearLayoutManager listManager = new LinearLayoutManager(this);
            adapter = new RecognitionTemplateAdapter(templets, this);
            listView.setLayoutManager(listManager);
            listView.setAdapter(adapter);
            // listView, the all-types list, gets RecognitionTypeRefreshPagingListener, and
            // emptyView gets RecognitionTypePagingListener.
            listView.addOnScrollListener(new RecognitionTypeRefreshPagingListener(this, listManager));

            LinearLayoutManager typesManager = new LinearLayoutManager(this);
            refreshedAdapter = new RecognitionTemplateAdapter(refreshedTemplets, this);
            emptyView.setLayoutManager(typesManager);
            emptyView.setAdapter(refreshedAdapter);
            emptyView.addOnScrollListener(new RecognitionTypePagingListener(this, typesManager));

            // Pull-to-refresh restarts the all-types list from page 0.
            refreshLayout.setOnRefreshListener(this::fetchData);

            // Each observer holds this activity, and observing with it as owner ties delivery to
            // the activity's lifecycle.
            viewModel.getRecognitionTypesLiveData().observe(this, new RecognitionTemplatesListObserver(this));
            viewModel.getContentListLiveData().observe(this, new RecognitionTemplatesObserver(this));
            viewModel.getRecognitionTemplateLiveData().observe(this, new RecognitionTemplateSelectObserver(this));
            viewModel.getLoadingState().observe(this, new RecognitionTypeStateObserver(this));
            viewModel.getErrorLiveData().observe(this, new RecognitionTypeErrorObserver(this));
            viewModel.getContentErrorLiveData().observe(this, new RecognitionTypeRefreshErrorObserver(this));
            fetchData();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void fetchData() {
        // The page is reset and the list is emptied and redrawn before the request, so rows from
        // the previous load never stay on screen during the reload.
        typesPage = 0;
        templets.clear();
        adapter.notifyDataSetChanged();
        loading = true;
        viewModel.loadRecognitionTypes(typesPage);
    }

    @Override
    public void loadData() {
        // loadData and reload both just restart the all-types load from page 0.
        fetchData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_search, menu);
        MenuItem item = menu.findItem(ViewIds.action_search);
        // The instanceof test also rules out a null action view, so the cast below cannot fail.
        if (item != null && item.getActionView() instanceof SearchView) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(new RecognitionSearchCloseListener(this));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Pressing enter goes through the same path as typing, so it clears the results and posts
        // one more delayed task.
        return onQueryTextChange(query);
    }

    /**
     * An empty query shows all types again; other text starts a search after typing pauses.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Null becomes empty, and trimming makes a query of only spaces count as empty, which
        // restores the full list.
        keyword = newText == null ? "" : newText.trim();
        startTime = System.currentTimeMillis();
        // Old results are cleared on every keystroke, before any delayed search has run.
        refreshedTemplets.clear();
        refreshedAdapter.notifyDataSetChanged();
        // The empty branch posts nothing, but tasks posted by earlier keystrokes still run later.
        if (TextUtils.isEmpty(keyword)) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            // One task is posted per change, and this class never removes them, so quick typing
            // leaves several pending at once.
            handler.postDelayed(new RecognitionTypeTimeoutTask(this), timeout);
        }
        return true;
    }

    @Override
    public void onTemplateSelected(RecognitionTemplet templet) {
        // Only the id is sent; the full template arrives later through
        // getRecognitionTemplateLiveData at RecognitionTemplateSelectObserver.
        viewModel.loadRecognitionTemplate(templet.getId());
    }

    @Override
    public void onSubmit(RecognitionTemplet recognitionTemplet) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RECOGNITION_TYPE, recognitionTemplet);
        // The result must be set before finish so that it reaches the caller.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Passes the error to BaseActivity's handleError; the static error handlers below only log and
     * never call this.
     */
    public void showError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public Class<RecognitionViewModel> getViewModelClass() {
        return RecognitionViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Passes the launch extras to the factory; start adds none, so getExtras returns null when
        // the screen is opened through start.
        return new RecognitionViewModelFactory(getApplication(), getIntent().getExtras());
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_recognition_type;
    }

    @Override
    public boolean isLoaded() {
        // Counts only the all-types list; search results do not make the screen count as loaded.
        return !templets.isEmpty();
    }

    @Override
    public void reload() {
        fetchData();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Only the refresh layout is toggled; the progress bar and the search list are left as
        // they are.
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Accessors for the listener classes in app.content.listeners.

    public static long getStartTime(RecognitionTypeActivity activity) {
        return activity.startTime;
    }

    public static long getTimeout(RecognitionTypeActivity activity) {
        return activity.timeout;
    }

    public static void setPage(RecognitionTypeActivity activity, int page) {
        activity.page = page;
    }

    public static int getPage(RecognitionTypeActivity activity) {
        return activity.page;
    }

    public static void incrementPage(RecognitionTypeActivity activity) {
        activity.page++;
    }

    public static int getTypesPage(RecognitionTypeActivity activity) {
        return activity.typesPage;
    }

    public static void incrementTypesPage(RecognitionTypeActivity activity) {
        activity.typesPage++;
    }

    public static String getKeyword(RecognitionTypeActivity activity) {
        return activity.keyword;
    }

    /**
     * This and the next four getters all return the same view model instance.
     */
    public static RecognitionViewModel getContentViewModel(RecognitionTypeActivity activity) {
        return activity.viewModel;
    }

    public static RecognitionViewModel getContentListViewModel(RecognitionTypeActivity activity) {
        return activity.viewModel;
    }

    public static RecognitionViewModel getContentPagingViewModel(RecognitionTypeActivity activity) {
        return activity.viewModel;
    }

    public static RecognitionViewModel getTypeViewModel(RecognitionTypeActivity activity) {
        return activity.viewModel;
    }

    public static RecognitionViewModel getTypePagingViewModel(RecognitionTypeActivity activity) {
        return activity.viewModel;
    }

    public static void hideProgressBar(RecognitionTypeActivity activity) {
        activity.progressView.setVisibility(View.GONE);
    }

    /**
     * It hides the same progress bar as hideProgressBar and does not stop the swipe spinner.
     */
    public static void hideRefreshProgressBar(RecognitionTypeActivity activity) {
        activity.progressView.setVisibility(View.GONE);
    }

    public static RecyclerView getListView(RecognitionTypeActivity activity) {
        return activity.listView;
    }

    public static RecyclerView getEmptyView(RecognitionTypeActivity activity) {
        return activity.emptyView;
    }

    public static SwipeRefreshLayout getRefreshLayout(RecognitionTypeActivity activity) {
        return activity.refreshLayout;
    }

    public static void setLoading(RecognitionTypeActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static List<RecognitionTemplet> getTemplets(RecognitionTypeActivity activity) {
        return activity.templets;
    }

    public static List<RecognitionTemplet> getRefreshedTemplets(RecognitionTypeActivity activity) {
        return activity.refreshedTemplets;
    }

    public static RecognitionTemplateAdapter getAdapter(RecognitionTypeActivity activity) {
        return activity.adapter;
    }

    public static RecognitionTemplateAdapter getRefreshedAdapter(RecognitionTypeActivity activity) {
        return activity.refreshedAdapter;
    }

    /**
     * Either loading state shows the progress bar until its completed state arrives.
     */
    public static void handleLoadingState(RecognitionTypeActivity activity, LoadingIndicatorState state) {
        // The state must not be null, because a switch on a null enum throws NullPointerException.
        switch (state) {
            case LOADING:
            case SHIMMER_LOADING:
                activity.progressView.setVisibility(View.VISIBLE);
                break;
            case LOADING_COMPLETED:
            case SHIMMER_LOADING_COMPLETED:
                activity.progressView.setVisibility(View.GONE);
                // Completion also stops the pull-to-refresh spinner and clears loading, whichever
                // request finished.
                activity.refreshLayout.setRefreshing(false);
                activity.loading = false;
                break;
            default:
                break;
        }
    }

    /**
     * This and the other error handlers below only log through Log, so the user is not shown the
     * error.
     */
    public static void onLoadingStateError(RecognitionTypeActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void handleContentError(RecognitionTypeActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void handleFetchError(RecognitionTypeActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void handleTemplateError(RecognitionTypeActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void logError(RecognitionTypeActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }
}
