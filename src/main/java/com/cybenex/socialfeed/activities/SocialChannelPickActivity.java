/*
 * Shows a paged, searchable list of channels and hands the tapped one back to the caller. launch
 * starts the screen for a result, and onCreate wires up the list, the scroll listener and three
 * view-model observers before running the first search. Every full load goes through fetchData,
 * which resets pageIndex so getSearchParams sends offset 0, while showLoadingMore bumps pageIndex
 * so the next offset is the number of channels already listed. Search typing stamps
 * lastRequestTime and posts a delayed task on the main-thread handler, which onDestroy clears. The
 * static wrappers at the bottom let the separate observer and listener classes reach this
 * activity's state.
 */
package com.cybenex.socialfeed.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybenex.R;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.util.Utilities;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.ui.BaseActivity;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.social.feed.viewmodel.SearchViewModel;
import app.social.feed.viewmodel.SearchViewModelFactory;
import app.socialfeed.listeners.SocialChannelPickDataObserver;
import app.socialfeed.listeners.SocialChannelPickErrorObserver;
import app.socialfeed.listeners.SocialChannelPickLoadingObserver;
import app.socialfeed.listeners.SocialChannelPickMenuListener;
import app.socialfeed.listeners.SocialChannelPickRefreshTask;
import app.socialfeed.listeners.SocialChannelPickScrollListener;
import feed.adapter.ChannelPickAdapter;

/**
 * Picks the social channel a post goes to: pages through the channels the user may post in
 * (GET social/channels), searchable from the toolbar, with pull to refresh. The picked channel is
 * returned under EXTRA_CHANNEL.
 */
