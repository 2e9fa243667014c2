/*
 * Seeds selectedGroups from the selected choices of the attribute passed in the intent. It then
 * fetches the server list page by page through UserGroupsViewModel, using the page and search term
 * from getRequestParams. The observers, scroll listener and tasks it creates are handed this
 * activity and reach its fields through the static accessors at the end. selectedGroups is the one
 * record of the pick: list ticks add to it, unticks and strip removals go through
 * RemoveAttributeAction, and the strip is redrawn from a copy after each change.
 */
package com.cybenex.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.BaseActivity;
import app.profile.viewmodel.UserGroupsViewModel;
import app.profile.viewmodel.UserGroupsViewModelFactory;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.ViewIds;
import app.settings.adapters.ChoiceAdapter;
import app.settings.adapters.UserGroupAdapter;
import app.settings.listeners.AttributeToggleTask;
import app.settings.listeners.DelayedRefreshTask;
import app.settings.listeners.RemoveAttributeAction;
import app.settings.listeners.SearchMenuListener;
import app.settings.listeners.UserGroupCompletionObserver;
import app.settings.listeners.UserGroupErrorObserver;
import app.settings.listeners.UserGroupListObserver;
import app.settings.listeners.UserGroupLoadObserver;
import app.settings.listeners.UserGroupScrollListener;
import app.settings.listeners.UserGroupStateObserver;

import com.cybenex.settings.views.HorizontalUserGroupListView;
import com.cybenex.users.newmodels.UserProfileAttribute;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks the user groups of a profile attribute from the server's list (GET usergroup), with search
 * and paging; hands the attribute back with the picked groups as its choices.
 */
