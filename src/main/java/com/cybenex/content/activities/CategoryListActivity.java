/*
 * Lets the user pick one category and hands it back through setResult. onCreate reads the
 * previously chosen id, builds the list, registers observers on the view model's categories and
 * errors, and then calls fetchData. The observer and action classes in app.content.listeners do
 * the loading, filtering and selection, reaching this activity's state through the static
 * accessors at the end. categories holds the full list and filteredCategories the search result,
 * while selectedCategory and selectedCategoryId hold the current pick. The done button starts
 * hidden, and a click on it returns only when a category is selected.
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

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.BaseActivity;
import app.content.listeners.CategoryErrorObserver;
import app.content.listeners.CategoryFilterRunnable;
import app.content.listeners.CategoryListCloseListener;
import app.content.listeners.CategoryListLoadObserver;
import app.content.listeners.CategoryListObserver;
import app.content.listeners.CategoryScrollObserver;
import app.content.listeners.CategorySelectAction;
import app.content.listeners.CategorySelectByIdAction;
import app.content.viewmodel.CategoriesViewModel;
import app.feed.adapters.CategoryAdapter;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.cybenex.R;
import com.cybenex.content.new_models.Category;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks one content category for a new story. The categories come from GET content-category;
 * typing in the search box filters them by name after a short pause. The done button returns the
 * chosen category's id and name to the caller as extras "extra_category_id" and
 * "extra_category_name".
 */
