/*
 * Lets the user search and pick departments inside a toolbar SearchView. intentFor packs the mode,
 * label, preselected list, hint, a maximum of 1 and the attribute id into extras. onCreate reads
 * them back to build DepartmentSearchFragment, whose searchDepartments becomes searchApi. Typing
 * posts a SearchDepartmentRetryTask for each change; that task reads lastInputTime, debounceDelay,
 * searchText and searchApi through the static getters. When the fragment reports a choice,
 * onDepartmentsSelected returns it to the caller and finishes.
 */
package com.cybenex.interactions.NewInteraction.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.survey.question.DepartmentSearchFragment;
import app.theme.ThemeUtils;
import survey.ui.listeners.SearchDepartmentMenuListener;
import survey.ui.listeners.SearchDepartmentRetryTask;

import com.cybenex.base.model.Department;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * Department picker: hosts DepartmentSearchFragment, searches as the user types (after a short
 * pause) and returns the picked departments under "extra_location_list" (the key the callers
 * read), with the profile attribute id it was opened for.
 */
public class SearchDepartmentListActivity extends AppCompatActivity implements DepartmentSearchFragment.DepartmentSelectionListener, SearchView.OnQueryTextListener {

    /**
     * SEARCH_ONLY browses, PICK toggles up to the max count and returns on Done, PICK_SINGLE
     * returns the first tap.
     */
    public enum Mode {SEARCH_ONLY, PICK, PICK_SINGLE}

    /**
     * What the fragment searches with.
     */
    public interface SearchApi {
        /**
         * Receives the current query text; onCreate binds it to the fragment's searchDepartments.
         */
        void search(String query);
    }

    public static final String EXTRA_ATTRIBUTE_ID = "extra_department_selected_item_attribute_id";

    public DepartmentSearchFragment fragment;
    public SearchApi searchApi;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time of the latest keystroke in milliseconds; the pending tasks compare against it to see
     * whether newer input came.
     */
    public long lastInputTime = 0;
    /**
     * One second of quiet before a search.
     */
    public long debounceDelay = 1000;
    public String searchText = "";
    /**
     * Stays -1 when the caller gave none, and goes back to the caller unchanged with the result.
     */
    public int attributeId = -1;

    public static void start(Activity activity, Mode mode, int attributeId, Department selected, String hint, int requestCode) {
        ArrayList<Department> list = new ArrayList<>();
        // A null selection opens the picker with nothing preselected.
        if (selected != null) list.add(selected);
        activity.startActivityForResult(intentFor(activity, mode, attributeId, list, hint), requestCode);
    }

    public static void start(Activity activity, Mode mode, int attributeId, String hint, int requestCode) {
        activity.startActivityForResult(intentFor(activity, mode, attributeId, new ArrayList<>(), hint), requestCode);
    }

    public static Intent intentFor(Activity activity, Mode mode, int attributeId, ArrayList<Department> list, String hint) {
        Intent intent = new Intent(activity, SearchDepartmentListActivity.class);
        // Stored as the enum name, so onCreate can restore it with Mode.valueOf.
        intent.putExtra("extra_action", mode.name());
        intent.putExtra("extra_label", activity.getString(StringResources.pick_department));
        intent.putParcelableArrayListExtra("extra_department_list", list);
        // Every caller through intentFor gets a maximum of one department.
        intent.putExtra("extra_max_departments", 1);
        intent.putExtra("extra_hint_text", hint);
        intent.putExtra(EXTRA_ATTRIBUTE_ID, attributeId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_search_list);
        Toolbar toolbar = findViewById(ViewIds.app_bar);
        setSupportActionBar(toolbar);
        ThemeUtils.initToolbarWithFlag(this, toolbar, label(), true);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // A launch with no extras falls back to SEARCH_ONLY mode, an id of -1 and a maximum of 0.
        attributeId = extras.getInt(EXTRA_ATTRIBUTE_ID, -1);
        String action = extras.getString("extra_action", Mode.SEARCH_ONLY.name());
        fragment = DepartmentSearchFragment.newInstance(Mode.valueOf(action),
                extras.getParcelableArrayList("extra_department_list"),
                extras.getString("extra_hint_text"), extras.getInt("extra_max_departments", 0));
        // Bound after the fragment is built, so every search task calls this instance.
        searchApi = fragment::searchDepartments;
        // replace, rather than add, keeps only one fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.container, fragment).commit();
    }

    public final String label() {
        String label = getIntent().getStringExtra("extra_label");
        // An empty or missing label falls back to the default search title.
        return TextUtils.isEmpty(label) ? getString(StringResources.search_departments) : label;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_search, menu);
        MenuItem item = menu.findItem(ViewIds.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(StringResources.search_departments));
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(item, new SearchDepartmentMenuListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView; searching follows text changes
        // only.
        return false;
    }

    /**
     * Each change is kept with its time; the retry task searches only when no newer input came
     * within the debounce delay.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;
        lastInputTime = System.currentTimeMillis();
        // Each keystroke posts its own task: typing at 0 ms and 400 ms posts tasks due at 1000 ms
        // and 1400 ms, so several can be pending at once.
        handler.postDelayed(new SearchDepartmentRetryTask(this), debounceDelay);
        return true;
    }

    @Override
    public void onDepartmentsSelected(ArrayList<Department> departments) {
        Intent data = new Intent();
        // The result key is the one the callers read, even though the list holds departments.
        data.putParcelableArrayListExtra("extra_location_list", departments);
        data.putExtra(EXTRA_ATTRIBUTE_ID, attributeId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops every pending search task so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static long getLastInputTime(SearchDepartmentListActivity activity) {
        return activity.lastInputTime;
    }

    public static long getDebounceDelay(SearchDepartmentListActivity activity) {
        return activity.debounceDelay;
    }

    public static SearchApi getSearchApi(SearchDepartmentListActivity activity) {
        return activity.searchApi;
    }

    public static String getSearchText(SearchDepartmentListActivity activity) {
        return activity.searchText;
    }

    public static void logError(SearchDepartmentListActivity activity, Exception e) {
        Utilities.Log(e);
    }
}