public class UserGroupListActivity extends BaseActivity<UserGroupsViewModel>
        implements ChoiceAdapter.ChoiceSelectionListener, UserGroupAdapter.RemoveListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Result code the caller matches in onActivityResult.
     */
    public static final int REQUEST_CODE = 307;
    private static final String EXTRA_ATTRIBUTE = "extra_user_profile_attribute";
    private static final String EXTRA_LABEL = "extra_label";
    private static final String EXTRA_HINT = "extra_hint_text";
    /**
     * Milliseconds each search keystroke waits before its refresh task runs.
     */
    private static final long SEARCH_DELAY = 1000L;

    /**
     * Null when the extra is missing; in that case done closes the screen without returning a
     * result.
     */
    private UserProfileAttribute groupSettings;
    /**
     * Handed to the adapter in loadData and final, so loaded groups must be added to this same
     * list rather than replacing it.
     */
    private final ArrayList<UserProfileAttribute> groupList = new ArrayList<>();
    /**
     * The current pick: seeded from the attribute's selected choices, and set as its choices on
     * done.
     */
    private ArrayList<UserProfileAttribute> selectedGroups = new ArrayList<>();
    private ChoiceAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HorizontalUserGroupListView selectedGroupsView;
    private View actionButton;
    private View emptyView;
    /**
     * An empty term means no search parameter is sent.
     */
    private String searchQuery = "";
    private long lastSearchTime;
    /**
     * Page sent to the server. Refresh, reload and every keystroke reset it to 0, and
     * showLoadingProgress advances it.
     */
    private int pageIndex;
    /**
     * Runs the delayed search refreshes on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Activity activity, UserProfileAttribute attribute, String label, String hint) {
        Intent intent = new Intent(activity, UserGroupListActivity.class);
        intent.putExtra(EXTRA_ATTRIBUTE, attribute);
        intent.putExtra(EXTRA_LABEL, label);
        intent.putExtra(EXTRA_HINT, hint);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_user_group_list;
    }

    @Override
    public Class<UserGroupsViewModel> getViewModelClass() {
        return UserGroupsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory also receives the intent extras.
        return new UserGroupsViewModelFactory(getApplication(), this, getIntent().getExtras());
    }

    @Override
    public void fetchData() {
        // Each fetch reads the current page and search term at the moment it is called.
        viewModel.fetchUserGroups(getRequestParams());
    }

    @Override
    public void loadData() {
        // The selected choices are picked out first, so the strip shows the existing pick before
        // any server data arrives.
        groupSettings = getIntent().getParcelableExtra(EXTRA_ATTRIBUTE);
        if (groupSettings != null && groupSettings.getChoices() != null) {
            for (UserProfileAttribute choice : groupSettings.getChoices()) {
                if (choice.isSelected()) {
                    selectedGroups.add(choice);
                }
            }
        }
        setToolbarTitleWithBack(getIntent().getStringExtra(EXTRA_LABEL));

        swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        selectedGroupsView = findViewById(ViewIds.rvSelectedUserGroups);
        actionButton = findViewById(ViewIds.fabDone);
        // Done is routed through onClick, which handles only fabDone itself and passes every other
        // view to the base class.
        actionButton.setOnClickListener(this);
        emptyView = findViewById(ViewIds.rlEmptyState);
        RecyclerView recyclerView = findViewById(ViewIds.rvUserGroups);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoiceAdapter(this, groupList, 1, 1, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new UserGroupScrollListener(this, layoutManager));

        viewModel.getUserGroups().observe(this, new UserGroupListObserver(this));
        viewModel.getErrorLiveData().observe(this, new UserGroupErrorObserver(this));
        viewModel.getLoadingStateLiveData().observe(this, new UserGroupStateObserver(this));
        // The strip is drawn from the seeded pick before the first fetch starts.
        updateSelectionView();
        fetchData();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    public boolean isLoaded() {
        // Counts as loaded once at least one group has arrived, so an empty server result still
        // counts as not loaded.
        return !groupList.isEmpty();
    }

    @Override
    public void reload() {
        // Reload and pull-to-refresh both return to the first page and keep the current search
        // term.
        pageIndex = 0;
        fetchData();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Only the swipe layout is toggled; the empty view is handled separately by
        // showEmptyState.
        swipeRefreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        fetchData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_search, menu);
        MenuItem searchItem = menu.findItem(ViewIds.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        MenuItemCompat.setOnActionExpandListener(searchItem, new SearchMenuListener(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is not handled here, because the search already runs as the text
                // changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change resets paging and posts its own refresh after SEARCH_DELAY, so fast
                // typing queues several tasks. The time stamped here is the value
                // getLastSearchTime returns.
                searchQuery = newText;
                pageIndex = 0;
                lastSearchTime = System.currentTimeMillis();
                handler.postDelayed(new DelayedRefreshTask(UserGroupListActivity.this), SEARCH_DELAY);
                return true;
            }
        });
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.fabDone) {
            // Without an attribute the screen closes with no result set, so the caller sees a
            // cancelled result.
            if (groupSettings != null) {
                // Every picked group is flagged selected because this list becomes the attribute's
                // whole choice set, so groups that were not picked are dropped from it.
                for (UserProfileAttribute group : selectedGroups) {
                    group.setSelected(true);
                }
                groupSettings.setChoices(selectedGroups);
                // Valid only when at least one group is picked; an empty pick is still returned,
                // marked invalid.
                groupSettings.setValid(!selectedGroups.isEmpty());
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ATTRIBUTE, groupSettings));
            }
            finish();
        } else {
            super.onClick(view);
        }
    }

    /**
     * A group ticked in the list joins the picked groups; one unticked leaves them.
     */
    @Override
    public void onItemSelected(UserProfileAttribute selectedItem, int position) {
        if (selectedItem.isSelected()) {
            selectedGroups.add(selectedItem);
            updateSelectionView();
        } else {
            // There is no subscribeOn, so RemoveAttributeAction runs on the calling thread while
            // subscribing. Only its completion is delivered on the main thread, to
            // UserGroupCompletionObserver.
            Completable.fromAction(new RemoveAttributeAction(this, selectedItem))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserGroupCompletionObserver(this));
        }
    }

    /**
     * A group removed from the picked strip is unticked in the list too.
     */
    @Override
    public void onRemove(int position, UserProfileAttribute item) {
        // Both actions run in order on the calling thread during subscribe, because no subscribeOn
        // is set, and the toggle runs only if the removal completes. By the time the next line
        // redraws the strip, both have therefore already run.
        Completable.fromAction(new RemoveAttributeAction(this, item))
                .andThen(Completable.fromAction(new AttributeToggleTask(this, item)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserGroupLoadObserver(this));
        updateSelectionView();
    }

    private void updateSelectionView() {
        // Hidden while nothing is picked.
        selectedGroupsView.setVisibility(selectedGroups.isEmpty() ? View.GONE : View.VISIBLE);
        // The view receives a copy, so later changes to selectedGroups appear only after this
        // method is called again.
        selectedGroupsView.bindUserGroups(new ArrayList<>(selectedGroups), this);
    }

    public HashMap<String, Object> getRequestParams() {
        // The page is always sent, but the search term only when it is non-empty. With pageIndex 2
        // and no term the map is {page=2}; typing "hr" then makes it {page=0, search=hr}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        if (!TextUtils.isEmpty(searchQuery)) {
            params.put("search", searchQuery);
        }
        return params;
    }

    public void loadInitialPage() {
        // Starting a load hides the empty state and shows the inherited progressBar, when there is
        // one.
        showEmptyState(false);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showUserGroups() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Stops both the progress bar and the pull-to-refresh spinner.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showLoadingProgress() {
        // Despite its name, this only advances the page, so the next fetchData asks for the
        // following one: from 0 the page becomes 1.
        pageIndex += 1;
    }

    private void showEmptyState(boolean visible) {
        // Works with a layout that has no empty view.
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public List<UserProfileAttribute> getUserGroupAttributes() {
        return groupList;
    }

    public List<UserProfileAttribute> getVisibleGroups() {
        // Returns the adapter's own item list.
        return adapter.items;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefreshLayout;
    }

    public UserGroupsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * All the report and handle helpers below only pass the error to the base class's Log.
     */
    public void reportToggleError(Exception e) {
        Log(e);
    }

    public void reportFetchError(Exception e) {
        Log(e);
    }

    public void reportScrollError(Exception e) {
        Log(e);
    }

    public void reportHideError(Exception e) {
        Log(e);
    }

    public void reportShowError(Exception e) {
        Log(e);
    }

    public void reportUiError(Exception e) {
        Log(e);
    }

    public void reportStateError(Exception e) {
        Log(e);
    }

    /*
     * Accessors for the observers and tasks of app.settings.listeners.
     */
    public static View getActionButton(UserGroupListActivity activity) {
        return activity.actionButton;
    }

    public static ChoiceAdapter getAdapter(UserGroupListActivity activity) {
        return activity.adapter;
    }

    public static ArrayList<UserProfileAttribute> getGroupList(UserGroupListActivity activity) {
        return activity.groupList;
    }

    public static UserProfileAttribute getGroupSettings(UserGroupListActivity activity) {
        return activity.groupSettings;
    }

    /**
     * getGroupsViewModel and getViewModel return the same view model.
     */
    public static UserGroupsViewModel getGroupsViewModel(UserGroupListActivity activity) {
        return activity.viewModel;
    }

    public static UserGroupsViewModel getViewModel(UserGroupListActivity activity) {
        return activity.viewModel;
    }

    public static long getLastSearchTime(UserGroupListActivity activity) {
        return activity.lastSearchTime;
    }

    /**
     * Ignores its argument and returns the class constant.
     */
    public static long getSearchDelay(UserGroupListActivity activity) {
        return SEARCH_DELAY;
    }

    public static int getPageIndex(UserGroupListActivity activity) {
        return activity.pageIndex;
    }

    public static String getSearchQuery(UserGroupListActivity activity) {
        return activity.searchQuery;
    }

    /**
     * Despite its name, returns the full request map from getRequestParams, page included.
     */
    public static HashMap<String, Object> getSearchText(UserGroupListActivity activity) {
        return activity.getRequestParams();
    }

    /**
     * Returns the live list, so a caller's changes alter the pick directly.
     */
    public static ArrayList<UserProfileAttribute> getSelectedGroups(UserGroupListActivity activity) {
        return activity.selectedGroups;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(UserGroupListActivity activity) {
        return activity.swipeRefreshLayout;
    }

    /**
     * Same as showUserGroups: the progress bar goes off and the refresh spinner stops.
     */
    public static void hideProgress(UserGroupListActivity activity) {
        activity.showUserGroups();
    }

    public static void updateSelectionView(UserGroupListActivity activity) {
        activity.updateSelectionView();
    }

    public static void handleGroupsError(UserGroupListActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void handleSearchError(UserGroupListActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void handleUpdateError(UserGroupListActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void handleUpdateFailure(UserGroupListActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void handleRemoveError(UserGroupListActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void handleRemoveFailure(UserGroupListActivity activity, Throwable e) {
        activity.Log(e);
    }
}