public class CategoryListActivity extends BaseActivity<CategoriesViewModel> implements CategoryAdapter.CategoryListener,
        SearchView.OnQueryTextListener {

    /**
     * The same key carries the previous id in and the chosen id out; the caller reads the name
     * under EXTRA_CATEGORY_NAME.
     */
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";
    public static final String EXTRA_CATEGORY_NAME = "extra_category_name";

    /**
     * categories is the one list handed to the adapter in onCreate and cleared in place by
     * fetchData, so the adapter and the listener classes all see the same instance.
     */
    public List<Category> categories = new ArrayList<>();
    public List<Category> filteredCategories = new ArrayList<>();
    public Category selectedCategory;
    /**
     * -1 means no pick; the value comes from the starting intent and is replaced by
     * setSelectedCategory.
     */
    public int selectedCategoryId = -1;
    public CategoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View selectionView;
    /**
     * Guards fetchData against overlapping requests; only setLoading clears it.
     */
    public boolean loading;
    public long lastInputTime;
    /**
     * Pause in milliseconds before a non-empty query is filtered; each query change posts its
     * filter this long after the keystroke.
     */
    public long debounceDelay = 800L;
    public String searchQuery = "";
    /**
     * Created while the activity is constructed on the main thread, so the filters it posts run
     * there.
     */
    public Handler handler = new Handler();

    /**
     * Opens the list for a result; selectedId (or -1) marks the category chosen before.
     */
    public static void start(Activity activity, int selectedId, int requestCode) {
        // Only the id travels; the list screen matches it to a category itself once the list has
        // loaded.
        Intent intent = new Intent(activity, CategoryListActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, selectedId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything from reading the intent to the first fetch sits in one try, so an exception
        // is logged and the remaining setup steps are skipped.
        try {
            selectedCategoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, -1);
            toolbar = findViewById(ViewIds.app_bar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(getString(StringResources.categories));
            }
            recyclerView = findViewById(ViewIds.rvCategory);
            swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout);
            selectionView = findViewById(ViewIds.fab);
            // The done button starts hidden; getSelectionView exposes it to the listener classes.
            selectionView.setVisibility(View.GONE);
            selectionView.setOnClickListener(new DebouncedClickListener(this));
            layoutManager = new LinearLayoutManager(this);
            adapter = new CategoryAdapter(this);
            adapter.setCategories(categories);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Pull to refresh and the first load share fetchData, so both go through the loading
            // guard.
            swipeRefreshLayout.setOnRefreshListener(this::fetchData);
            // observe runs before fetchData, so the observers are in place when the first
            // request's result is posted.
            observe();
            fetchData();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void fetchData() {
        // A second call while a request is out returns at once, so pulling to refresh during
        // loading does nothing. Otherwise the spinner starts and the list is emptied in place and
        // redrawn before the request, so old rows never sit under new results; isLoaded reports
        // false until rows arrive again.
        if (loading) return;
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        categories.clear();
        adapter.setCategories(categories);
        adapter.notifyDataSetChanged();
        viewModel.getCategories();
    }

    @Override
    public void loadData() {
        fetchData();
    }

    public final void observe() {
        // Both observers receive this activity: the load observer gets the categories and the
        // error observer gets the failures.
        viewModel.categories().observe(this, new CategoryListLoadObserver(this));
        viewModel.errors().observe(this, new CategoryErrorObserver(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_search, menu);
        MenuItem item = menu.findItem(ViewIds.action_search);
        // The search box is wired only when the menu item really has a SearchView as its action
        // view; returning true shows the menu either way.
        if (item != null && item.getActionView() instanceof SearchView) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(new CategoryListCloseListener(this));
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
        // Submitting a query takes the same path as typing it, including the pause.
        return onQueryTextChange(query);
    }

    /**
     * An empty query shows every category again; other text is filtered once typing pauses.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is trimmed, so a query of only spaces counts as empty. An empty query puts the
        // full list back at once and runs CategorySelectAction over it on an io thread, with the
        // result handled on the main thread. Any other text posts a CategoryFilterRunnable 800 ms
        // later. Earlier posts stay queued, and getLastInputTime, getDebounceDelay and
        // getSearchQuery expose what a posted runnable can compare when it runs.
        searchQuery = newText == null ? "" : newText.trim();
        lastInputTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(searchQuery)) {
            hideEmptyState();
            adapter.setCategories(categories);
            Completable.fromAction(new CategorySelectAction(this, categories))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CategoryListObserver(this));
        } else {
            handler.postDelayed(new CategoryFilterRunnable(this), debounceDelay);
        }
        return true;
    }

    @Override
    public void onCategoryChecked(int position, int id) {
        // The selection work for the tapped id runs on an io thread; once it completes,
        // CategoryScrollObserver runs on the main thread with the tapped position.
        Completable.fromAction(new CategorySelectByIdAction(this, id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoryScrollObserver(this, position));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Returns only when the click is on the done button and a category is chosen, otherwise
        // the screen stays open; the chosen category's id and name go back with RESULT_OK.
        if (view == selectionView && selectedCategory != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_CATEGORY_ID, selectedCategory.getId());
            data.putExtra(EXTRA_CATEGORY_NAME, selectedCategory.getName());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public void showError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public Class<CategoriesViewModel> getViewModelClass() {
        return CategoriesViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_category_list;
    }

    @Override
    public boolean isLoaded() {
        // Loaded means at least one category is held, so an empty list from the server always
        // counts as not loaded.
        return !categories.isEmpty();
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
        // Only the list is hidden or shown; the done button and the search box are left as they
        // are.
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Accessors for the listener classes in app.content.listeners.

    public static Category getSelectedCategory(CategoryListActivity activity) {
        // When only the id is known, the list is scanned and a match is cached in
        // selectedCategory, so later calls skip the scan; if several categories share the id, the
        // last one wins.
        if (activity.selectedCategory == null && activity.selectedCategoryId != -1)
            for (Category category : activity.categories)
                if (category.getId() == activity.selectedCategoryId) activity.selectedCategory = category;
        // Before the list has loaded, a stand-in with the id passed in lets the load mark it.
        if (activity.selectedCategory == null && activity.selectedCategoryId != -1)
            return new Category(activity.selectedCategoryId, "", true);
        // Null when neither a category nor an id is known.
        return activity.selectedCategory;
    }

    /**
     * Keeps the id in step with the object, so a later lookup by id finds the same category; the
     * category must not be null.
     */
    public static void setSelectedCategory(CategoryListActivity activity, Category category) {
        activity.selectedCategory = category;
        activity.selectedCategoryId = category.getId();
    }

    public static CategoryAdapter getAdapter(CategoryListActivity activity) {
        return activity.adapter;
    }

    public static View getSelectionView(CategoryListActivity activity) {
        return activity.selectionView;
    }

    public static LinearLayoutManager getLayoutManager(CategoryListActivity activity) {
        return activity.layoutManager;
    }

    public static RecyclerView getRecyclerView(CategoryListActivity activity) {
        return activity.recyclerView;
    }

    /**
     * getCategories and getAllCategories both return the field itself, not a copy, so changes made
     * through them show in the adapter.
     */
    public static List getCategories(CategoryListActivity activity) {
        return activity.categories;
    }

    public static List getAllCategories(CategoryListActivity activity) {
        return activity.categories;
    }

    /**
     * The search result list, filled by the listener classes; it is not the list given to the
     * adapter in onCreate.
     */
    public static List getFilteredCategories(CategoryListActivity activity) {
        return activity.filteredCategories;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(CategoryListActivity activity) {
        return activity.swipeRefreshLayout;
    }

    /**
     * The only way loading becomes false again; until a caller sets it false after a result or an
     * error, fetchData ignores refreshes.
     */
    public static void setLoading(CategoryListActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static long getLastInputTime(CategoryListActivity activity) {
        return activity.lastInputTime;
    }

    public static long getDebounceDelay(CategoryListActivity activity) {
        return activity.debounceDelay;
    }

    public static String getSearchQuery(CategoryListActivity activity) {
        return activity.searchQuery;
    }

    /**
     * Each of these four error hooks only logs the throwable.
     */
    public static void handleListError(CategoryListActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void handleLoadError(CategoryListActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void handleUpdateError(CategoryListActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void handleError(CategoryListActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }
}