public class SocialChannelPickActivity extends BaseActivity<SearchViewModel>
        implements ChannelPickAdapter.ChannelSelectListener, SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same key carries the preselected channel into the screen and the picked channel back out
     * in the result intent.
     */
    public static final String EXTRA_CHANNEL = "extra_social_channel";

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public View contentView;
    public ChannelPickAdapter adapter;
    /**
     * Shared with the adapter and read by getSearchParams to work out the paging offset, so
     * entries must stay in display order.
     */
    public ArrayList<SocialChannelModel> channelList = new ArrayList<>();
    public SocialChannelModel selectedChannel;
    /**
     * Stays 0 for a fresh search or refresh and rises by one per extra page, and getSearchParams
     * only counts the list when it is above 0.
     */
    public int pageIndex = 0;
    /**
     * Only prepareListUpdate sets this, and nothing shown clears it, so isLoaded stays true once
     * any result has arrived.
     */
    public boolean loaded = false;
    public String searchText = "";
    public long lastRequestTime = 0;
    /**
     * Milliseconds between the last keystroke and the delayed search task, so typing pauses for
     * one second before the task runs.
     */
    public long refreshInterval = 1000;
    /**
     * Bound to the main looper, so the delayed refresh tasks run on the UI thread and may touch
     * views directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * selected may be null, and the caller gets the picked channel back in onActivityResult under
     * the given requestCode.
     */
    public static void launch(Activity activity, SocialChannelModel selected, int requestCode) {
        Intent intent = new Intent(activity, SocialChannelPickActivity.class);
        intent.putExtra(EXTRA_CHANNEL, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_social_channel_pick;
    }

    @Override
    public Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The null last argument and this activity go straight to the factory, which builds the
        // SearchViewModel used by every observer below.
        return new SearchViewModelFactory(getApplication(), this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any setup failure is only logged, so the screen can stay open with some views or
        // observers not wired.
        try {
            toolbar = findViewById(ViewIds.app_bar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(StringResources.choose_channel);
            }
            // Null when the launcher passed no channel, because getParcelableExtra returns null
            // for a missing key.
            selectedChannel = getIntent().getParcelableExtra(EXTRA_CHANNEL);
            refreshLayout = findViewById(ViewIds.swipeRefreshLayout);
            recyclerView = findViewById(ViewIds.rvList);
            shimmerView = findViewById(ViewIds.shimmerLayout);
            contentView = findViewById(ViewIds.container);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter shares channelList by reference, so the observers update the list and
            // the adapter reads the same entries.
            adapter = new ChannelPickAdapter(this, channelList, this);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new SocialChannelPickScrollListener(this, layoutManager));
            refreshLayout.setOnRefreshListener(this);
            viewModel.getSearchResults().observe(this, new SocialChannelPickDataObserver(this));
            viewModel.getErrorEvents().observe(this, new SocialChannelPickErrorObserver(this));
            viewModel.getLoadingEvents().observe(this, new SocialChannelPickLoadingObserver(this));
            // The first search starts only after the adapter, the scroll listener and all three
            // observers are attached.
            fetchData();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void fetchData() {
        // Resetting to 0 makes getSearchParams send offset 0, so the server restarts from the
        // first channel whatever is still in the list.
        pageIndex = 0;
        lastRequestTime = System.currentTimeMillis();
        viewModel.search(getSearchParams());
    }

    @Override
    public void loadData() {
        // loadData, reload and onRefresh all reduce to the same first-page search, so pull to
        // refresh and a base-class reload behave alike.
        fetchData();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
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
        // GONE rather than INVISIBLE, so the hidden container takes no space while the shimmer
        // placeholder shows.
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        fetchData();
    }

    /**
     * The page offset counts the channels listed so far; the first page starts at 0.
     */
    public final HashMap<String, Object> getSearchParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("search", searchText);
        // Null entries are skipped, so with pageIndex 1 and a list of 20 channels plus one null
        // the offset sent is 20.
        int count = 0;
        if (pageIndex > 0) {
            for (SocialChannelModel channel : channelList) {
                if (channel != null) count++;
            }
        }
        params.put("offset", count);
        return params;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_search, menu);
        MenuItem item = menu.findItem(ViewIds.action_search);
        // Without the search item, or with a different action view, the menu still shows but no
        // search listener is wired.
        if (item != null && item.getActionView() instanceof SearchView) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint(getString(StringResources.search_channels));
            searchView.setOnQueryTextListener(this);
            MenuItemCompat.setOnActionExpandListener(item, new SocialChannelPickMenuListener(this));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Going up finishes without setResult, so the caller gets the default RESULT_CANCELED and
        // no channel.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView, because the search is already
        // driven from onQueryTextChange.
        return false;
    }

    /**
     * The search runs once typing has paused for the refresh interval.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;
        pageIndex = 0;
        lastRequestTime = System.currentTimeMillis();
        // A task is posted for every keystroke, and lastRequestTime together with refreshInterval
        // is exposed below to the listener classes.
        handler.postDelayed(new SocialChannelPickRefreshTask(this), refreshInterval);
        return true;
    }

    @Override
    public void onChannelSelected(SocialChannelModel channelModel, int position) {
        Intent data = new Intent();
        // The channel is flagged selected before it is packed into the result intent, so the
        // caller receives it with the flag set.
        channelModel.setSelected(true);
        data.putExtra(EXTRA_CHANNEL, channelModel);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so a delayed search task cannot
        // run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void prepareListUpdate() {
        // Marks that a result has arrived, which isLoaded then reports, and clears any empty-state
        // view before the list changes.
        loaded = true;
        hideEmptyState();
    }

    public final void showLoadingMore() {
        // The page index is raised before the next request is built, so getSearchParams counts the
        // current list as the new offset.
        pageIndex++;
        lastRequestTime = System.currentTimeMillis();
        adapter.addLoadingItem();
    }

    // Accessors used by the observers and listeners of this screen.
    public static void prepareListUpdate(SocialChannelPickActivity activity) {
        activity.prepareListUpdate();
    }

    public static void showLoadingMore(SocialChannelPickActivity activity) {
        activity.showLoadingMore();
    }

    public static ChannelPickAdapter getAdapter(SocialChannelPickActivity activity) {
        return activity.adapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(SocialChannelPickActivity activity) {
        return activity.refreshLayout;
    }

    public static int getPageIndex(SocialChannelPickActivity activity) {
        return activity.pageIndex;
    }

    public static ArrayList<SocialChannelModel> getChannelList(SocialChannelPickActivity activity) {
        return activity.channelList;
    }

    public static SocialChannelModel getSelectedChannel(SocialChannelPickActivity activity) {
        return activity.selectedChannel;
    }

    public static ShimmerFrameLayout getShimmerView(SocialChannelPickActivity activity) {
        return activity.shimmerView;
    }

    public static View getContentView(SocialChannelPickActivity activity) {
        return activity.contentView;
    }

    public static long getLastRequestTime(SocialChannelPickActivity activity) {
        return activity.lastRequestTime;
    }

    public static long getRefreshInterval(SocialChannelPickActivity activity) {
        return activity.refreshInterval;
    }

    public static HashMap<String, Object> getSearchParams(SocialChannelPickActivity activity) {
        return activity.getSearchParams();
    }

    /**
     * All four view-model getters return the same instance, so each observer and listener class
     * works on one shared view model.
     */
    public static SearchViewModel getListViewModel(SocialChannelPickActivity activity) {
        return activity.viewModel;
    }

    public static SearchViewModel getRefreshViewModel(SocialChannelPickActivity activity) {
        return activity.viewModel;
    }

    public static SearchViewModel getSearchViewModel(SocialChannelPickActivity activity) {
        return activity.viewModel;
    }

    public static SearchViewModel getPagingViewModel(SocialChannelPickActivity activity) {
        return activity.viewModel;
    }

    /**
     * The activity argument is not used here: each of these log helpers passes the exception
     * straight to Utilities.Log.
     */
    public static void logResultsError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logDataError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logErrorHandlingError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logStateError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logRefreshTaskError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logLoadMoreError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logScrollError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logRefreshHideError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logRefreshShowError(SocialChannelPickActivity activity, Exception e) {
        Utilities.Log(e);
    }
}
